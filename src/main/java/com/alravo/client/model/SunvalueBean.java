/*
 * Gathers invitation text and a link together with sunshine index figures: today's value, the
 * running total, the invite count and how much is left to reach the next level. All of these
 * figures are strings. A list of Task_log entries starts empty and is replaced whole by setLogs.
 * The class is Serializable, so every element in that list must also be serializable for
 * serialization to succeed.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SunvalueBean implements Serializable{

	private String invitTitle;// 邀请标题
	private String invitTxt;// 邀请说明文字
	private String invitMumUrl;// 邀请宝妈地址;

	private String daySunnyValue; // 今日阳光指数
	private String sunnyValue;// 累计阳光指数
	private String inviteNum;// 累计邀请宝妈数

	/**
	 * Stored as given; the bean does not derive it from sunnyValue.
	 */
	private String levelUpgrade;// 距离下一级还差多少阳光指数
	private String levelImg;// 放大阳光指数
	
	

	/**
	 * Initialized so getLogs returns an empty list, not null, unless setLogs(null) is called.
	 */
	private ArrayList<Task_log> logs=new ArrayList<Task_log>();
	

	public String getInvitTitle() {
		return invitTitle;
	}

	public void setInvitTitle(String invitTitle) {
		this.invitTitle = invitTitle;
	}

	public String getInvitTxt() {
		return invitTxt;
	}

	public void setInvitTxt(String invitTxt) {
		this.invitTxt = invitTxt;
	}

	public String getInvitMumUrl() {
		return invitMumUrl;
	}

	public void setInvitMumUrl(String invitMumUrl) {
		this.invitMumUrl = invitMumUrl;
	}

	public String getDaySunnyValue() {
		return daySunnyValue;
	}

	public void setDaySunnyValue(String daySunnyValue) {
		this.daySunnyValue = daySunnyValue;
	}

	/**
	 * Returns the list itself, so changes made through it show in this bean.
	 */
	public ArrayList<Task_log> getLogs() {
		return logs;
	}

	public void setLogs(ArrayList<Task_log> logs) {
		this.logs = logs;
	}

	public String getSunnyValue() {
		return sunnyValue;
	}

	public void setSunnyValue(String sunnyValue) {
		this.sunnyValue = sunnyValue;
	}

	public String getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}

	public String getLevelUpgrade() {
		return levelUpgrade;
	}

	public void setLevelUpgrade(String levelUpgrade) {
		this.levelUpgrade = levelUpgrade;
	}

	public String getLevelImg() {
		return levelImg;
	}

	public void setLevelImg(String levelImg) {
		this.levelImg = levelImg;
	}

}
