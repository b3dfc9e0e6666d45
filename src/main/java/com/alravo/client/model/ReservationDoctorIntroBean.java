package com.alravo.client.model;

/**
 * 预约专家简介信息bean
 */
public class ReservationDoctorIntroBean {
	/**
	 * 专家简介
	 */
	private String doctor_info="";
	/**
	 * 专家擅长领域
	 */
	private String good_at="";
	/**
	 * @return doctor_info
	 */
	public String getDoctor_info() {
		// Both fields start as "", so the getters return "" rather than null until set.
		return doctor_info;
	}
	/**
	 * @param doctor_info 要设置的 doctor_info
	 */
	public void setDoctor_info(String doctor_info) {
		this.doctor_info = doctor_info;
	}
	/**
	 * @return good_at
	 */
	public String getGood_at() {
		return good_at;
	}
	/**
	 * @param good_at 要设置的 good_at
	 */
	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}
	
	
	
	
}
