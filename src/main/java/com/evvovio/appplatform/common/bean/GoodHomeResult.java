/*
 * Wraps a single GoodsHomeItem for a home-page module.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 首页模块推荐接口(getHomeCATEAndRecommListV2)的应答
 */
public class GoodHomeResult {

	private GoodsHomeItem homeBindData;

	public GoodsHomeItem getHomeBindData() {
		return homeBindData;
	}
}
