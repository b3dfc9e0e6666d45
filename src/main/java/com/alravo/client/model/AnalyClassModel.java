/*
 * Serializable row model of six String fields, with getters, setters and three constructors. The
 * constructors differ only in how many fields they fill; any field a constructor leaves out stays
 * null until its setter is called.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class AnalyClassModel implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class changes in ways that keep
	 * compatibility.
	 */
	private static final long serialVersionUID = -9170192507234952520L;
	private String item_Name;
	private String item_Count;
	private String item_New;
	private String id;
	private String time;
	private String week;
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getItem_Name() {
		return item_Name;
	}

	public void setItem_Name(String item_Name) {
		this.item_Name = item_Name;
	}

	public String getItem_Count() {
		return item_Count;
	}

	public void setItem_Count(String item_Count) {
		this.item_Count = item_Count;
	}

	public String getItem_New() {
		return item_New;
	}

	public void setItem_New(String item_New) {
		this.item_New = item_New;
	}

	
	/**
	 * No-argument constructor: all six fields stay null.
	 */
	public AnalyClassModel(){
		
	}
	
	/**
	 * Sets only name, count and the new value, leaving id, time and week null.
	 */
	public AnalyClassModel(String item_Name, String item_Count, String item_New) {
		this.item_Name = item_Name;
		this.item_Count = item_Count;
		this.item_New = item_New;
	}

	/**
	 * Adds time and week to the three-field form, but id still stays null.
	 */
	public AnalyClassModel(String item_Name, String item_Count,
			String item_New, String time,String week) {
		this.item_Name = item_Name;
		this.item_Count = item_Count;
		this.item_New = item_New;
		this.time=time;
		this.week=week;
	}

}
