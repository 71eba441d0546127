/*
 * Full profile of one member company, as read-only strings, including size, area, scope, phone,
 * type, founding year and description.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 会员(加盟企业)详情
 */
public class MemberDetail {

	private String id;
	private String eterpriseImg;
	private String eterpriseName;
	private String companySize;
	private String area;
	private String scope;
	private String telephone;
	private String type;
	/**
	 * The founding year is a string, so callers get the received text, not a number.
	 */
	private String establishmentYear;
	private String explain;

	public String getId() {
		return id;
	}

	public String getEterpriseImg() {
		return eterpriseImg;
	}

	public String getEterpriseName() {
		return eterpriseName;
	}

	public String getCompanySize() {
		return companySize;
	}

	public String getArea() {
		return area;
	}

	public String getScope() {
		return scope;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getType() {
		return type;
	}

	public String getEstablishmentYear() {
		return establishmentYear;
	}

	public String getExplain() {
		return explain;
	}
}
