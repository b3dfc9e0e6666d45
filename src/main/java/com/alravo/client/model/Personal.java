/*
 * Describes a personal doctor offer through public fields, most of which also have getters and
 * setters, so the same values can be read either directly or through accessors.
 */
package com.alravo.client.model;

public class Personal {
	public String id;
	/*
	 * 私人医生姓名
	 */
	public String pDoctorName;
	/*
	 * 医生职称
	 */
	public String pDoctorTitle;
	/*
	 * 私人医生描述
	 */
	public String pDoctorDesc;
	/*
	 * 广告图地址
	 */
	public String advImageUrl;
	/*
	 * 购买人数
	 */
	public String userNum;

	/**
	 * Has no getter or setter, so it is reachable only through the public field.
	 */
	public String claimDesc;

	public String buyDesc;

	public String doctorCompetencyDesc;

	public String getDoctorCompetencyDesc() {
		return doctorCompetencyDesc;
	}

	public void setDoctorCompetencyDesc(String doctorCompetencyDesc) {
		this.doctorCompetencyDesc = doctorCompetencyDesc;
	}

	public String getBuyDesc() {
		return buyDesc;
	}

	public void setBuyDesc(String buyDesc) {
		this.buyDesc = buyDesc;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessors for pDoctorName and pDoctorTitle use a lower-case p after get and set, while
	 * those for pDoctorDesc use an upper-case P, so callers must match each spelling exactly.
	 */
	public String getpDoctorName() {
		return pDoctorName;
	}

	public void setpDoctorName(String pDoctorName) {
		this.pDoctorName = pDoctorName;
	}

	public String getpDoctorTitle() {
		return pDoctorTitle;
	}

	public void setpDoctorTitle(String pDoctorTitle) {
		this.pDoctorTitle = pDoctorTitle;
	}

	/**
	 * Upper-case P here, unlike the two accessors above.
	 */
	public String getPDoctorDesc() {
		return pDoctorDesc;
	}

	public void setPDoctorDesc(String pDoctorDesc) {
		this.pDoctorDesc = pDoctorDesc;
	}

	public String getAdvImageUrl() {
		return advImageUrl;
	}

	public void setAdvImageUrl(String advImageUrl) {
		this.advImageUrl = advImageUrl;
	}
}
