/*
 * Shows user detail records in a RefreshListView with load-more turned off, filled through
 * UserSchoolAdapter with six sample AnalyClassModel entries of five string fields each. A details
 * panel starts hidden and is revealed by search, which has the View-argument signature of an XML
 * click handler.
 */
package com.alravo.client.activity.schoolanalysis;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.UserSchoolAdapter;
import com.alravo.client.model.AnalyClassModel;
import com.alravo.client.model.Doctor;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 用户详情
 */
public class UserDetailAnalysisActivity extends BaseActivity {
	private RefreshListView lv;
	private LinearLayout lin_user_details;
	private ArrayList<Doctor> list = new ArrayList<Doctor>();

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_user_dateils_analysis);

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("用户详情");

		lin_user_details = (LinearLayout) findViewById(R.id.lin_user_details);
		// Hidden at start so that it appears only after search is called; nothing in this class
		// hides it again.
		lin_user_details.setVisibility(View.GONE);

		lv = (RefreshListView) findViewById(R.id.lv);
		lv.setCanLoadMore(false);

	}

	@Override
	protected void initdata() {

		// The adapter is built from a fresh list returned by getAnaList on each initdata call.
		UserSchoolAdapter adapter = new UserSchoolAdapter(context, getAnaList());
		lv.setAdapter(adapter);

	}

	@Override
	protected void setOnClickListener() {

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}
		});

	}

	public void goBack(View v) {
		finish();
	}

	public void search(View v) {
		lin_user_details.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a new list on every call, so no two callers share entries.
	 */
	private ArrayList<AnalyClassModel> getAnaList() {
		ArrayList<AnalyClassModel> analist = new ArrayList<AnalyClassModel>();

		analist.add(new AnalyClassModel("母乳喂养", "100", "12", "2015-02-04", "25"));
		analist.add(new AnalyClassModel("快乐分娩", "200", "19", "2015-04-04", "25"));
		analist.add(new AnalyClassModel("孕期营养", "300", "16", "2015-05-12", "35"));
		analist.add(new AnalyClassModel("新生儿护理", "400", "45", "2015-02-04", "25"));
		analist.add(new AnalyClassModel("母乳喂养1", "500", "56", "2015-02-04", "25"));
		analist.add(new AnalyClassModel("母乳喂养2", "40", "2", "2015-02-04", "25"));

		return analist;

	}

}
