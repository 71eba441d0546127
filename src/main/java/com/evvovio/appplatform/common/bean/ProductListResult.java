/*
 * One page of products, with the slides shown above them and the page figures.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 产品列表接口(getProductList)的应答: 产品、轮播图和分页
 */
public class ProductListResult {

	private List<ProductList> productList;
	private List<Banner> slides;
	private PageInfo pageinfo;

	public List<ProductList> getProductList() {
		return productList;
	}

	public List<Banner> getSlides() {
		return slides;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
