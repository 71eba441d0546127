/*
 * One promotional offer for a goods item: price, time window, per-user limit, image and gift
 * points. It can also be built from a plain goods item so that ordinary goods use the same type.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodsItem;

import java.io.Serializable;

/**
 * 优惠活动(秒杀、团购、限时抢购): 活动的商品、时间、价格和限购
 */
public class BenefitActivities implements Serializable {

	private static final long serialVersionUID = 1L;

	private String actId;
	private String goodsId;
	private String startTime;
	private String endTime;
	private int maxPreUser;
	private double activityPrice;
	private String goodsImg;
	private int giftIntegral;

	public BenefitActivities() {
	}

	/**
	 * 普通商品: 价格为商品现价, 不限时, 限购按最多99件
	 */
	public BenefitActivities(GoodsItem goods) {
		// Only id, current price and image are copied; actId, the times and giftIntegral keep
		// their defaults (null, null, 0).
		goodsId = goods.getId();
		activityPrice = goods.getNowPrice();
		goodsImg = goods.getImgUrl();
		// Fixed per-user limit for ordinary goods, since they have no activity limit.
		maxPreUser = 99;
	}

	public String getActId() {
		return actId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getMaxPreUser() {
		return maxPreUser;
	}

	public double getActivityPrice() {
		return activityPrice;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public int getGiftIntegral() {
		return giftIntegral;
	}
}
