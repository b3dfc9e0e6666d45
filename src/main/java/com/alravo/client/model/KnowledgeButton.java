/*
 * Links to one knowledge page and carries the title, day and week labels shown for it, all as
 * strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A link to a knowledge page of one day.
 */
public class KnowledgeButton implements Serializable {

	private String title;
	/**
	 * day and week are strings, not numbers, so any arithmetic on them needs a parse by the
	 * caller.
	 */
	private String day;
	private String week;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
