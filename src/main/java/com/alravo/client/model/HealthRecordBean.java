/*
 * Health record for one user, with identity, body measures, city, household province, clinic,
 * pregnancy and child details held as public text fields. It also holds a list of case entries and
 * a list of province pairs, and both lists start empty. clearSetData empties only caseSet and
 * leaves provinceSet as it is, and toString joins the fields into one readable string.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 健康档案数据bean
 * 
 * 
 */
public class HealthRecordBean implements Serializable {
	public String user_key;
	public String name;
	public String ehrId;
	public String age;
	public String babyCount;
	public String sex;
	public String birthday;
	public String ossURL;
	// 身高
	public String height;
	// 体重
	public String weight;
	// 现居住城市
	public String cityName;
	public String cityId;
	// 户籍
	public String provinceId;
	public String provinceName;
	// 所属诊所
	public String hospitalId;
	public String hospitalName;
	// 是否孕期
	public String hasPregnancy;
	// 预产期
	public String dueData;
	// 是否有小孩
	public String hasBaby;
	// 孩子性别
	public String babySex;
	// 出生时间
	public String babyBirthday;
	public ArrayList<HealthCase> caseSet = new ArrayList<HealthCase>();
	public ArrayList<Province> provinceSet = new ArrayList<Province>();

	/**
	 * Clears the list in place, so any caller holding the same list also sees it empty.
	 */
	public void clearSetData() {
		caseSet.clear();
	}

	public static class HealthCase implements Serializable {
		public String id;
		public String ehrId;
		// 问诊日期
		public String date;
		// 体征
		public String symptom;
		// 医嘱
		public String doctorAdvice;
		public String regTime;
	}

	/**
	 * A codename/codevalue text pair; provinceSet holds these.
	 */
	public static class Province implements Serializable {
		public String codename;
		public String codevalue;
	}

	@Override
	public String toString() {
		// The lists print through their elements' toString, which HealthCase and Province do not
		// override, so each entry appears as a class name and hash code.
		return "HealthRecordBean [user_key=" + user_key + ", name=" + name + ", ehrId=" + ehrId + ", age=" + age
				+ ", sex=" + sex + ", ossURL=" + ossURL + ", birthday=" + birthday + ", height=" + height + ", weight="
				+ weight + ", cityName=" + cityName + ", cityId=" + cityId + ", provinceId=" + provinceId
				+ ", provinceName=" + provinceName + ", hospitalId=" + hospitalId + ", hospitalName=" + hospitalName
				+ ", hasPregnancy=" + hasPregnancy + ", dueData=" + dueData + ", hasBaby=" + hasBaby + ", babySex="
				+ babySex + ", babyBirthday=" + babyBirthday + ", caseSet=" + caseSet + ", provinceSet=" + provinceSet
				+ "]";
	}

}
