/*
 * Daily check-in state: day counters as text, today's status and a reward list. The list starts
 * empty, while the String fields start null.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/*
* 类名 EveryDaySign.java
* 功能 每日签到model
 */
public class EveryDaySign {
	/**
	 * user_days and user_today have no description here; all day values are text, so parse them
	 * before counting.
	 */
	private String user_days;
	private String totalDay;//累计签到
	private String clearDay;//清空天数
	private String user_today;
	private ArrayList<SignReward> reward = new ArrayList<SignReward>();
	
	
	public String getUser_days() {
		return user_days;
	}
	public String getTotalDay() {
		return totalDay;
	}
	public void setTotalDay(String totalDay) {
		this.totalDay = totalDay;
	}
	public String getClearDay() {
		return clearDay;
	}
	public void setClearDay(String clearDay) {
		this.clearDay = clearDay;
	}
	public void setUser_days(String user_days) {
		this.user_days = user_days;
	}
	public String getUser_today() {
		return user_today;
	}
	public void setUser_today(String user_today) {
		this.user_today = user_today;
	}
	/**
	 * Returns the live reward list; the setter replaces it and may store null.
	 */
	public ArrayList<SignReward> getReward() {
		return reward;
	}
	public void setReward(ArrayList<SignReward> reward) {
		this.reward = reward;
	}
	
	
}
