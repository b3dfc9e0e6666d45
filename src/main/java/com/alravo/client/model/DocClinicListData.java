/*
 * Pairs a page of doctor listings with its city name and index.
 */
package com.alravo.client.model;

public class DocClinicListData {

	public DocClinicListEntity doctorList; // 数据信息
	public String cityName; // 城市信息
	public String cityIndex; // 城市首字母
}
