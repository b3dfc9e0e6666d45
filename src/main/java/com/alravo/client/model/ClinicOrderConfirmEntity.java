/*
 * Order confirmation data. The first four fields identify the booking; the rest hold display text,
 * prices and the agreement link, all as strings.
 */
package com.alravo.client.model;

public class ClinicOrderConfirmEntity {
	public String doctorId;
	public String visitDate;
	public String timeType;
	public String hospitalId;
	
	public String hospitalName;
	public String hospitalAddress;
	public String roomAddress;
	public String doctorName;
	public String professional;
	public String price;
	public String useTime;
	public String doctorDepartment;
	public String doctorHospital;
	public String agreement;	//协议
	public String agreementUrl;	//协议链接
	
	public String priceInfo;
	
	public String need2Pay;	//应付金额（订金）
}
