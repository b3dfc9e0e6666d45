/*
 * One special-service order with amount, contract id and status, doctor and hospital details,
 * package, content and service period. Every field is kept as text, with no parsing and no
 * defaults.
 */
package com.alravo.client.model;

/**
 * 特需服务类型 Entity
 * 
 */
public class HomeDocOrderEntity {

	public String amount;
	public String community;
	public String contractId;
	public String contractStatus;
	public String contractStatusDesc;

	public String doctorId;
	public String doctorName;
	public String doctorPhoto;
	public String doctorStar;
	public String doctorTags;

	public String hospitalName;
	public String imageUrl;
	public String medicaldeptName;
	public String packageName;

	public String professional;
	public String serviceBeginTime;
	public String serviceContent;
	public String serviceEndTime;
	public String serviceQuestionId;

}
