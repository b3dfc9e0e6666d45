/*
 * Holds one clinic order: identifiers (order, prepay, reservation, visit instance), doctor and
 * hospital details, money fields, timing strings, server status fields and a list of notice
 * entries. Nearly all data is String, kept in private fields behind plain getters and setters. One
 * flag is a boolean, and a trailing group of expense fields is public with no accessors. Because
 * the class is Serializable, all these fields are written with the object, including the public
 * ones and the notices list. Each ClinicOrderNoticeModel in that list is Serializable too.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClinicOrderModel implements Serializable {
	/**
	 * Fixed version identifier for Java serialization. Altering it makes stored or passed copies
	 * of older instances unreadable on deserialization.
	 */
	private static final long serialVersionUID = -6788250622102338697L;
	/**
	 * Apart from the boolean below, no field has an initial value, so each getter returns null
	 * until the matching setter runs.
	 */
	private String order_id;
	private String order_num;
	private String prepay_id;
	private String doctor_name;
	private String doctor_photo;
	private String professional;
	private String time_date;
	private String time_time;
	private String order_time;
	private String order_state;
	private String hospital_name;
	private String reservation_id;
	private String doctor_department;
	private String doctor_hospital;
	private String good_at;
	private String create_time;
	private String hospital_info_address;
	private String hospital_address;
	private String user_balance;
	private String deposit;
	private String doc_id;
	private String sys_time;
	private String reasons;
	private String agreement;
	private String order_type;
	private String user_discount;
	private String user_price;
	private String order_info;
	/**
	 * Both remaining-time values stay as text. Nothing here parses them or counts them down, so a
	 * caller showing a countdown must convert and refresh them itself.
	 */
	private String cancelTime;	//剩余时间
	private String expirev;		//支付剩余时间
	
	/**
	 * code, status, result and alertInfo keep status text next to the order fields, so one object
	 * can carry both.
	 */
	private String code;
	private String status;
	private String result;
	private String alertInfo;
	/**
	 * A primitive boolean, so it defaults to false rather than null. Its accessors are
	 * isVisitStart() and setVisitStart(), following the bean naming for booleans.
	 */
	private boolean isVisitStart;
	  
	private String visitInstanceId; //出诊实例id

	/**
	 * Has no initializer, so getNotices() returns null until setNotices runs. Iterate it only
	 * after a null check.
	 */
	private ArrayList<ClinicOrderNoticeModel> notices;
	private String priceInfo;

	/**
	 * Accessors may appear before the field they use. Java resolves confirmTips and isFinished
	 * regardless of declaration order within the class.
	 */
	public String getConfirmTips() {
		return confirmTips;
	}

	public void setConfirmTips(String confirmTips) {
		this.confirmTips = confirmTips;
	}

	public String getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}

	private String confirmTips;

	/**
	 * isFinished is a String, not a boolean, so its states are whatever text is set.
	 */
	private String isFinished; 

	private String amount4pay;

	public void setPayedTimeV(String payedTimeV) {
		this.payedTimeV = payedTimeV;
	}

	public String getPayedTimeV() {
		return payedTimeV;
	}

	private String payedTimeV;
	
	public String getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public boolean isVisitStart() {
		return isVisitStart;
	}

	public String getHospitalBelongs() {
		return HospitalBelongs;
	}

	/**
	 * The field name starts with a capital letter, so the parameter does not shadow it and the
	 * assignment needs no this prefix.
	 */
	public void setHospitalBelongs(String hospitalBelongs) {
		HospitalBelongs = hospitalBelongs;
	}

	private String HospitalBelongs;

	public void setVisitStart(boolean isVisitStart) {
		this.isVisitStart = isVisitStart;
	}

	public String getVisitInstanceId() {
		return visitInstanceId;
	}

	public void setVisitInstanceId(String visitInstanceId) {
		this.visitInstanceId = visitInstanceId;
	}
 
	/**
	 * amount4pay, user_price, user_discount, deposit and user_balance are all text. Any sum or
	 * comparison of them needs parsing first, because string order puts "9" after "10".
	 */
	public String getAmount4pay() {
		return amount4pay;
	}

	public void setAmount4pay(String amount4pay) {
		this.amount4pay = amount4pay;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAlertInfo() {
		return alertInfo;
	}

	public void setAlertInfo(String alertInfo) {
		this.alertInfo = alertInfo;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getExpirev() {
		return expirev;
	}

	public void setExpirev(String expirev) {
		this.expirev = expirev;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getTime_date() {
		return time_date;
	}

	public void setTime_date(String time_date) {
		this.time_date = time_date;
	}

	public String getTime_time() {
		return time_time;
	}

	public void setTime_time(String time_time) {
		this.time_time = time_time;
	}

	public String getOrder_state() {
		return order_state;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getDoctor_photo() {
		return doctor_photo;
	}

	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getReservation_id() {
		return reservation_id;
	}

	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}

	public String getDoctor_department() {
		return doctor_department;
	}

	public void setDoctor_department(String doctor_department) {
		this.doctor_department = doctor_department;
	}

	public String getDoctor_hospital() {
		return doctor_hospital;
	}

	public void setDoctor_hospital(String doctor_hospital) {
		this.doctor_hospital = doctor_hospital;
	}

	public String getGood_at() {
		return good_at;
	}

	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getHospital_info_address() {
		return hospital_info_address;
	}

	public void setHospital_info_address(String hospital_info_address) {
		this.hospital_info_address = hospital_info_address;
	}

	public String getHospital_address() {
		return hospital_address;
	}

	public void setHospital_address(String hospital_address) {
		this.hospital_address = hospital_address;
	}

	public String getUser_balance() {
		return user_balance;
	}

	public void setUser_balance(String user_balance) {
		this.user_balance = user_balance;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it alter this order's
	 * notices.
	 */
	public ArrayList<ClinicOrderNoticeModel> getNotices() {
		return notices;
	}

	public void setNotices(ArrayList<ClinicOrderNoticeModel> notices) {
		this.notices = notices;
	}

	public String getDoc_id() {
		return doc_id;
	}

	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}

	public String getSys_time() {
		return sys_time;
	}

	public void setSys_time(String sys_time) {
		this.sys_time = sys_time;
	}

	public String getReasons() {
		return reasons;
	}

	public void setReasons(String reasons) {
		this.reasons = reasons;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getUser_discount() {
		return user_discount;
	}

	public void setUser_discount(String user_discount) {
		this.user_discount = user_discount;
	}

	public String getUser_price() {
		return user_price;
	}

	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}
	
	
	
	/**
	 * The expense fields below are public and have no getters or setters, so code reads and writes
	 * them directly. Tools that bind only through bean accessors will not see them.
	 */
	public String doctorStar;
	public String expenseTitle;
	public String expenseHospitalName;	//费用明细医院
	public String expenseHospitalAddress;	//费用明细地址
	/**
	 * These coordinates are Strings, unlike the Double latitude and longitude in the search
	 * entities, so they need parsing, for example Double.parseDouble("31.2"). Parsing null throws
	 * NullPointerException and parsing "" throws NumberFormatException, so check for both first.
	 */
	public String expenseLatitude;
	public String expenseLongitude;
	public String expenseEntrance;	//费用明细进入
	public String expenseContent;
	public String expenseExplain;
}
