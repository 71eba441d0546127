/*
 * One delivery address: consignee, phone and address text; it is Serializable and can be passed
 * between screens.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class DeliveryAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private String consignee;
	private String mobile;
	private String address;

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}
}
