/*
 * Gson target whose detail field holds the single order of a detail reply.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 订单详情接口的应答
 */
public class OrderResultBean {

	private OrderDetail detail;

	public OrderDetail getDetail() {
		return detail;
	}
}
