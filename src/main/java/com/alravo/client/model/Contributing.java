/*
 * Stores one appointment record: doctor details, the booked date, weekday and time of day,
 * hospital name and address, and identifiers linking it to a reservation and a visit instance. All
 * fields are private strings with plain getters and setters. There is no validation or conversion,
 * so whatever text a caller sets is exactly what the getters return.
 */
package com.alravo.client.model;

public class Contributing {
	private String code_id;// 记录编号
	private String doctor_id;// 医生编号
	private String doctor_name;// 医生姓名
	private String doctor_professional;// 医生职称
	private String doctor_department;// 医生科室
	/**
	 * Date, weekday and time of day are three independent strings. Nothing here keeps the weekday
	 * consistent with the date, so a caller changing one must update the others.
	 */
	private String time_date;// 预约日期
	private String time_week;// 预约日期星期
	private String time_time;// 预约时间 上午 下午
	private String hospital_name;// 预约医院名称
	private String hospital_address;// 预约医院地址
	private String reservation_id;// 出诊预约编码
	/**
	 * The allowed values of code_type and state are not checked here, and any text set is returned
	 * as is.
	 */
	private String code_type;
	private String state;

	private String instanceId;// 出诊流水号
	private String visitInfoId;// 医生出诊记录编号
	
	
	public String getInstanceId() {
		return instanceId;
	}

	/**
	 * Setters accept null as readily as text. Every field also starts as null, so unset values
	 * come back as null from the getters.
	 */
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getVisitInfoId() {
		return visitInfoId;
	}

	public void setVisitInfoId(String visitInfoId) {
		this.visitInfoId = visitInfoId;
	}

	public String getCode_id() {
		return code_id;
	}

	public void setCode_id(String code_id) {
		this.code_id = code_id;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getDoctor_professional() {
		return doctor_professional;
	}

	public void setDoctor_professional(String doctor_professional) {
		this.doctor_professional = doctor_professional;
	}

	public String getDoctor_department() {
		return doctor_department;
	}

	public void setDoctor_department(String doctor_department) {
		this.doctor_department = doctor_department;
	}

	public String getTime_date() {
		return time_date;
	}

	public void setTime_date(String time_date) {
		this.time_date = time_date;
	}

	public String getTime_week() {
		return time_week;
	}

	public void setTime_week(String time_week) {
		this.time_week = time_week;
	}

	public String getTime_time() {
		return time_time;
	}

	public void setTime_time(String time_time) {
		this.time_time = time_time;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getHospital_address() {
		return hospital_address;
	}

	public void setHospital_address(String hospital_address) {
		this.hospital_address = hospital_address;
	}

	public String getReservation_id() {
		return reservation_id;
	}

	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}

	public String getCode_type() {
		return code_type;
	}

	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
