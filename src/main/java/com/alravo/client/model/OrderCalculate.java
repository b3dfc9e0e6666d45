/*
 * Holds the favourable amount and the pay amount of an order as two strings, with no arithmetic
 * done here between them.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Price of an order after coupons.
 */
public class OrderCalculate implements Serializable {

	private String favourableAmount;
	private String payAmount;

	public String getFavourableAmount() {
		return favourableAmount;
	}

	public void setFavourableAmount(String favourableAmount) {
		this.favourableAmount = favourableAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
}
