/*
 * Carries one classroom record as a serializable bean. Every field is a String that starts as the
 * empty string, and each has a plain getter and setter with no validation or conversion. Because
 * the class implements Serializable, instances can be written to and read back from a Java object
 * stream. The version identifier below must therefore stay fixed for stored or in-flight copies to
 * keep loading.
 */
package com.alravo.client.model;

import java.io.Serializable;

//课堂类model
public class Classroom implements Serializable {

	/**
	 * Serialization version identifier. Changing it makes previously serialized Classroom
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3058156462951374838L;

	/**
	 * Every field starts as the empty string, so a getter returns "" rather than null for any
	 * field never set. Callers can check isEmpty() instead of testing for null.
	 */
	private String classroom_id = "";// 课堂编号
	private String classroom_name = "";// 课堂标题
	private String classroom_photo = "";// 课堂图片
	private String hospital_name = "";// 名医机构
	private String classroom_date = "";// 课堂时间
	private String nike_name = "";// 用户昵称
	private String classroom_end_date = "";// 课堂结束时间
	private String classroom_addcess = "";// 课堂地址
	/**
	 * Held as text like the other counts. A caller needing a number must parse it, and the default
	 * "" would make Integer.parseInt throw NumberFormatException.
	 */
	private String totalrows_user = "";// 课堂已预约人数
	private String user_id = "";// 课堂老师编号
	private String user_photo = "";// 课堂老师头像
	private String classroom_info = "";// 课堂信息
	private String user_info = "";// 导师信息
	private String classroom_url = "";// 课堂主播
	private String hospital_id = "";// 名医机构编号
	private String hospital_city = "";// 名医机构对应城市
	/**
	 * The flag is kept as a String, so compare it with "1".equals(...) rather than numerically.
	 * The default "" matches neither 0 nor 1.
	 */
	private String check_user = "";// 检查当前用户与导师关系 0：否，1：是
	/**
	 * Share, comment and like counts are strings. Changing one locally means parsing, adding and
	 * writing back through the setter, for example "12" becomes "13".
	 */
	private String classroom_share_count = "";// 转发数
	private String classroom_comment_count = "";// 评论数
    private String classroom_like_count = "";// 点赞数
    
    /**
     * Like state is stored as text, like check_user. Its values are set by whoever fills the bean
     * and are not checked here.
     */
    private String classroom_like_if = "";// 有无点赞
    
    private String insert_user = "";//发布者id标签
    
    /**
     * dateRange and classroom_insert_time are unparsed strings like the date fields above, and no
     * format is enforced on them.
     */
    private String dateRange = "";// 课程时间区间
    private String classroom_insert_time = "";// 课堂发布
    
	public String getDateRange() {
		return dateRange;
	}

	/**
	 * Setters store whatever is passed, including null, which replaces the empty-string default.
	 * Later getters then return null.
	 */
	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public String getUser_info() {
		return user_info;
	}

	public void setUser_info(String user_info) {
		this.user_info = user_info;
	}

	public String getInsert_user() {
		return insert_user;
	}

	public void setInsert_user(String insert_user) {
		this.insert_user = insert_user;
	}

	public String getClassroom_like_count() {
		return classroom_like_count;
	}

	public String getClassroom_like_if() {
		return classroom_like_if;
	}

	public void setClassroom_like_if(String classroom_like_if) {
		this.classroom_like_if = classroom_like_if;
	}

	public void setClassroom_like_count(String classroom_like_count) {
		this.classroom_like_count = classroom_like_count;
	}

	public String getClassroom_comment_count() {
		return classroom_comment_count;
	}

	public void setClassroom_comment_count(String classroom_comment_count) {
		this.classroom_comment_count = classroom_comment_count;
	}

	public String getClassroom_insert_time() {
		return classroom_insert_time;
	}

	public void setClassroom_insert_time(String classroom_insert_time) {
		this.classroom_insert_time = classroom_insert_time;
	}

	public String getClassroom_share_count() {
        return classroom_share_count;
    }

    public void setClassroom_share_count(String classroom_share_count) {
        this.classroom_share_count = classroom_share_count;
    }

    public String getCheck_user() {
		return check_user;
	}

	public void setCheck_user(String check_user) {
		this.check_user = check_user;
	}

	public String getHospital_city() {
		return hospital_city;
	}

	public void setHospital_city(String hospital_city) {
		this.hospital_city = hospital_city;
	}

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getClassroom_url() {
		return classroom_url;
	}

	public void setClassroom_url(String classroom_url) {
		this.classroom_url = classroom_url;
	}

	public String getClassroom_info() {
		return classroom_info;
	}

	public void setClassroom_info(String classroom_info) {
		this.classroom_info = classroom_info;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getNike_name() {
		return nike_name;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getClassroom_end_date() {
		return classroom_end_date;
	}

	public void setClassroom_end_date(String classroom_end_date) {
		this.classroom_end_date = classroom_end_date;
	}

	public String getClassroom_addcess() {
		return classroom_addcess;
	}

	public void setClassroom_addcess(String classroom_addcess) {
		this.classroom_addcess = classroom_addcess;
	}

	public String getTotalrows_user() {
		return totalrows_user;
	}

	public void setTotalrows_user(String totalrows_user) {
		this.totalrows_user = totalrows_user;
	}

	public String getClassroom_id() {
		return classroom_id;
	}

	public void setClassroom_id(String classroom_id) {
		this.classroom_id = classroom_id;
	}

	public String getClassroom_name() {
		return classroom_name;
	}

	public void setClassroom_name(String classroom_name) {
		this.classroom_name = classroom_name;
	}

	public String getClassroom_photo() {
		return classroom_photo;
	}

	public void setClassroom_photo(String classroom_photo) {
		this.classroom_photo = classroom_photo;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getClassroom_date() {
		return classroom_date;
	}

	public void setClassroom_date(String classroom_date) {
		this.classroom_date = classroom_date;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
