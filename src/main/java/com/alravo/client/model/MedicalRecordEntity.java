package com.alravo.client.model;

/**
 * One row of a record list. yearNode 1 marks a year header row.
 */
public class MedicalRecordEntity {
	public String instanceId;
	public int type;
	public int yearNode;
	public String visitTime; // yyyyMMddHHmmss
	public String deptName;
	public String professional;
	public String doctorName;
	public String doctorPhoto;
	public String hospitalName;
	public String patientDiseaseName;
	public String alarm; // "0" 未设提醒
	public String age;
}
