package com.alravo.client.model;

import java.util.List;

/**
 * data.list of the record list replies; rows are records and year headers.
 */
public class MedicialRecordData extends ListBaseEntity {
	public List<MedicalRecordEntity> gridModel;
}
