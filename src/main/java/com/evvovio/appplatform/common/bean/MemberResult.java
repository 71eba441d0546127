/*
 * One page of an area's members, plus selfinfoid, which is held apart from the list.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 区域会员列表(mall_getAreasMembership)的应答, selfinfoid为当前用户自己的申请
 */
public class MemberResult {

	private List<MemberList> memberList;
	private PageInfo pageinfo;
	/**
	 * A plain string id; null when absent.
	 */
	private String selfinfoid;

	public List<MemberList> getMemberList() {
		return memberList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public String getSelfinfoid() {
		return selfinfoid;
	}
}
