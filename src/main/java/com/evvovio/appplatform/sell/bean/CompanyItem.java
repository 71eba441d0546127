/*
 * Store entry with name, address and coordinates; the coordinates are kept as strings.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 门店(公司、酒店): 名称、地址和坐标
 */
public class CompanyItem {

	private String name;
	private String address;
	private String latitude;
	private String longitude;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
