/*
 * Describes one mind by id, name, description and price, all strings with a getter and setter
 * each.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A gift (mind) a user can send a doctor.
 */
public class Mindmodel implements Serializable {

	private String id;
	private String mindDesc;
	private String mindName;
	/**
	 * price is text; turning it into an amount needs parsing, and a null or empty value is left to
	 * the caller.
	 */
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMindDesc() {
		return mindDesc;
	}

	public void setMindDesc(String mindDesc) {
		this.mindDesc = mindDesc;
	}

	public String getMindName() {
		return mindName;
	}

	public void setMindName(String mindName) {
		this.mindName = mindName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
