/*
 * Serializable bean for one circle, with ten String fields and two lists of CircleAdminBean for
 * admins and moderators. The String fields start as empty strings and the lists as empty
 * ArrayLists, so a fresh instance has no nulls. The setters store whatever they are given,
 * including null.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleListBean implements Serializable {

	/**
	 * A fixed ID of 1 keeps serialized instances compatible while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	private String bbsId = "";
	/**
	 * 标题
	 */
	private String bbsTitle = "";
	/**
	 * LOGO
	 */
	private String bbsIco = "";
	/**
	 * 简介
	 */
	private String bbsInfo = "";
	/**
	 * Defaults to an empty string like the other text fields.
	 */
	private String bbsPhoto = "";

	/**
	 * 今日话题
	 */
	private String bbsDayTopic = "";
	/**
	 * 类型
	 */
	private String bbsType = "";
	/**
	 * 圈子介绍
	 */
	private String bbsMemo = "";
	/**
	 * 圈子贴数
	 */
	private String bbsDayInjon = "";
	/**
	 * 管理员
	 */
	private List<CircleAdminBean> admin = new ArrayList<CircleAdminBean>();
	/**
	 * 版主
	 */
	private List<CircleAdminBean> moderator = new ArrayList<CircleAdminBean>();

	/**
	 * Returns the live list, so changes by callers alter this bean's state.
	 */
	public List<CircleAdminBean> getAdmin() {
		return admin;
	}

	/**
	 * Replaces the list reference without copying; passing null makes getAdmin return null.
	 */
	public void setAdmin(List<CircleAdminBean> admin) {
		this.admin = admin;
	}

	public List<CircleAdminBean> getModerator() {
		return moderator;
	}

	/**
	 * Same rule as setAdmin: the list is stored as given, null included.
	 */
	public void setModerator(List<CircleAdminBean> moderator) {
		this.moderator = moderator;
	}

	public String getBbsId() {
		return bbsId;
	}

	public void setBbsId(String bbsId) {
		this.bbsId = bbsId;
	}

	public String getBbsTitle() {
		return bbsTitle;
	}

	public void setBbsTitle(String bbsTitle) {
		this.bbsTitle = bbsTitle;
	}

	public String getBbsIco() {
		return bbsIco;
	}

	public void setBbsIco(String bbsIco) {
		this.bbsIco = bbsIco;
	}

	public String getBbsInfo() {
		return bbsInfo;
	}

	public void setBbsInfo(String bbsInfo) {
		this.bbsInfo = bbsInfo;
	}

	public String getBbsPhoto() {
		return bbsPhoto;
	}

	public void setBbsPhoto(String bbsPhoto) {
		this.bbsPhoto = bbsPhoto;
	}

	public String getBbsDayTopic() {
		return bbsDayTopic;
	}

	public void setBbsDayTopic(String bbsDayTopic) {
		this.bbsDayTopic = bbsDayTopic;
	}

	public String getBbsType() {
		return bbsType;
	}

	public void setBbsType(String bbsType) {
		this.bbsType = bbsType;
	}

	public String getBbsMemo() {
		return bbsMemo;
	}

	public void setBbsMemo(String bbsMemo) {
		this.bbsMemo = bbsMemo;
	}

	/**
	 * Holds the post count as a String, empty by default, so callers must parse it before doing
	 * arithmetic.
	 */
	public String getBbsDayInjon() {
		return bbsDayInjon;
	}

	public void setBbsDayInjon(String bbsDayInjon) {
		this.bbsDayInjon = bbsDayInjon;
	}
}
