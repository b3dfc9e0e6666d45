/*
 * Describes one order: its number, price, serial number, times, play_type, state and the
 * outpatient and user it belongs to, plus a bizId, orderName and notifyURL. bizId, orderName and
 * notifyURL are public fields with no accessors, while every other field has a getter and setter,
 * so code reaches the two groups in different ways.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * An order; bizId is the question or service it pays for.
 */
public class OrderBean implements Serializable {

	public String bizId;
	private String order_number;
	/**
	 * order_price is text; parse it before doing sums, e.g. "9.90" plus "0.10" as numbers gives
	 * 10.0, while string joining gives "9.900.10".
	 */
	private String order_price;
	private String serial_number;
	public String orderName;
	public String notifyURL;
	private String order_time;
	private String play_type;
	private String state;
	private String outpatient_id;
	private String user_id;
	private String order_paytime;

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getOrder_price() {
		return order_price;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}

	public String getSerial_number() {
		return serial_number;
	}

	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getPlay_type() {
		return play_type;
	}

	public void setPlay_type(String play_type) {
		this.play_type = play_type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOutpatient_id() {
		return outpatient_id;
	}

	public void setOutpatient_id(String outpatient_id) {
		this.outpatient_id = outpatient_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_paytime() {
		return order_paytime;
	}

	public void setOrder_paytime(String order_paytime) {
		this.order_paytime = order_paytime;
	}
}
