/*
 * Detail of one bill or recharge order, including the account paid from and the account holder's
 * name; every field is read-only once filled.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 收支详情(充值订单)
 */
public class AccountBillInfo {

	private String billid;
	private String ordersn;
	/* 1支付宝充值 2微支付充值 3支付宝提现 4微支付提现 5-8退款 9在线消费 10未完成充值订单 */
	private int type;
	private double amount;
	private String updatetime;
	private String remark;
	private String payaccount;
	private String realname;

	public String getBillid() {
		return billid;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public int getType() {
		// Returns the raw code; codes 5 to 8 all mean a refund, so callers must handle that range
		// together, and an absent field reads 0, which is not a listed code.
		return type;
	}

	public double getAmount() {
		return amount;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getRemark() {
		return remark;
	}

	public String getPayaccount() {
		return payaccount;
	}

	public String getRealname() {
		return realname;
	}
}
