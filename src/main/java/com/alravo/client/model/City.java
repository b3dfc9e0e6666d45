/*
 * Pairs a province or city id with its display name; both are nullable strings with plain
 * accessors and no checks.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A province or city: id and name.
 */
public class City implements Serializable {

	private String cityid;
	private String cityname;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
}
