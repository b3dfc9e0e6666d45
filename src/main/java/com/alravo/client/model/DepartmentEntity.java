/*
 * A department's id, its name and the list of diseases filed under it.
 */
package com.alravo.client.model;

import java.util.List;

//部门下的疾病
public class DepartmentEntity {
	public String id;	//部门id
	public String medicaldeptName;	//部门名称
	public List<DiseaseEntity> diseaseList;
}
