/*
 * Wraps a combined search response: a hospital list, a doctor list and a fallback city.
 */
package com.alravo.client.model;

public class ClinicOrHospitalSearchResult {
	//hospitalList:医院List，doctorList:医生List，cityIndex: 搜索结果为空时，推荐城市，cityName: 搜索结果为空时，推荐城市
	public HospitalListObjForSearch hospitalList;
	public DocClinicListEntityForSearch doctorList;
	public String cityIndex;
	public String cityName;
}
