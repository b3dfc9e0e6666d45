/*
 * One row of the in-signing doctor list, holding pricing, rating, hospital, department and
 * identity fields as text, each with a getter and setter. A second group of fields, user_id
 * through question_count, serves the older expert home page. The doctor_Hots list lets one
 * instance carry further Doctor_Hot rows, so the type nests inside itself. All String fields start
 * as "" and the nested list starts empty, so a new instance has no nulls.
 */
package com.alravo.client.model;

import java.util.ArrayList;

// 签约中医生列表model
public class Doctor_Hot {

 /**
  * Both prices are text; parse them before comparing, since as strings "100" sorts before "80".
  */
 private String discountPrice=""; // 折扣价格
 private String doctorStar="";  // 医生星级
 private String hospitalName="";  // 医院名称
 private String medicaldeptName=""; // 科
 private String professional=""; 
 private String doctorTags=""; // 标签
 private String doctorPhoto=""; // 医生照片
 private String doctorName=""; // 医生名称
 /**
  * Kept as unparsed text; the same-named field in DocBean is documented as -1 unknown, 0
  * unavailable and above 0 a count.
  */
 private String usableCount="";
 private String doctorId=""; // 医生id
 /**
  * isTop has no description here; DocBean's isTop of the same name uses 0 for not recommended and
  * 1 for recommended.
  */
 private String isTop=""; 
 private String price="";  // 价格
 private String serviceId="";  // 服务类型

public String getDiscountPrice() {
	return discountPrice;
}

public void setDiscountPrice(String discountPrice) {
	this.discountPrice = discountPrice;
}

public String getDoctorStar() {
	return doctorStar;
}

public void setDoctorStar(String doctorStar) {
	this.doctorStar = doctorStar;
}

public String getHospitalName() {
	return hospitalName;
}

public void setHospitalName(String hospitalName) {
	this.hospitalName = hospitalName;
}

public String getMedicaldeptName() {
	return medicaldeptName;
}

public void setMedicaldeptName(String medicaldeptName) {
	this.medicaldeptName = medicaldeptName;
}

public String getProfessional() {
	return professional;
}

public void setProfessional(String professional) {
	this.professional = professional;
}

public String getDoctorTags() {
	return doctorTags;
}

public void setDoctorTags(String doctorTags) {
	this.doctorTags = doctorTags;
}

public String getDoctorPhoto() {
	return doctorPhoto;
}

public void setDoctorPhoto(String doctorPhoto) {
	this.doctorPhoto = doctorPhoto;
}

public String getDoctorName() {
	return doctorName;
}

public void setDoctorName(String doctorName) {
	this.doctorName = doctorName;
}

public String getUsableCount() {
	return usableCount;
}

public void setUsableCount(String usableCount) {
	this.usableCount = usableCount;
}

public String getDoctorId() {
	return doctorId;
}

public void setDoctorId(String doctorId) {
	this.doctorId = doctorId;
}

public String getIsTop() {
	return isTop;
}

public void setIsTop(String isTop) {
	this.isTop = isTop;
}

public String getPrice() {
	return price;
}

public void setPrice(String price) {
	this.price = price;
}

public String getServiceId() {
	return serviceId;
}

public void setServiceId(String serviceId) {
	this.serviceId = serviceId;
}
 
 
	

 // 专家首页(index_hot.php)的老字段
 private String user_id="";
 private String nike_name="";
 private String user_photo="";
 private String job_title="";
 private String job_adept="";
 private String job_office="";
 private String star="";
 private String question_count="";
 /**
  * Each element is itself a Doctor_Hot with its own list, so code that walks this should expect
  * nesting; the list starts empty, not null.
  */
 private ArrayList<Doctor_Hot> doctor_Hots = new ArrayList<Doctor_Hot>();

public String getUser_id() {
	return user_id;
}

public void setUser_id(String user_id) {
	this.user_id = user_id;
}

public String getNike_name() {
	return nike_name;
}

public void setNike_name(String nike_name) {
	this.nike_name = nike_name;
}

public String getUser_photo() {
	return user_photo;
}

public void setUser_photo(String user_photo) {
	this.user_photo = user_photo;
}

public String getJob_title() {
	return job_title;
}

public void setJob_title(String job_title) {
	this.job_title = job_title;
}

public String getJob_adept() {
	return job_adept;
}

public void setJob_adept(String job_adept) {
	this.job_adept = job_adept;
}

public String getJob_office() {
	return job_office;
}

public void setJob_office(String job_office) {
	this.job_office = job_office;
}

public String getStar() {
	return star;
}

public void setStar(String star) {
	this.star = star;
}

public String getQuestion_count() {
	return question_count;
}

public void setQuestion_count(String question_count) {
	this.question_count = question_count;
}

/**
 * Returns the live list, not a copy; the setter swaps the reference and can store null.
 */
public ArrayList<Doctor_Hot> getDoctor_Hots() {
	return doctor_Hots;
}

public void setDoctor_Hots(ArrayList<Doctor_Hot> doctor_Hots) {
	this.doctor_Hots = doctor_Hots;
}

}
