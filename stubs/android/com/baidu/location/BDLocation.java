/*
 * Stand-in for the Baidu location SDK: one location fix.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The stand-in knows only the coordinates, not the address. */
	public String getCity() {
		return null;
	}

	public String getProvince() {
		return null;
	}
}
