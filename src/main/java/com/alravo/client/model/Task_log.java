/*
 * Holds one task's name, gold value, count and mycount, all as strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A sunshine value task and how often it was done.
 */
public class Task_log implements Serializable {

	private String task_name;
	private String gold;
	/**
	 * count and mycount are text; to compare them, parse both first, since "10" sorts before "9"
	 * as text.
	 */
	private String count;
	private String mycount;

	public String getTask_name() {
		return task_name;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getMycount() {
		return mycount;
	}

	public void setMycount(String mycount) {
		this.mycount = mycount;
	}
}
