/*
 * Mall home page data. Each section pairs a title string with its list: activityName with
 * activityList, tagName with tagGoodList and recomName with recommList. Slides use BannerTwo, and
 * any absent field stays null.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 商城首页: 轮播图、logo、优惠活动、标签商品和推荐商品
 */
public class MallGoodsBean {

	private List<BannerTwo> slides;
	private String logoUrl;
	private String activityName;
	private List<MallBean> activityList;
	private String tagName;
	private List<GoodsItem> tagGoodList;
	private String recomName;
	private List<GoodsItem> recommList;

	public List<BannerTwo> getSlides() {
		return slides;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getActivityName() {
		return activityName;
	}

	public List<MallBean> getActivityList() {
		return activityList;
	}

	public String getTagName() {
		return tagName;
	}

	public List<GoodsItem> getTagGoodList() {
		return tagGoodList;
	}

	public String getRecomName() {
		return recomName;
	}

	public List<GoodsItem> getRecommList() {
		return recommList;
	}
}
