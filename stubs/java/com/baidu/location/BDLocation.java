// Stand-in for Baidu location's BDLocation: one position report; locType 0 means no fix.
package com.baidu.location;

public class BDLocation {
	public static final int TypeNetWorkLocation = 1;
	private final int locType;
	private final double latitude;
	private final double longitude;

	public BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
