/*
 * One coupon as parsed by Gson; CouponAdapter formats min_amount and money with two decimals into
 * the rule text and uses state to choose between the end date and a status label.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * 优惠券: 满min_amount减money
 */
public class StoreCoupon implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private double money;
	private double min_amount;
	private String end_date;
	/* 0:可使用 1:已过期 2:已使用 */
	private int state;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getMoney() {
		return money;
	}

	public double getMin_amount() {
		return min_amount;
	}

	public String getEnd_date() {
		return end_date;
	}

	public int getState() {
		return state;
	}
}
