/*
 * Holds one doctor's profile, question pricing, favourite and signing state as text fields, each
 * written by a setter and read by its getter. Every String field starts as an empty string, so a
 * new instance returns "" rather than null from each String getter until a setter stores null.
 * Number-like values such as star, question_count, prices and gold balances stay strings, so
 * callers parse them. The object is Serializable and also carries an Interrogation instance that
 * is created at construction.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 医生数据类
 *
 */
public class Doctor implements Serializable{
	
	/**
	 * Fixed version id: if fields are added later, older serialized instances still load, but the
	 * new fields come back null rather than "", because field initializers do not run during
	 * deserialization.
	 */
	private static final long serialVersionUID = 7029461652340389177L;
	/**
	 * 医生id
	 */
	private String doctor_id = "";
	/**
	 * 向医生提问时的到分享连接
	 */
	private String shareURL = "";
	/**
	 * 医生职称
	 */
	private String job_title = "";
	/**
	 * 医生科室
	 */
	private String job_office = "";
	/**
	 * 医生擅长
	 */
	private String job_adept = "";
	/**
	 * 提供案例
	 */
	private String income_date = "";
	/**
	 * 讨论人数
	 */
	private String income_sum = "";
	/**
	 * 医生姓名
	 */
	private String doctor_name = "";
	/**
	 * 医生头像
	 */
	private String doctor_photo = "";
	/**
	 * 问答内容
	 */
	private String question_txt = "";
	/**
	 * 医院名称
	 */
	private String doctor_hospital_name = "";
	/**
	 * 用户权限（0= 无限制；1= 限制）
	 */
	private String user_authority = "";
	/**
	 * 用户收藏（0= 未收藏；1= 收藏）
	 */
	private String collect = "";
	/**
	 * 星级
	 */
	private String star = "";
	/**
	 * 问诊次数
	 */
	private String question_count = "";
	/**
	 * 用户收藏（0= 未收藏；1= 收藏）
	 */
	private String collect_if = "";
	/**
	 * 医生所在的省份
	 */
	private String doctor_hospital_province = "";
	/**
	 * 医生所在的城市
	 */
	private String doctor_hospital_city = "";
	/**
	 * 可否门诊
	 */
	private String user_outpatient = "";
	/**
	 * 门诊费用
	 */
	private String user_outpatient_price = "";
	/**
	 * 咨询价格
	 */
	private String doctor_question_gold = "";
	/**
	 * 用户余额
	 */
	private String my_gold = "";
	/**
	 * 是否签约 ，签约为1，未签约为-1
	 */
	private String serviceNum = "";
	
	
	public String getShareURL() {
		return shareURL;
	}

	public void setShareURL(String shareURL) {
		this.shareURL = shareURL;
	}

	/**
	 * Returns the signing flag as text; "" means no value has been set yet, which differs from the
	 * "1" and "-1" the field documents.
	 */
	public String getServiceNum() {
		return serviceNum;
	}

	public void setServiceNum(String serviceNum) {
		this.serviceNum = serviceNum;
	}

	/**
	 * Question price as text; callers comparing it with getMy_gold() must parse both, since as
	 * strings "9" sorts after "10".
	 */
	public String getDoctor_question_gold() {
		return doctor_question_gold;
	}
	public void setDoctor_question_gold(String doctor_question_gold) {
		this.doctor_question_gold = doctor_question_gold;
	}
	public String getMy_gold() {
		return my_gold;
	}
	public void setMy_gold(String my_gold) {
		this.my_gold = my_gold;
	}
	public String getUser_outpatient() {
		return user_outpatient;
	}
	public void setUser_outpatient(String user_outpatient) {
		this.user_outpatient = user_outpatient;
	}
	/**
	 * Outpatient fee as text; "" means it was never set.
	 */
	public String getUser_outpatient_price() {
		return user_outpatient_price;
	}
	public void setUser_outpatient_price(String user_outpatient_price) {
		this.user_outpatient_price = user_outpatient_price;
	}
	public String getDoctor_hospital_province() {
		return doctor_hospital_province;
	}
	public void setDoctor_hospital_province(String doctor_hospital_province) {
		this.doctor_hospital_province = doctor_hospital_province;
	}
	public String getDoctor_hospital_city() {
		return doctor_hospital_city;
	}
	public void setDoctor_hospital_city(String doctor_hospital_city) {
		this.doctor_hospital_city = doctor_hospital_city;
	}
	/**
	 * A second favourite flag with the same 0/1 coding as getCollect(); the two are stored
	 * separately and neither setter updates the other.
	 */
	public String getCollect_if() {
		return collect_if;
	}
	public void setCollect_if(String collect_if) {
		this.collect_if = collect_if;
	}
	// 用户权限（null=未查询与医生关系；0= 无限制；1= 免费；2=付费）
	private Interrogation interrogation = new Interrogation();  
	
	
	/**
	 * Not null right after construction, because the field starts as a new Interrogation; it
	 * becomes null only if setInterrogation(null) is called. Serializing a Doctor writes this
	 * object too, so its class must also be Serializable.
	 */
	public Interrogation getInterrogation() {
		return interrogation;
	}
	public void setInterrogation(Interrogation interrogation) {
		this.interrogation = interrogation;
	}
	/**
	 * Returns "0" for unrestricted or "1" for restricted, as text; "" until set.
	 */
	public String getUser_authority() {
		return user_authority;
	}
	public void setUser_authority(String user_authority) {
		this.user_authority = user_authority;
	}
	public String getCollect() {
		return collect;
	}
	public void setCollect(String collect) {
		this.collect = collect;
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
	public String getDoctor_hospital_name() {
		return doctor_hospital_name;
	}
	public void setDoctor_hospital_name(String doctor_hospital_name) {
		this.doctor_hospital_name = doctor_hospital_name;
	}
	public String getQuestion_txt() {
		return question_txt;
	}
	public void setQuestion_txt(String question_txt) {
		this.question_txt = question_txt;
	}
	public String getDoctor_photo() {
		return doctor_photo;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public String getJob_title() {
		return job_title;
	}
	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}
	public String getJob_office() {
		return job_office;
	}
	public void setJob_office(String job_office) {
		this.job_office = job_office;
	}
	public String getJob_adept() {
		return job_adept;
	}
	public void setJob_adept(String job_adept) {
		this.job_adept = job_adept;
	}
	public String getIncome_date() {
		return income_date;
	}
	public void setIncome_date(String income_date) {
		this.income_date = income_date;
	}
	public String getIncome_sum() {
		return income_sum;
	}
	public void setIncome_sum(String income_sum) {
		this.income_sum = income_sum;
	}
	

	
}
