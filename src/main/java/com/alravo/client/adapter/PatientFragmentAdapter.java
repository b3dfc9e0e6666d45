/*
 * Feeds a view pager with one MedicalRecordFragment per page, either from a ready list or built
 * from a patient list. The page count and the pages come straight from the fragments list.
 * getItemPosition always returns POSITION_NONE, so after notifyDataSetChanged the pager drops its
 * current pages and calls getItem again, which picks up any change to the list.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alravo.client.activity.medicalrecord.MedicalRecordFragment;
import com.alravo.client.model.PatientEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientFragmentAdapter extends FragmentStatePagerAdapter {
	private Context context;
	private ArrayList<MedicalRecordFragment> fragments = null;
	private List<PatientEntity> patientList;

	public PatientFragmentAdapter(Context context, FragmentManager fm,
			ArrayList<MedicalRecordFragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.notifyDataSetChanged();
	}

	public PatientFragmentAdapter(Context context, FragmentManager fm,
			List<PatientEntity> patientList) {
		super(fm);
		this.context = context;
		this.patientList = patientList;
		this.fragments = new ArrayList<MedicalRecordFragment>();
		// Builds the fragments in patient order, passing each patient with its index, so page i
		// shows patientList.get(i). A null patientList throws here.
		for (int i = 0; i < patientList.size(); i++)
			fragments.add(MedicalRecordFragment.newInstance(patientList.get(i), i));
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// For example, if the second of three fragments is removed and the adapter notified, the
		// old third page is rebuilt at position 1.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
