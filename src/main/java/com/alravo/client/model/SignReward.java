/*
 * Describes one check-in reward: its ID, name, number of consecutive days, type, and two reward
 * values. Each is a String with a plain getter and setter, and all start null.
 */
package com.alravo.client.model;

/**
 * 签到奖励
 */
public class SignReward {
	
	//签到奖励id
	private String attendance_id;
	
	//签到奖励名称
	private String attendance_name;
	
	//签到持续天数（全勤的时候会有此数据）
	private String attendance_day;
	
	//汪币类型	0为汪币、1为红包
	private String attendance_type;
	
	//签到奖励1
	private String attendance_reward1;
	
	//签到奖励2
	private String attendance_reward2;
	
	public String getAttendance_id() {
		return attendance_id;
	}
	public void setAttendance_id(String attendance_id) {
		this.attendance_id = attendance_id;
	}
	public String getAttendance_name() {
		return attendance_name;
	}
	public void setAttendance_name(String attendance_name) {
		this.attendance_name = attendance_name;
	}
	public String getAttendance_day() {
		return attendance_day;
	}
	/**
	 * May stay null for a reward with no day count, per the field's note; callers reading it
	 * should allow for null.
	 */
	public void setAttendance_day(String attendance_day) {
		this.attendance_day = attendance_day;
	}
	/**
	 * Returns the type as set; nothing here checks that it is "0" or "1", so any other string
	 * passes through unchanged.
	 */
	public String getAttendance_type() {
		return attendance_type;
	}
	public void setAttendance_type(String attendance_type) {
		this.attendance_type = attendance_type;
	}
	/**
	 * The two reward values are independent strings; the bean does not relate either one to
	 * attendance_type.
	 */
	public String getAttendance_reward1() {
		return attendance_reward1;
	}
	public void setAttendance_reward1(String attendance_reward1) {
		this.attendance_reward1 = attendance_reward1;
	}
	public String getAttendance_reward2() {
		return attendance_reward2;
	}
	public void setAttendance_reward2(String attendance_reward2) {
		this.attendance_reward2 = attendance_reward2;
	}
	
	
}
