/*
 * Pairs one AccountBalance with the list of RechargeActivity promotions; either field is null when
 * absent from the data.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 帐户余额接口的应答: 余额和充值活动
 */
public class AccountBalanceResult {

	private AccountBalance accountbalance;
	private List<RechargeActivity> salespromotion;

	public AccountBalance getAccountbalance() {
		return accountbalance;
	}

	public List<RechargeActivity> getSalespromotion() {
		return salespromotion;
	}
}
