package com.alravo.client.model;

// 签约中医生列表model
public class Doctor_Hot {

 /**
  * Every field starts as "", so getters return "" rather than null unless a setter passes null.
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
  * usableCount and isTop carry no note here. DocBean documents fields of the same names: -1, 0 or
  * a count for usableCount, and 0 or 1 for isTop.
  */
 private String usableCount="";
 private String doctorId=""; // 医生id
 private String isTop=""; 
 /**
  * price and discountPrice are separate Strings with nothing tying them. Any saving has to be
  * worked out by the caller after parsing.
  */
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
 
 
	
}
