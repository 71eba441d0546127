/*
 * Short entry in an area's member list, with id, name, description and image.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 区域会员列表的一项
 */
public class MemberList {

	private String id;
	private String eterpriseName;
	private String explain;
	private String enterpriseImg;

	public String getId() {
		return id;
	}

	public String getEterpriseName() {
		return eterpriseName;
	}

	public String getExplain() {
		return explain;
	}

	public String getEnterpriseImg() {
		return enterpriseImg;
	}
}
