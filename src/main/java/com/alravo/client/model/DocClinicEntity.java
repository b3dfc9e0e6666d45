package com.alravo.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a whole instance can be written out. The two list fields and their element
 * types must also be serializable for that to succeed.
 */
public class DocClinicEntity implements Serializable {

	/**
	 * Keep this value fixed so instances written earlier can still be read back. Change it only
	 * when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	public String price; // 保留字段
	public String priceOrigin; // 原价
	public String priceDiscount; // 优惠价
	public String discountInfo; // 优惠信息
	public String serverNum; // 服务人次
	public String doctorId; // 医生ID
	public String doctorName; // 医生姓名
	public String doctorPhoto; // 医生头像
	public String doctorStar; // 医生星级
	public String doctorTags; // 医生标签
	public String hospitalName;// 医院信息
	public String hospitalAddr; // 医院地址
	public String medicaldeptName; // 科室信息
	public String professional; // 职称
	public String isFollow; // 是否签约，0-未签约，1-已签约
	public String isCalendarShow; // 是否获取出诊日历，0为否 1为是
	public String doctorT; // 是否加V 0为否 1为是
	public List<String> clinicSmallPicture; // 小图信息，只有第一张有数据
	public List<ClinicTimeEntity> visitDate; // 出诊时间信息
	public String doctorIntro; // 帮你声明
	public String introTag; // 帮你声明随访标签
	public String wapUrl; // 帮你声明h5页面路径
}
