/*
 * Wraps one AccountBillInfo under the field orderdetail.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 充值申请、收支详情接口的应答
 */
public class RechargeOrderDetail {

	private AccountBillInfo orderdetail;

	public AccountBillInfo getOrderdetail() {
		return orderdetail;
	}
}
