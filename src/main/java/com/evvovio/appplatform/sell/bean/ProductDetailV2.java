/*
 * Gson target for a detail fetched by activity id; besides the goods detail and specifications it
 * carries the activity itself under activityDetail.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodSpac;

import java.util.List;

/**
 * 按活动id取的商品详情: 活动、商品详情和规格
 */
public class ProductDetailV2 {

	private BenefitActivities activityDetail;
	private GoodDetail detail;
	private List<GoodSpac> spec;

	public BenefitActivities getActivityDetail() {
		return activityDetail;
	}

	public GoodDetail getDetail() {
		return detail;
	}

	public List<GoodSpac> getSpec() {
		return spec;
	}
}
