/*
 * Describes one service with ten string fields: id, name, description, price and discountPrice,
 * buyCount, clinicNum and clinicNumSurplus, and the isOpen and is_Clinic values. Each field has a
 * plain getter and setter with no checks, so prices and counts stay text and null until set.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A service of a doctor: name, price and what is left of it.
 */
public class Service implements Serializable {

	private String serviceDesc;
	/**
	 * discountPrice and price sit side by side with no rule between them; parse both before
	 * comparing, since "9" sorts above "10" as text.
	 */
	private String discountPrice;
	private String serviceName;
	private String id;
	private String price;
	private String buyCount;
	/**
	 * clinicNumSurplus is not derived from clinicNum or buyCount here; each is stored as given.
	 */
	private String clinicNumSurplus;
	private String clinicNum;
	private String isOpen;
	private String is_Clinic;

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public String getClinicNumSurplus() {
		return clinicNumSurplus;
	}

	public void setClinicNumSurplus(String clinicNumSurplus) {
		this.clinicNumSurplus = clinicNumSurplus;
	}

	public String getClinicNum() {
		return clinicNum;
	}

	public void setClinicNum(String clinicNum) {
		this.clinicNum = clinicNum;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getIs_Clinic() {
		return is_Clinic;
	}

	public void setIs_Clinic(String is_Clinic) {
		this.is_Clinic = is_Clinic;
	}
}
