/*
 * Gson target for a detail fetched by goods id, pairing the goods detail with its list of
 * specifications.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodSpac;

import java.util.List;

/**
 * 按商品id取的商品详情: 详情和规格
 */
public class ProductDetail {

	private GoodDetail detail;
	private List<GoodSpac> spec;

	public GoodDetail getDetail() {
		return detail;
	}

	public List<GoodSpac> getSpec() {
		return spec;
	}
}
