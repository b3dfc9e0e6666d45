/*
 * Serializable holder of four String fields, each with a plain getter and setter.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and changing
 * the fields changes that ID.
 */
public class Child implements Serializable {

	/**
	 * 知识库id
	 */
	private String child_id;
	/**
	 * 宝宝头像
	 */
	private String child_photo;
	/**
	 * 宝宝身长
	 */
	private String child_stature;
	/** 一岁前后宝宝的发育状况 */
	private String knowledge_info;

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public String getChild_photo() {
		return child_photo;
	}

	public void setChild_photo(String child_photo) {
		this.child_photo = child_photo;
	}

	public String getChild_stature() {
		return child_stature;
	}

	public void setChild_stature(String child_stature) {
		this.child_stature = child_stature;
	}

	public String getKnowledge_info() {
		return knowledge_info;
	}

	public void setKnowledge_info(String knowledge_info) {
		this.knowledge_info = knowledge_info;
	}
	
	
}
