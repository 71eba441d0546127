/*
 * Wraps one MemberDetail.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 会员详情(mall_getMemberinfo)的应答
 */
public class MemberInfo {

	private MemberDetail detail;

	public MemberDetail getDetail() {
		return detail;
	}
}
