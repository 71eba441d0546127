/*
 * Full product record; price is a boxed Double, unlike ProductList, where it is a primitive.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 企业产品详情
 */
public class ProductDetail {

	private int productId;
	private String productName;
	private String productType;
	private String brandName;
	private String createTime;
	/**
	 * Boxed so it can hold null; unboxing it into a double without a null check throws
	 * NullPointerException.
	 */
	private Double nowPrice;
	/**
	 * Click count as an int; 0 when absent.
	 */
	private int clikNum;
	private String introduction;
	private List<String> atlas;

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCreateTime() {
		return createTime;
	}

	/** 价格, 没有价格时为null(面议) */
	public Double getNowPrice() {
		return nowPrice;
	}

	public int getClikNum() {
		return clikNum;
	}

	/** HTML介绍 */
	public String getIntroduction() {
		return introduction;
	}

	/** 图集的图片地址 */
	public List<String> getAtlas() {
		return atlas;
	}
}
