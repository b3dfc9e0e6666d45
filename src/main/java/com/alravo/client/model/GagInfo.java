/*
 * Two lists of admin-action records, one for time-based muting and one for text-based muting. The
 * no-argument constructor leaves both lists null, while the two-argument constructor stores the
 * given lists without copying them.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 禁言信息，列表；分别用于封控调用接口和提问谈论时仅判断gag_txt返回的信息，显示时优先判断gag_time返回内容
 *
 */
public class GagInfo implements Serializable{

	/**
	 * 时间禁言权限：用户禁言状态（0= 未禁言；1= 禁言，返回的用户禁言原因）
	 */
	private ArrayList<AdminActionInfo> gag_time;
	/**
	 * 文字禁言权限：用户禁言状态（0= 未禁言；1= 禁言，返回的用户禁言原因）
	 */
	private ArrayList<AdminActionInfo> gag_txt;
	public ArrayList<AdminActionInfo> getGag_time() {
		return gag_time;
	}
	public void setGag_time(ArrayList<AdminActionInfo> gag_time) {
		this.gag_time = gag_time;
	}
	public ArrayList<AdminActionInfo> getGag_txt() {
		return gag_txt;
	}
	public void setGag_txt(ArrayList<AdminActionInfo> gag_txt) {
		this.gag_txt = gag_txt;
	}
	
	/**
	 * Stores the passed references directly, so later changes to those lists show through this
	 * object.
	 */
	public GagInfo(ArrayList<AdminActionInfo> gag_time, ArrayList<AdminActionInfo> gag_txt) {
		super();
		this.gag_time = gag_time;
		this.gag_txt = gag_txt;
	}
	public GagInfo() {
		super();
		
	}
	
	
}
