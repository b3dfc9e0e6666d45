/*
 * Holds the current patient's ID, name, birth date and phone number as strings, each with a getter
 * and setter. It is Serializable and uses a fixed serial version ID.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * @ClassName: VisitInfoModel.java
 * @Description: 需要一个结构保存当前的访问人
 * 
 */
public class VisitInfoModel implements Serializable {

	private static final long serialVersionUID = 8803696130810854378L;

	// 用户的id,对应后台数据中的info_id
	private String id;

	// 就诊人姓名
	private String info_name;

	// 就诊人出生日期
	private String info_birthday;

	// 就诊人电话
	private String info_tel;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfo_name() {
		return info_name;
	}

	public void setInfo_name(String info_name) {
		this.info_name = info_name;
	}

	public String getInfo_birthday() {
		return info_birthday;
	}

	public void setInfo_birthday(String info_birthday) {
		this.info_birthday = info_birthday;
	}

	public String getInfo_tel() {
		return info_tel;
	}

	public void setInfo_tel(String info_tel) {
		this.info_tel = info_tel;
	}

	/**
	 * Sets the name, birthday and phone but not id, which stays null until setId is called.
	 */
	public VisitInfoModel(String info_name, String info_birthday,
			String info_tel) {
		super();
		this.info_name = info_name;
		this.info_birthday = info_birthday;
		this.info_tel = info_tel;
	}

	/**
	 * Leaves all four fields null; it must stay, because declaring the three-argument constructor
	 * removes the implicit one.
	 */
	public VisitInfoModel() {
		super();
	}

}
