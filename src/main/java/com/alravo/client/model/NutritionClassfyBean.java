/*
 * Holds one nutrition class entry as three String fields, id, name and image, each with a getter
 * and setter that store and return the value unchanged, so an unset field reads as null.
 */
package com.alravo.client.model;

public class NutritionClassfyBean
{
	private String nutrition_class_id;
	private String nutrition_class_name;
	private String nutrition_class_img;
	public String getNutrition_class_id()
	{
		return nutrition_class_id;
	}
	public void setNutrition_class_id(String nutrition_class_id)
	{
		this.nutrition_class_id = nutrition_class_id;
	}
	public String getNutrition_class_name()
	{
		return nutrition_class_name;
	}
	public void setNutrition_class_name(String nutrition_class_name)
	{
		this.nutrition_class_name = nutrition_class_name;
	}
	public String getNutrition_class_img()
	{
		return nutrition_class_img;
	}
	public void setNutrition_class_img(String nutrition_class_img)
	{
		this.nutrition_class_img = nutrition_class_img;
	}
}
