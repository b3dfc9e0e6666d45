/*
 * Plain holder for one disease's id, name and owning department.
 */
package com.alravo.client.model;

/**
 * 签约中疾病Entity
 * 
 */
public class DiseaseEntity {

	public String id;
	public String diseaseName;
	/**
	 * 所属的科目
	 */
	public String medicalDept;
}
