/*
 * One search row for a doctor or hospital, with display strings, price fields, coordinates and a
 * list of visit time slots.
 */
package com.alravo.client.model;

import java.util.List;

public class ClinicOrHospitalEntity {
	public int isCalendarShow;	//1表示显示
	public String id;
	public String imgPath;
	public String doctorName;
	public String doctorPhoto;
	public String professional;
	public String medicaldeptName;
	public String hospitalName;
	public String doctorTags;
	public String doctorIntro;
	public String isFollow;
	public String serverNum;
	public String doctorT;
	public String doctorStar;
	public String discountInfo;
	public String price;
	public String priceDiscount;
	public String priceOrigin;
	public String doctorId;
	public String distance;
	public String hospitalAddress;
	public String hospitalAddr;	//医院地址-没有会用
	/**
	 * Coordinates are boxed Doubles, so they are null when absent. Unboxing to double without a
	 * null check throws NullPointerException.
	 */
	public Double latitude;
	public Double longitude;
	public List<ClinicTimeEntity> visitDate;
}
