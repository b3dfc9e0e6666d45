package com.alravo.client.model;

/**
 * 食谱类别bean
 */
public class RecipeClassBean {
	/**食谱类型ID*/
	private String recipes_class_id;
	/**食谱类型名*/
	private String recipes_class_name;
	/**食谱类型图片*/
	private String recipes_class_img;
	/**食谱类型描述*/
	private String recipes_class_info;
	
	
	
	/**
	 * @return recipes_class_id
	 */
	public String getRecipes_class_id() {
		// No field has an initializer, so every getter here returns null until its setter runs.
		return recipes_class_id;
	}
	/**
	 * @param recipes_class_id 要设置的 recipes_class_id
	 */
	public void setRecipes_class_id(String recipes_class_id) {
		// Stores the value as given, including null.
		this.recipes_class_id = recipes_class_id;
	}
	/**
	 * @return recipes_class_name
	 */
	public String getRecipes_class_name() {
		return recipes_class_name;
	}
	/**
	 * @param recipes_class_name 要设置的 recipes_class_name
	 */
	public void setRecipes_class_name(String recipes_class_name) {
		this.recipes_class_name = recipes_class_name;
	}
	/**
	 * @return recipes_class_img
	 */
	public String getRecipes_class_img() {
		return recipes_class_img;
	}
	/**
	 * @param recipes_class_img 要设置的 recipes_class_img
	 */
	public void setRecipes_class_img(String recipes_class_img) {
		this.recipes_class_img = recipes_class_img;
	}
	/**
	 * @return recipes_class_info
	 */
	public String getRecipes_class_info() {
		return recipes_class_info;
	}
	/**
	 * @param recipes_class_info 要设置的 recipes_class_info
	 */
	public void setRecipes_class_info(String recipes_class_info) {
		this.recipes_class_info = recipes_class_info;
	}


}
