package com.alravo.client.model;

import java.util.List;

/**
 * data of /api/cmr/patient/v1/illness/get: the chosen illnesses and the free description.
 */
public class MedicalHistoryPatient {
	public List<IllnessBean> illness;
	public String desc;
}
