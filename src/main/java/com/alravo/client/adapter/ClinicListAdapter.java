/*
 * Adds no behavior of its own: the constructor passes the context and doctor list to
 * HospitalListAdapter, which supplies everything else.
 */
package com.alravo.client.adapter;

import android.content.Context;

import com.alravo.client.model.ClinicDoctorModel;

import java.util.ArrayList;

/**
 * 门诊搜索结果中的医院列表；行的绑定与 HospitalListAdapter 相同
 */
public class ClinicListAdapter extends HospitalListAdapter {

	public ClinicListAdapter(Context context, ArrayList<ClinicDoctorModel> visits) {
		super(context, visits);
	}
}
