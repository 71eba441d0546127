/*
 * Response holding the list of stores; the list is null if the response has none.
 */
package com.evvovio.appplatform.sell.bean;

import java.util.List;

/**
 * 门店列表接口(getCompanyInfo)的应答
 */
public class CompanyListResult {

	private List<CompanyItem> info;

	public List<CompanyItem> getInfo() {
		return info;
	}
}
