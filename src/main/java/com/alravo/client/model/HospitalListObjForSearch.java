package com.alravo.client.model;

import java.util.List;

/**
 * The hospital half of a clinic search reply; each row is a ClinicOrHospitalEntity.
 */
public class HospitalListObjForSearch extends ListBaseEntity {
	public List<ClinicOrHospitalEntity> gridModel; // 医院信息
}
