/*
 * Advertisement bean of five private String fields, each with a plain getter and setter. All
 * fields start null, and the setters store any value, null included, without checks.
 */
package com.alravo.client.model;

/**
 * 广告图片实体
 */
public class Adv {

	/**
	 * 广告类型
	 */
	private String adv_type;
	/**
	 * 广告id
	 */
	private String adv_id;
	/**
	 * 名字
	 */
	private String adv_name;
	/**
	 * 图片地址
	 */
	private String adv_photo;
	/**
	 * 广告点击地址
	 */

	private String adv_url;
	public String getAdv_type() {
		return adv_type;
	}
	public void setAdv_type(String adv_type) {
		this.adv_type = adv_type;
	}
	public String getAdv_id() {
		return adv_id;
	}
	public void setAdv_id(String adv_id) {
		this.adv_id = adv_id;
	}
	public String getAdv_name() {
		return adv_name;
	}
	public void setAdv_name(String adv_name) {
		this.adv_name = adv_name;
	}
	public String getAdv_photo() {
		return adv_photo;
	}
	public void setAdv_photo(String adv_photo) {
		this.adv_photo = adv_photo;
	}
	/**
	 * The click address is returned exactly as stored, with no URL check.
	 */
	public String getAdv_url() {
		return adv_url;
	}
	public void setAdv_url(String adv_url) {
		this.adv_url = adv_url;
	}
}
