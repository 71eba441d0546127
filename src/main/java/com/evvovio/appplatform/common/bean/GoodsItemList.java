/*
 * One page of goods with its PageInfo; either field is null when absent.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 商品列表接口的应答: 商品和分页
 */
public class GoodsItemList {

	private List<GoodsItem> goodsList;
	private PageInfo pageinfo;

	public List<GoodsItem> getGoodsList() {
		return goodsList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
