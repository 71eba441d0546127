/*
 * Wraps one ProductDetail.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 产品详情接口(getProductDetail)的应答
 */
public class ProductDetailResult {

	private ProductDetail productInfo;

	public ProductDetail getProductInfo() {
		return productInfo;
	}
}
