/*
 * Wraps the logged-in UserInfo; null when absent.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 登录(mall_loginV3)的应答
 */
public class UserResult {

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
