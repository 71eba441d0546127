/*
 * Logged-in mall user, stored in BaseApplication through setUser.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 登录的商城用户
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	/** 积分 */
	private int integral_amount;

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public int getIntegral_amount() {
		return integral_amount;
	}

	/**
	 * Points are the only field with a setter; the user id and name stay as received.
	 */
	public void setIntegral_amount(int integral_amount) {
		this.integral_amount = integral_amount;
	}
}
