/*
 * Holds one appointment record: booking details, the patient, the ordering user, the booked doctor
 * and hospital, state and cancellation data, and an OrderBean for paid and refunded amounts. Every
 * String field starts as an empty string, so a getter returns "" rather than null until a setter
 * stores null. All accessors store and return values unchanged, with no parsing, so dates, times,
 * state and cancel type remain raw strings for callers to interpret. Serializable lets the whole
 * record be passed as one object.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 预约实体
 * 
 */
public class OutpatientBean  implements Serializable{
	//住院号
	private String outpatient_num = "";
	// 订单id
	private String outpatient_id = "";
	// 客服电话
	private String service_tel = "";
	// 备注
	private String outpatient_memo = "";
	// 凭证图片
	private String outpatient_photo = "";
	// 就诊方式
	private String outpatient_type = "";
	// 预约日期
	private String outpatient_date = "";
	// 预约时间段
	private String outpatient_apm = "";
	// 就诊人姓名
	private String user_name = "";
	// 就诊人身份证
	private String user_document_num = "";
	// 就诊人电话
	private String user_phone = "";
	// 下单人用户id
	private String user_id = "";
	// 下单人头像
	private String user_photo = "";
	// 下单人昵称
	private String nike_name = "";
	// 预约医生user_id
	private String doctor_user_id = "";
	// 预约医生头像
	private String doctor_user_photo = "";
	// 预约医生名字
	private String doctor_nike_name = "";
	// '医院id',
	private String hospital_id = "";
	// '省份',
	private String hospital_province = "";
	// '城市',
	private String hospital_city = "";
	// '医院名称',
	private String hospital_name = "";
	// '医生职称',
	private String job_title = "";
	// '预约医生科室',
	private String job_office = "";
	// '预约时间',
	private String outpatient_insert_time = "";
	// '状态',
	private String state = "";
	// '取消类型',
	private String cancel_type = "";
	// '取消备注',
	private String cancel_memo = "";
	// '医生预计就诊开始时间',
	private String doctor_outpatient_date = "";
	// '医生预计就诊时间段',
	private String doctor_outpatient_apm = "";
	// 服务地址
	private String outpatient_address = "";
	// 应到点
	private String outpatient_should_mess = "";

	/**
	 * Two further string fields with no existing note; like the others they start empty and are
	 * only read and written through their accessors.
	 */
	private String outpatient_pj_start = "";
	private String outpatient_pj_memo = "";
	
	//实付,退款金额
		private OrderBean  order =  new OrderBean();
		

	public String getOutpatient_num() {
		return outpatient_num;
	}

	/**
	 * Replaces the empty-string default; passing null makes the getter return null from then on.
	 */
	public void setOutpatient_num(String outpatient_num) {
		this.outpatient_num = outpatient_num;
	}

	public  String getOutpatient_id() {
		return outpatient_id;
	}

	/**
	 * Stored as given; nothing here checks that the id is non-empty or unique.
	 */
	public void setOutpatient_id( String outpatient_id) {
		this.outpatient_id = outpatient_id;
	}

	public String getOutpatient_memo() {
		return outpatient_memo;
	}

	public void setOutpatient_memo(String outpatient_memo) {
		this.outpatient_memo = outpatient_memo;
	}

	public String getOutpatient_photo() {
		return outpatient_photo;
	}

	public void setOutpatient_photo(String outpatient_photo) {
		this.outpatient_photo = outpatient_photo;
	}

	public String getOutpatient_type() {
		return outpatient_type;
	}

	public void setOutpatient_type(String outpatient_type) {
		this.outpatient_type = outpatient_type;
	}

	public String getOutpatient_date() {
		return outpatient_date;
	}

	/**
	 * The patient-side date and time slot are kept apart from the doctor-side pair further down;
	 * the bean never copies one pair into the other.
	 */
	public void setOutpatient_date(String outpatient_date) {
		this.outpatient_date = outpatient_date;
	}

	public String getOutpatient_apm() {
		return outpatient_apm;
	}

	public void setOutpatient_apm(String outpatient_apm) {
		this.outpatient_apm = outpatient_apm;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_document_num() {
		return user_document_num;
	}

	/**
	 * Stored as given, with no format check on the document number.
	 */
	public void setUser_document_num(String user_document_num) {
		this.user_document_num = user_document_num;
	}

	public String getUser_phone() {
		return user_phone;
	}

	/**
	 * The phone number is stored as given, without validation.
	 */
	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getNike_name() {
		return nike_name;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getDoctor_user_id() {
		return doctor_user_id;
	}

	/**
	 * The doctor's id, photo and name are three independent fields; setting one does not update
	 * the others.
	 */
	public void setDoctor_user_id(String doctor_user_id) {
		this.doctor_user_id = doctor_user_id;
	}

	public String getDoctor_user_photo() {
		return doctor_user_photo;
	}

	public void setDoctor_user_photo(String doctor_user_photo) {
		this.doctor_user_photo = doctor_user_photo;
	}

	public String getDoctor_nike_name() {
		return doctor_nike_name;
	}

	public void setDoctor_nike_name(String doctor_nike_name) {
		this.doctor_nike_name = doctor_nike_name;
	}

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getHospital_province() {
		return hospital_province;
	}

	public void setHospital_province(String hospital_province) {
		this.hospital_province = hospital_province;
	}

	public String getHospital_city() {
		return hospital_city;
	}

	public void setHospital_city(String hospital_city) {
		this.hospital_city = hospital_city;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getJob_office() {
		return job_office;
	}

	public void setJob_office(String job_office) {
		this.job_office = job_office;
	}

	public String getOutpatient_insert_time() {
		return outpatient_insert_time;
	}

	public void setOutpatient_insert_time(String outpatient_insert_time) {
		this.outpatient_insert_time = outpatient_insert_time;
	}

	public String getState() {
		return state;
	}

	/**
	 * Keeps the state as a raw string; no set of allowed values is enforced here, so any
	 * comparison lives with the caller.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getCancel_type() {
		return cancel_type;
	}

	/**
	 * Stored as given, like the state; the bean does not require a cancel type to accompany a
	 * cancel memo.
	 */
	public void setCancel_type(String cancel_type) {
		this.cancel_type = cancel_type;
	}

	public String getCancel_memo() {
		return cancel_memo;
	}

	public void setCancel_memo(String cancel_memo) {
		this.cancel_memo = cancel_memo;
	}

	public String getDoctor_outpatient_date() {
		return doctor_outpatient_date;
	}

	/**
	 * Set independently of outpatient_date, so the two dates may differ.
	 */
	public void setDoctor_outpatient_date(String doctor_outpatient_date) {
		this.doctor_outpatient_date = doctor_outpatient_date;
	}

	public String getDoctor_outpatient_apm() {
		return doctor_outpatient_apm;
	}

	public void setDoctor_outpatient_apm(String doctor_outpatient_apm) {
		this.doctor_outpatient_apm = doctor_outpatient_apm;
	}

	public String getOutpatient_address() {
		return outpatient_address;
	}

	public void setOutpatient_address(String outpatient_address) {
		this.outpatient_address = outpatient_address;
	}

	public String getOutpatient_should_mess() {
		return outpatient_should_mess;
	}

	public void setOutpatient_should_mess(String outpatient_should_mess) {
		this.outpatient_should_mess = outpatient_should_mess;
	}

	public String getOutpatient_pj_start() {
		return outpatient_pj_start;
	}

	/**
	 * Stored as a string even if it holds a number, so callers must parse it before any
	 * arithmetic.
	 */
	public void setOutpatient_pj_start(String outpatient_pj_start) {
		this.outpatient_pj_start = outpatient_pj_start;
	}

	public String getOutpatient_pj_memo() {
		return outpatient_pj_memo;
	}

	public void setOutpatient_pj_memo(String outpatient_pj_memo) {
		this.outpatient_pj_memo = outpatient_pj_memo;
	}

	/**
	 * Returns the held instance itself, so changes made through it alter this bean's order data.
	 */
	public OrderBean getOrder() {
		return order;
	}

	/**
	 * Replaces the order instance; passing null makes getOrder return null and drops the default
	 * created at construction.
	 */
	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public String getService_tel() {
		return service_tel;
	}

	/**
	 * The service phone is stored as given and, like the other strings, starts empty.
	 */
	public void setService_tel(String service_tel) {
		this.service_tel = service_tel;
	}

	
}
