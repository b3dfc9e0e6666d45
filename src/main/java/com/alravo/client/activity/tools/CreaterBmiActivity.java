/*
 * Lets the user enter or replace a pregnancy BMI baseline: height, pre-pregnancy weight, current
 * weight and a start date. initdata loads the user from preferences and the latest stored baseline
 * through BmiDao, then fills the fields from that baseline or picks a default date. Both action
 * buttons run the same save in addUserbmi and ask for confirmation only when a baseline already
 * exists. They differ only in the screen opened afterwards. A save replaces the old baseline,
 * inserts a version row, then finishes this activity.
 */
package com.alravo.client.activity.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.Bmi_version;
import com.alravo.client.model.User;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

public class CreaterBmiActivity extends BaseActivity {
	/**
	 * Assigned in setContentView. The listeners, the DAO and the toasts all use it, so that hook
	 * must run before the others.
	 */
	private Context context;
	private TextView look_bmi, add_bmi, firsttime;
	private EditText firsthight, firstweight, createweight;
	private User user;
	private BmiDao bmiDao;
	/**
	 * Latest baseline found at load time, or null when none exists. Whether it is set decides if a
	 * reset prompt appears and if addUserbmi deletes the old record.
	 */
	private Bmi_User bmi_User;// 用户Bmi标准

	@Override
	protected void setContentView() {
		setContentView(R.layout.updatebmi);
		context = this;

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("设置孕期BMI基准");
		look_bmi = (TextView) findViewById(R.id.look_bmi);
		add_bmi = (TextView) findViewById(R.id.add_bmi);
		firsthight = (EditText) findViewById(R.id.firsthight);
		firstweight = (EditText) findViewById(R.id.firstweight);
		createweight = (EditText) findViewById(R.id.createweight);
		firsttime = (TextView) findViewById(R.id.firsttime);
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {
		firsttime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type string "4" is handed on unchanged to DateCustomView, which writes the
				// chosen date back into firsttime.
				showDateTimePicker(firsttime, firsttime.getText().toString(),
						"4");
			}
		});
		look_bmi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a stored baseline the save replaces data, so it waits for the positive
				// button. Otherwise it runs at once.
				if (bmi_User != null) {
					new AlertDialog.Builder(context)
							.setTitle("确实是否重置")
							.setMessage("清除数据，开始新的旅程！")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										// Empty handler: the negative button just closes the
										// prompt and nothing is saved.
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									})
							.setPositiveButton("重置",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// 1，直接进入bmi的图
											addUserbmi(1);
										}
									}).show();
				} else {
					addUserbmi(1);
				}

			}
		});

		// Same flow as look_bmi but passes 2, so a completed save opens AddBmiActivity instead of
		// BmiActivity.
		add_bmi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bmi_User != null) {
					new AlertDialog.Builder(context)
							.setTitle("确实是否重置")
							.setMessage("清除数据，开始新的旅程！")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									})
							.setPositiveButton("重置",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// 2,进入添加bmi基准的页面
											addUserbmi(2);
										}
									}).show();
				} else {
					// 2,进入添加bmi基准的页面
					addUserbmi(2);
				}

			}
		});
	}

	@Override
	protected void initdata() {
		bmiDao = new BmiDao(context);
		user = MyPreferences.getUser(context);
		// Reads the user's most recent baseline by user id. user must be non-null here, since
		// getUserid is called on it directly.
		bmi_User = bmiDao.findbmi_user_LIMIT(user.getUserid());
		if (bmi_User == null) {
			add_bmi.setText("增加更多");
			// With no baseline, the date field starts at the due date from preferences. When that
			// is an empty string, it starts at today's date.
			if (user.getUser_duedate().equals("")) {
				firsttime.setText(TimeUtil.getTimeYMD());
			} else {
				firsttime.setText(user.getUser_duedate());
			}
		} else {
			firsthight.setText(bmi_User.getFirsthight());
			firstweight.setText(bmi_User.getFirstweight());
			createweight.setText(bmi_User.getCreateweight());
			firsttime.setText(bmi_User.getFirsttime());
		}
	}

	/**
	 * 添加bmi基准数据
	 * 
	 * @param type
	 *            1,进入bmi的图,2,进入添加bmi基准的页面
	 */
	private void addUserbmi(int type) {
		// The checks run in order and stop at the first empty field, so only one toast shows.
		// Whitespace-only input counts as empty.
		if (firsthight.getText().toString().trim().length() < 1) {
			Toast.makeText(context, "身高不能为空", Toast.LENGTH_SHORT).show();
		} else if (firstweight.getText().toString().trim().length() < 1) {
			Toast.makeText(context, "孕前体重不能为空", Toast.LENGTH_SHORT).show();
		} else if (createweight.getText().toString().trim().length() < 1) {
			Toast.makeText(context, "当前体重不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// A confirmed reset removes the stored baseline only once every field is filled.
			if (this.bmi_User != null) {
				bmiDao.deleteBmi_user(user.getUserid());
			}
			// This local variable shadows the field, so this.bmi_User above still refers to the
			// baseline loaded in initdata.
			Bmi_User bmi_User = new Bmi_User();
			bmi_User.setUid(Util.getUid());
			bmi_User.setUserid(user.getUserid());
			bmi_User.setFirsthight(firsthight.getText().toString());
			bmi_User.setFirstweight(firstweight.getText().toString());
			bmi_User.setCreateweight(createweight.getText().toString());
			// createtime takes today's date when TimeUtil.isbig is true for the entered date, and
			// the entered date otherwise. firsttime keeps the entered value in both cases.
			if (TimeUtil.isbig(firsttime.getText().toString().trim())) {
				bmi_User.setCreatetime(TimeUtil.getTimeYMD());
			} else {
				bmi_User.setCreatetime(firsttime.getText().toString().trim());
			}
			bmi_User.setFirsttime(firsttime.getText().toString().trim());
			bmi_User.setUpdatetime(TimeUtil.gettimeYMDkkms());
			bmi_User.setStatus("1");
			// The record and its version row are written only when isBmi_User reports no matching
			// record. The activity still finishes and navigates either way.
			if (!bmiDao.isBmi_User(bmi_User)) {
				bmiDao.insertBmi_User(bmi_User);
				Bmi_version bmi_version = new Bmi_version();
				bmi_version.setUid(Util.getUid());
				bmi_version.setUserid(user.getUserid());
				bmi_version.setAttachment("");
				bmi_version.setCreatetime(TimeUtil.gettimeYMDkkms());
				bmi_version.setUpdatetime(TimeUtil.gettimeYMDkkms());
				// The version number steps by 2: a stored ver of "0" gives "2", and "4" gives "6".
				// parseInt throws if ver is not numeric.
				String ver = bmiDao.findBmi_version_ver(user.getUserid());
				if (ver.equals("0")) {
					bmi_version.setVer("2");
				} else {
					bmi_version.setVer(""
							+ (Integer.parseInt(ver) + 2));
				}
				bmi_version.setStatus("1");
				bmiDao.insertBmi_version(bmi_version);
			}
			// finish only marks the activity to close, so the startActivity call below still runs.
			finish();
			// 1，直接进入bmi的图
			if (type == 1) {
				Intent intent = new Intent(context, BmiActivity.class);
				startActivity(intent);
				// 2,进入添加bmi基准的页面
			} else {
				Intent intent = new Intent(context, AddBmiActivity.class);
				startActivity(intent);
			}
		}
	}

	private void showDateTimePicker(TextView textView, String time, String type) {
		// Null or empty text falls back to today's date, so the picker never receives an empty
		// time.
		if (time == null || time.equals("")) {
			time = TimeUtil.getTimeYMD();
		}
		DateCustomView.showDateTimePicker(context, textView, time, type);
	}

}
