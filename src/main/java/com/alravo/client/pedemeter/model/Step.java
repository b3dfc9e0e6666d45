package com.alravo.client.pedemeter.model;

/**
 * Steps of one user on one day (date yyyyMMdd), or in one hour of it when hour is set.
 */
public class Step {

	private String userId;
	private String date;
	private String hour;
	private int number;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
