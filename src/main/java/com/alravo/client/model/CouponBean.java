/*
 * Describes a coupon by its type, threshold, value, expiry and the doctor, department, hospital
 * and service it is tied to. Every field is a nullable String set through its own setter, so
 * amounts and times are never parsed or checked here; callers convert them before comparing or
 * summing.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A coupon of the user, or one usable for an order.
 */
public class CouponBean implements Serializable {

	private String couponType;
	/**
	 * Money values are held as strings, so "100" compares below "20" as text, because '1' comes
	 * before '2', unless both are parsed to numbers first.
	 */
	private String conditionAmount;
	private String amount;
	private String discount;
	/**
	 * The expiry is raw text and no date parsing happens, so comparing it with the clock needs a
	 * conversion in the caller.
	 */
	private String expireTime;
	private String doctorName;
	private String doctorId;
	private String professional;
	private String deptName;
	private String hospitalName;
	/**
	 * Both couponNo and couponId are kept; nothing here links them or ensures that either is set.
	 */
	private String couponNo;
	private String couponId;
	private String serviceId;
	private String titleName;

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getConditionAmount() {
		return conditionAmount;
	}

	public void setConditionAmount(String conditionAmount) {
		this.conditionAmount = conditionAmount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
}
