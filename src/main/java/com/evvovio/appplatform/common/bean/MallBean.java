/*
 * One promotion tile; discountType is a string compared by value, and bindId points to the
 * promotion it opens.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 商城首页的优惠活动: 图片、优惠类型(seckill, groupPurchase, flashSale, integralMall, getCoupon)和绑定id
 */
public class MallBean {

	private String imgUrl;
	private String discountType;
	private String bindId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDiscountType() {
		return discountType;
	}

	public String getBindId() {
		return bindId;
	}
}
