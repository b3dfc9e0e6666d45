/*
 * Pairs a banner's id, name and photo with the News item it leads to.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A news banner and the news it opens.
 */
public class NewsBanner implements Serializable {

	private String news_banner_id;
	private String news_banner_name;
	private String news_banner_photo;
	/**
	 * Holds the News object by reference as the setter stores it; it is null until set, so opening
	 * the banner needs a null check.
	 */
	private News news;

	public String getNews_banner_id() {
		return news_banner_id;
	}

	public void setNews_banner_id(String news_banner_id) {
		this.news_banner_id = news_banner_id;
	}

	public String getNews_banner_name() {
		return news_banner_name;
	}

	public void setNews_banner_name(String news_banner_name) {
		this.news_banner_name = news_banner_name;
	}

	public String getNews_banner_photo() {
		return news_banner_photo;
	}

	public void setNews_banner_photo(String news_banner_photo) {
		this.news_banner_photo = news_banner_photo;
	}

	public News getNews() {
		return news;
	}

	public void setNews(News news) {
		this.news = news;
	}
}
