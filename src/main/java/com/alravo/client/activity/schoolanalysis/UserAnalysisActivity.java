/*
 * Lists users in a RefreshListView with load-more turned off, filled with eight sample rows
 * through UserAnalysisAdapter. Above the list is a month label that arrows or a year-and-month
 * picker change. Tapping a row past the first position, or calling goRelease, opens
 * UserDetailAnalysisActivity with no extras.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.UserAnalysisAdapter;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.model.User;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 用户分析
 */
public class UserAnalysisActivity extends BaseActivity {
	private UserAnalysisAdapter userAdapter;
	private ArrayList<User> list = new ArrayList<User>();
	private RefreshListView lv;

	private ImageView imv_right, img_left, img_right;
	protected int num;

	private TextView tv_yearandmonth;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_user_analysis);

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("用户分析");
		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
		imv_right = (ImageView) findViewById(R.id.imv_right);
		imv_right.setBackgroundResource(R.drawable.ss);
		lv = (RefreshListView) findViewById(R.id.lv);
		lv.setCanLoadMore(false);

		tv_yearandmonth = (TextView) findViewById(R.id.tv_yearandmonth);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
	}

	@Override
	protected void initdata() {

		// A single User is reused for all eight entries, so the list holds one object eight times
		// and every row reflects its latest values.
		User user = new User();

		for (int i = 0; i < 8; i++) {
			user.setNike_name("呵呵");
			user.setUser_name("13000000000");
			user.setWeek("12");
			list.add(user);

		}

		userAdapter = new UserAnalysisAdapter(context, list);
		lv.setAdapter(userAdapter);

	}

	@Override
	protected void setOnClickListener() {

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Position 0 is ignored; only later positions open the detail screen, and the
				// tapped row is not passed along.
				if (position > 0) {
					startActivity(new Intent(context, UserDetailAnalysisActivity.class));
				}

			}
		});

		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sign of num is what tells setdate which way to move the month.
				num = -1;
				setdate();
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				num = 1;
				setdate();
			}
		});

		tv_yearandmonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String datestr = tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-") + "01";

				DateCustomView.showDateTimePickerForYearAndMonth(context, tv_yearandmonth, datestr, new ChatCallback() {
					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						switch (PchatFlg) {

						}

					}
				});

			}
		});

	}

	/**
	 * Rebuilds a YYYY-MM-01 string from the YYYY年MM月 label, lets TimeUtil.formatDate apply num to
	 * it, and shows the result in the same label format; the list contents are not reloaded for
	 * the new month.
	 */
	private void setdate() {
		String datestr = tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-") + "01";
		String timeStr = TimeUtil.formatDate(datestr, num, "%04d年%02d月");
		tv_yearandmonth.setText(timeStr);

		// Only an exact match with this fixed month string disables the left arrow; it is
		// re-enabled on every other value.
		if (tv_yearandmonth.getText().equals("2015年01月")) {
			img_left.setEnabled(false);
		} else {
			img_left.setEnabled(true);
		}

	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * Opens the detail screen without any user data, the same as tapping a row.
	 */
	public void goRelease(View v) {
		startActivity(new Intent(context, UserDetailAnalysisActivity.class));
	}

}
