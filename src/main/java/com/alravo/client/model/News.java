/*
 * Describes one news item as thirteen string fields: id, title, form, content, photo, time, wap,
 * the like, comment, share and collect counts, and the news_like_if and news_collect values. Every
 * field has a plain getter and setter with no checks, so counts and flags stay text and are null
 * until set. Information extends this class, and NewsBanner holds one as the news it opens.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A news item.
 */
public class News implements Serializable {

	private String news_id;
	private String news_title;
	private String news_form;
	private String news_content;
	private String news_photo;
	private String news_time;
	/**
	 * The counts are strings; to bump one after a like, parse it, add one and store it back, e.g.
	 * "12" becomes "13".
	 */
	private String news_like_count;
	private String news_comment_count;
	private String news_share_count;
	/**
	 * Separate from the wapUrl field that Information adds; the two are never synced here.
	 */
	private String news_wap;
	/**
	 * news_like_if and news_collect are kept as text; the class gives no meaning to their values.
	 */
	private String news_like_if;
	private String news_collect_count;
	private String news_collect;

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_form() {
		return news_form;
	}

	public void setNews_form(String news_form) {
		this.news_form = news_form;
	}

	public String getNews_content() {
		return news_content;
	}

	public void setNews_content(String news_content) {
		this.news_content = news_content;
	}

	public String getNews_photo() {
		return news_photo;
	}

	public void setNews_photo(String news_photo) {
		this.news_photo = news_photo;
	}

	public String getNews_time() {
		return news_time;
	}

	public void setNews_time(String news_time) {
		this.news_time = news_time;
	}

	public String getNews_like_count() {
		return news_like_count;
	}

	public void setNews_like_count(String news_like_count) {
		this.news_like_count = news_like_count;
	}

	public String getNews_comment_count() {
		return news_comment_count;
	}

	public void setNews_comment_count(String news_comment_count) {
		this.news_comment_count = news_comment_count;
	}

	public String getNews_share_count() {
		return news_share_count;
	}

	public void setNews_share_count(String news_share_count) {
		this.news_share_count = news_share_count;
	}

	public String getNews_wap() {
		return news_wap;
	}

	public void setNews_wap(String news_wap) {
		this.news_wap = news_wap;
	}

	public String getNews_like_if() {
		return news_like_if;
	}

	public void setNews_like_if(String news_like_if) {
		this.news_like_if = news_like_if;
	}

	public String getNews_collect_count() {
		return news_collect_count;
	}

	public void setNews_collect_count(String news_collect_count) {
		this.news_collect_count = news_collect_count;
	}

	public String getNews_collect() {
		return news_collect;
	}

	public void setNews_collect(String news_collect) {
		this.news_collect = news_collect;
	}
}
