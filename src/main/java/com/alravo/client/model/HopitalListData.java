package com.alravo.client.model;

import java.util.List;

/**
 * data of /api/visit/v1/hospital/list: one page of hospitals and the city they are in.
 */
public class HopitalListData {
	public HospitalList hospitalList;
	public String cityName; // 城市信息
	public String cityIndex; // 城市首字母

	public static class HospitalList extends ListBaseEntity {
		public List<HospitalEntity> gridModel;
	}
}
