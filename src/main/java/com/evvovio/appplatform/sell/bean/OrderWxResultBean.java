/*
 * Gson target; the prepay values sit under the wxorder key.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 微信预支付接口的应答
 */
public class OrderWxResultBean {

	private OrderWxDetail wxorder;

	public OrderWxDetail getWxorder() {
		return wxorder;
	}
}
