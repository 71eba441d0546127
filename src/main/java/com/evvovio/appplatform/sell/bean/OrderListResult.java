/*
 * Gson target for the order list reply; OrderActivity stores pageinfo and passes orderList to its
 * list.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.PageInfo;

import java.util.List;

/**
 * 订单列表接口的应答: 订单和分页
 */
public class OrderListResult {

	private List<OrderDetail> orderList;
	private PageInfo pageinfo;

	public List<OrderDetail> getOrderList() {
		return orderList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
