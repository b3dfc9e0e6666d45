/*
 * One order notice that pairs a time with a change description, both strings. It can be built
 * empty and filled through the setters, or built in one step with both values.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class ClinicOrderNoticeModel implements Serializable {
	private String order_notice_time;
	private String order_notice_change;

	public String getOrder_notice_time() {
		return order_notice_time;
	}

	public void setOrder_notice_time(String order_notice_time) {
		this.order_notice_time = order_notice_time;
	}

	public String getOrder_notice_change() {
		return order_notice_change;
	}

	public void setOrder_notice_change(String order_notice_change) {
		this.order_notice_change = order_notice_change;
	}

	/**
	 * Stores both arguments as given, with no null checks.
	 */
	public ClinicOrderNoticeModel(String order_notice_time,
			String order_notice_change) {
		this.order_notice_time = order_notice_time;
		this.order_notice_change = order_notice_change;
	}

	public ClinicOrderNoticeModel() {
	}

}
