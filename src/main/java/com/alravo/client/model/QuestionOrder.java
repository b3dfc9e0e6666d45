package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order to pay, with the wallet balance, the usable coupon count and its line items (as Tags).
 */
public class QuestionOrder implements Serializable {

	private String wallet;
	private String availableCouponTotal;
	private OrderBean orderBean;
	private ArrayList<Tags> tags = new ArrayList<Tags>();

	public String getWallet() {
		return wallet;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	public String getAvailableCouponTotal() {
		return availableCouponTotal;
	}

	public void setAvailableCouponTotal(String availableCouponTotal) {
		this.availableCouponTotal = availableCouponTotal;
	}

	public OrderBean getOrderBean() {
		return orderBean;
	}

	public void setOrderBean(OrderBean orderBean) {
		this.orderBean = orderBean;
	}

	public ArrayList<Tags> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tags> tags) {
		this.tags = tags;
	}
}
