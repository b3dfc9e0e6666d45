package com.alravo.client.model;

/**
 * All fields are public Strings, pubTime included, so any date formatting is left to the caller.
 */
public class DocSayDetailBean {

	public String doctorPhoto; // 医生头像
	public String doctorName; // 医生名字
	public String doctorId; // 医生id
	public String professional;// 职称
	public String doctorTags; // 标签
	public String deptName; // 科室名字
	public String title;// 标题名字
	public String pubTime; // 时间
	public String abstractContent; // 内容摘要（通知批量下发医生所用）
	public String innerH5URL; // h5页面前缀+params
	public String shareH5URL; // h5页面前缀+params
	public String id; // id

}
