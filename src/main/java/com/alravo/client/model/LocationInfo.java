/*
 * Keeps a latitude and longitude as strings, so callers parse them before doing any distance math.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Last located latitude and longitude.
 */
public class LocationInfo implements Serializable {

	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
