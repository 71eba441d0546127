/*
 * One product review with the reviewer's name, text and time as strings.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 商品评价
 */
public class GoodComment {

	private String userName;
	private String content;
	private String addTime;

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public String getAddTime() {
		return addTime;
	}
}
