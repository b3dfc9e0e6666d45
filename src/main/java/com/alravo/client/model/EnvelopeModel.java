/*
 * Describes a red envelope product by id, price, title and subtitle, each a nullable string with
 * plain accessors.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A red envelope product: id, price and titles.
 */
public class EnvelopeModel implements Serializable {

	private String id;
	/**
	 * The price is text, so "9.9" sorts after "10" as a string; parse it before ordering or doing
	 * arithmetic.
	 */
	private String price;
	private String subtitle;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
