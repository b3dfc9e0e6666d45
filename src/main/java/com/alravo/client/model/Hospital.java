/*
 * Pairs a hospital id with its name as two nullable strings with plain accessors.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A hospital: id and name.
 */
public class Hospital implements Serializable {

	private String hospital_id;
	private String hospital_name;

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
}
