/*
 * Shows a grid of doctor statistics: the title is built from the "time" intent extra, and the grid
 * is filled with nine rows of fixed sample values through DoctorDataAdapter.
 */
package com.alravo.client.activity.schoolanalysis;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.DoctorDataAdapter;
import com.alravo.client.model.DoctorData;

import java.util.ArrayList;

/**
 * 医生统计
 */
public class DoctorAnalysisActivity extends BaseActivity {
	private DoctorDataAdapter doctorAdapter;
	private GridView lv;
	private ArrayList<DoctorData> list = new ArrayList<DoctorData>();
	private String time;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_docotoranalysis);

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		lv = (GridView) findViewById(R.id.lv);
	}

	@Override
	protected void initdata() {
		this.time = getIntent().getStringExtra("time");

		// When the "time" extra is missing, time is null and string concatenation puts the text
		// null in front of the suffix.
		mTvTitle.setText(time + "医生统计");
		DoctorData doctor = new DoctorData();

		// One DoctorData instance is reused, so the list holds nine references to the same object
		// and every row shows whatever values it last received.
		for (int i = 0; i < 9; i++) {
			doctor.setName("梅长苏 ");
			doctor.setSign_number("签到数：102");
			doctor.setAdd_number("新增数：54");
			doctor.setCost("¥90");
			list.add(doctor);
		}

		doctorAdapter = new DoctorDataAdapter(context, list);
		lv.setAdapter(doctorAdapter);

	}

	@Override
	protected void setOnClickListener() {

	}

	public void goBack(View v) {
		finish();
	}
}
