/*
 * One product row; the price is a primitive double, so an absent price reads 0.0, not null.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 企业产品(产品列表项)
 */
public class ProductList {

	private int productId;
	private String name;
	private String imgUrl;
	private double price;

	public int getProductId() {
		return productId;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public double getPrice() {
		return price;
	}
}
