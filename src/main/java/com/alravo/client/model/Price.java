/*
 * Holds a user price, a user discount and a sunny value as Strings behind plain getters and
 * setters; nothing is computed from them here, so callers must parse them to apply the discount.
 */
package com.alravo.client.model;

public class Price {
	private String user_price;// 用户价格
	private String user_discount;// 用户折扣
	private String sunnyValue;// sunny币

	public String getUser_price() {
		return user_price;
	}

	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}

	public String getUser_discount() {
		return user_discount;
	}

	public void setUser_discount(String user_discount) {
		this.user_discount = user_discount;
	}

	public String getSunnyValue() {
		return sunnyValue;
	}

	public void setSunnyValue(String sunnyValue) {
		this.sunnyValue = sunnyValue;
	}
}
