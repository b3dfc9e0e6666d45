/*
 * Holds one list entry as three String fields, id, name and a wap value, each read and written
 * through a plain getter and setter; unset fields read as null.
 */
package com.alravo.client.model;

/**
 * 
 * @desc 文件描述： 营养课程列表 bean
 */
public class NutritionListBean
{
	private String nutrition_id;
	private String nutrition_name;
	private String nutrition_wap;

	public String getNutrition_id()
	{
		return nutrition_id;
	}

	public void setNutrition_id(String nutrition_id)
	{
		this.nutrition_id = nutrition_id;
	}

	public String getNutrition_name()
	{
		return nutrition_name;
	}

	public void setNutrition_name(String nutrition_name)
	{
		this.nutrition_name = nutrition_name;
	}

	public String getNutrition_wap()
	{
		return nutrition_wap;
	}

	public void setNutrition_wap(String nutrition_wap)
	{
		this.nutrition_wap = nutrition_wap;
	}
}
