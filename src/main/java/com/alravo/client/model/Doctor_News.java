/*
 * Holds only a doctor news id, which is null until setDoctor_news_id is called.
 */
package com.alravo.client.model;

/**
 * 组合医生动态model
 *
 */
public class Doctor_News {

	private String doctor_news_id;

	public String getDoctor_news_id() {
		return doctor_news_id;
	}

	public void setDoctor_news_id(String doctor_news_id) {
		this.doctor_news_id = doctor_news_id;
	}
	
}
