/*
 * Acts as the menu for school statistics: four text entries each start another activity with no
 * intent extras, and they are wired up in setOnClickListener.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

/**
 * 学堂统计的界面
 */

public class SchoolAnalysisIndex extends BaseActivity {

	private Context context;
	private TextView tv_class;
	private TextView tv_doctor, tv_user, analysis_tv;

	@Override
	protected void setContentView() {
		setContentView(R.layout.schoolanalysisindex);
		// context is kept so that the anonymous click listeners below can build Intents with it.
		context = this;
	}

	@Override
	protected void initView() {
		// 标题
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("学堂统计分析");
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_doctor = (TextView) findViewById(R.id.tv_doctor);
		analysis_tv = (TextView) findViewById(R.id.analysis_tv);
		tv_user = (TextView) findViewById(R.id.tv_user);

	}

	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {

		// 用户统计
		tv_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, UserAnalysisActivity.class));

			}
		});
		// 课堂统计
		tv_class.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens PersonHistogramActivity without the "id" extra, so its getIntExtra falls
				// back to the default 0.
				startActivity(new Intent(context, PersonHistogramActivity.class));
			}
		});

		// 医生统计
		tv_doctor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The doctor entry starts DeprecatedDoctorDetailActivity; DoctorAnalysisActivity,
				// which reads a "time" extra, is not started from this screen.
				startActivity(new Intent(context, DeprecatedDoctorDetailActivity.class));
			}

		});

		// 个人统计

		analysis_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The personal-statistics entry starts RegisterSignActivity, whose shown code
				// reads no extras.
				Intent intent = new Intent(context, RegisterSignActivity.class);
				startActivity(intent);

			}

		});

	}

	public void goBack(View v) {
		finish();
	}
}
