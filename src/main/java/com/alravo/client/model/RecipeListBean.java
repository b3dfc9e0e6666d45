package com.alravo.client.model;

import java.io.Serializable;

/**
 * 食谱列表bean
 */
public class RecipeListBean implements Serializable {
	/**食谱图片宽度*/
	private String recipes_img_width;
	/**食谱图片高度*/
	private String recipes_img_height;
	/**食谱ID*/
	private String recipes_id;
	/**食谱名称*/
	private String recipes_name;
	/**食谱介绍*/
	private String recipes_info;
	/**食谱照片*/
	private String recipes_img;
	/**食谱大图片*/
	private String recipes_big_img;
	/**食谱wap地址*/
	private String recipes_wap;

	/**
	 * @return recipes_img_width
	 */
	public String getRecipes_img_width() {
		// Width and height are Strings. Parsing one with Integer.parseInt before it is set fails,
		// because the value is still null.
		return recipes_img_width;
	}
	/**
	 * @param recipes_img_width 要设置的 recipes_img_width
	 */
	public void setRecipes_img_width(String recipes_img_width) {
		// Stores the raw string. No numeric check is made here.
		this.recipes_img_width = recipes_img_width;
	}
	/**
	 * @return recipes_img_height
	 */
	public String getRecipes_img_height() {
		return recipes_img_height;
	}
	/**
	 * @param recipes_img_height 要设置的 recipes_img_height
	 */
	public void setRecipes_img_height(String recipes_img_height) {
		this.recipes_img_height = recipes_img_height;
	}
	/**
	 * @return recipes_id
	 */
	public String getRecipes_id() {
		// Null until set. No field in this class has a default.
		return recipes_id;
	}
	/**
	 * @param recipes_id 要设置的 recipes_id
	 */
	public void setRecipes_id(String recipes_id) {
		this.recipes_id = recipes_id;
	}
	/**
	 * @return recipes_name
	 */
	public String getRecipes_name() {
		return recipes_name;
	}
	/**
	 * @param recipes_name 要设置的 recipes_name
	 */
	public void setRecipes_name(String recipes_name) {
		this.recipes_name = recipes_name;
	}
	/**
	 * @return recipes_info
	 */
	public String getRecipes_info() {
		return recipes_info;
	}
	/**
	 * @param recipes_info 要设置的 recipes_info
	 */
	public void setRecipes_info(String recipes_info) {
		this.recipes_info = recipes_info;
	}
	/**
	 * @return recipes_img
	 */
	public String getRecipes_img() {
		return recipes_img;
	}
	/**
	 * @param recipes_img 要设置的 recipes_img
	 */
	public void setRecipes_img(String recipes_img) {
		this.recipes_img = recipes_img;
	}
	/**
	 * @return recipes_big_img
	 */
	public String getRecipes_big_img() {
		// A field separate from recipes_img. Setting one does not fill the other.
		return recipes_big_img;
	}
	/**
	 * @param recipes_big_img 要设置的 recipes_big_img
	 */
	public void setRecipes_big_img(String recipes_big_img) {
		this.recipes_big_img = recipes_big_img;
	}
	/**
	 * @return recipes_wap
	 */
	public String getRecipes_wap() {
		// Null until set, like every other field in this class.
		return recipes_wap;
	}
	/**
	 * @param recipes_wap 要设置的 recipes_wap
	 */
	public void setRecipes_wap(String recipes_wap) {
		this.recipes_wap = recipes_wap;
	}

}
