package com.alravo.client.model;

/**
 * Every field is a String, counts and prices included. Callers parse numbers themselves and must
 * cope with null or non-numeric text.
 */
public class DocBean {

	public String professional; // 职称
	public String doctorId; // 医生ID
	public String doctorName; // 医生姓名
	public String doctorPhoto; // 医生头像
	public String doctorStar; // 医生星级
	public String doctorTags; // 医生标签
	public String hospitalName;// 医院信息
	public String usableCount; // 可预约次数（-1:出诊未知，0:不可出诊，>0:出诊数）
	public String discountPrice; // 门诊价格
	public String price;// 门诊费用
	public String medicaldeptName;// 科室名
	public String isClinic; // 保留字段
	public String isFollow;// 是否签约 (大于0签约，1为已签约，-1、0为未签约)
	public String wapUrl; // 话题 h5 页面路径
	public String isTop; // 推荐与否（0-不推荐，1-推荐）
	public String serviceId; // 服务包 serviceId
	public String clinicNumSurplus; // 随访问诊剩余次数
	public String serviceUnit; // 计量单位
	public String serviceNum; // 计量单位数量
}
