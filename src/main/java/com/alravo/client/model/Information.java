/*
 * Extends the News fields with a wap URL and a list of comment beans.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/**
 * A news item with its counts and comments.
 */
public class Information extends News {

	private String wapUrl;
	/**
	 * Starts as an empty list; getBean hands out this same object, and setBean swaps the reference
	 * without copying it.
	 */
	private ArrayList<NewsCommentBean> bean = new ArrayList<NewsCommentBean>();

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public ArrayList<NewsCommentBean> getBean() {
		return bean;
	}

	public void setBean(ArrayList<NewsCommentBean> bean) {
		this.bean = bean;
	}
}
