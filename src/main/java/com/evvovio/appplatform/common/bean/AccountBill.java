/*
 * One income or expense entry, identified by order id; type and state are int codes listed in the
 * field comments, and both read 0 when absent.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 账户收支记录
 */
public class AccountBill {

	private String orderId;
	/* 0:支出 1:收入 */
	private int type;
	private double amount;
	/* 0:待处理 1:失败 2:完成 */
	private int state;
	private String updatetime;

	public String getOrderId() {
		return orderId;
	}

	public int getType() {
		return type;
	}

	public double getAmount() {
		return amount;
	}

	public int getState() {
		return state;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
