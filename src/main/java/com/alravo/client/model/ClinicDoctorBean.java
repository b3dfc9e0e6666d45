/*
 * Serializable doctor summary with public string fields. The fields from star onward default to
 * the empty string, while the others stay null until assigned.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class ClinicDoctorBean implements Serializable {
	public String doctor_id;
	public String doctor_name;
	public String doctor_photo;
	public String professional;
	public String visit_hospital;
	public String department;
	public String doctor_tag_ids;	//标签
	
	public String star = "";
	public String user_outpatient_price = "";	//随访价格
	public String user_outpatient_unit = "";	//随访单位
	public String service_count = "";	//服务人数
	public String hospital_grade = "";	//等级
}
