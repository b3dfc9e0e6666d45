/*
 * A smaller doctor summary holding photo, name, department, title, signing capacity, signed-user
 * count and signing fee, each read and written through its own getter and setter, with no logic
 * beyond storage.
 */
package com.alravo.client.model;

//医生信息 比较于Doctor 较少
public class DoctorData {

	/**
	 * These fields have no initializers, so every getter returns null until its setter runs,
	 * unlike the empty-string defaults in Doctor.
	 */
	private String photo; // 医生照片
	private String name; // 医生名称
	private String job_office; // 科室
	private String job_name; // 职位
	private String sign_number; // 签约最大数
	private String add_number; // 签约用户数
	/**
	 * The signing fee is text, like both signing counts; callers parse these before doing
	 * arithmetic.
	 */
	private String cost;// 签约金额

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob_office() {
		return job_office;
	}

	public void setJob_office(String job_office) {
		this.job_office = job_office;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getSign_number() {
		return sign_number;
	}

	public void setSign_number(String sign_number) {
		this.sign_number = sign_number;
	}

	public String getAdd_number() {
		return add_number;
	}

	public void setAdd_number(String add_number) {
		this.add_number = add_number;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

}
