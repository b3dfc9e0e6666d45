/*
 * Like ClinicVisitDoctorAdapter, the constructor only forwards the context and doctor list to
 * DocClinicListAdapter and adds nothing else.
 */
package com.alravo.client.adapter;

import android.content.Context;

import com.alravo.client.model.ClinicDoctorModel;

import java.util.ArrayList;

/**
 * 已关注的门诊医生列表；行的绑定与 DocClinicListAdapter 相同
 */
public class ClinicVisitDoctorAdapter2 extends DocClinicListAdapter {

	public ClinicVisitDoctorAdapter2(Context context, ArrayList<ClinicDoctorModel> visits) {
		super(context, visits);
	}
}
