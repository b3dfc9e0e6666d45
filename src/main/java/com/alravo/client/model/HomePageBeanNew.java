package com.alravo.client.model;

import java.util.List;

/**
 * 首页Bean
 */
public class HomePageBeanNew {

	public List<BannerBean> banner;
	public List<DocClinicEntity> doctorList; // 医生列表
	public String cityName; // 城市名称
	public String cityIndex; // 城市索引
	/**
	 * This is a String rather than a boolean, so compare it against "Y".
	 */
	public String clinicHospitalOn; // 诊所频道开关，String “Y” or “N”
	public String familyDoctorOn; // 家庭医生频道开关
}
