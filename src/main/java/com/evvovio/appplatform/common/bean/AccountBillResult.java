/*
 * One page of income and expense records, with a PageInfo describing the position in the full
 * list.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 收支记录接口的应答: 记录和分页
 */
public class AccountBillResult {

	private List<AccountBill> billslist;
	private PageInfo pageinfo;

	public List<AccountBill> getBillslist() {
		return billslist;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
