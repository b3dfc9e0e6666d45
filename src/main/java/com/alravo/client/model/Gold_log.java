/*
 * Holds one line of the sunshine value log: a time, a gold amount and two further text fields, all
 * nullable strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A line of the sunshine value (gold) log.
 */
public class Gold_log implements Serializable {

	private String time;
	private String cn;
	/**
	 * The gold amount is text; parse it before adding log lines together.
	 */
	private String gold;
	private String api;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}
}
