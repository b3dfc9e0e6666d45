/*
 * Adds nothing to DocClinicListAdapter; the constructor only forwards the context and the doctor
 * list to it.
 */
package com.alravo.client.adapter;

import android.content.Context;

import com.alravo.client.model.ClinicDoctorModel;

import java.util.ArrayList;

/**
 * 门诊医生列表；行的绑定与 DocClinicListAdapter 相同
 */
public class ClinicVisitDoctorAdapter extends DocClinicListAdapter {

	public ClinicVisitDoctorAdapter(Context context, ArrayList<ClinicDoctorModel> visits) {
		super(context, visits);
	}
}
