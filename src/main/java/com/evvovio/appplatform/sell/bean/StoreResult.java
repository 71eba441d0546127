/*
 * Gson target for the coupon list reply, holding the coupons under couponslist and the paging
 * under pageinfo.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.PageInfo;

import java.util.List;

/**
 * 优惠券列表接口的应答: 优惠券和分页
 */
public class StoreResult {

	private List<StoreCoupon> couponslist;
	private PageInfo pageinfo;

	public List<StoreCoupon> getCouponslist() {
		return couponslist;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
