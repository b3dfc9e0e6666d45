/*
 * Shows one clinic doctor's details and lets the user favorite the doctor or go on to book an
 * appointment. initdata reads the doctor id, booking eligibility and price from the launching
 * Intent, styles the submit button, and calls user_Info. user_Info posts the id to user_info.php
 * and, in its callback, fills the views, records doctorName and sets the favorite flag qcollectIf.
 * Tapping the heart runs questionCollect, which uses qcollectIf to pick the add or delete endpoint
 * and flips the flag and icon only when the reply's run number is "1". submit forwards the id,
 * doctorName and price to FillintheVisits.
 */
package com.alravo.client.activity.visits;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.User;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 门诊医生详情
 */
public class VisitsDoctorDetails extends BaseActivity{

	/**
	 * Set in setContentView and registered in ClientApplication.activities; the anonymous
	 * callbacks and the inner task pass it wherever a Context is needed.
	 */
	private VisitsDoctorDetails context;
	private TextView expter_name, job_office, job_title, expert_textview_fans,// 医生姓名,科室,标题,粉丝数
	doctor_hospital_name, expert_shoucang, job_adept, submit_tv;// 医院,收藏
	private ImageView shoucang, expter_imageview_photo;
	private LinearLayout title_right_tv_lin;
	private TextView title_right_tv;
	/**
	 * Starts false, becomes true when user_Info sees collect_if "Y", and is toggled by
	 * questionCollect on success; it decides which endpoint the next tap calls.
	 */
	private boolean qcollectIf;// 是否收藏
	/**
	 * Stays empty when the activity is started without extras, because user_Info is then never
	 * called.
	 */
	private String doctor_id = "";// 医生ID
	private String cost;//订单价格
	/**
	 * Overwritten in initdata by Bundle.getBoolean, which gives false when the "isSubscribe" extra
	 * is absent, so a missing key disables booking.
	 */
	private Boolean isSubscribe = true;// 是否有预约资格

	@Override
	protected void setContentView() {
		setContentView(R.layout.visitsdoctordetails);
		context = this;
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("门诊预约");
		
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		// Clearing the background makes the right title item show as plain text reading 预约须知.
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("预约须知");
		
		expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
		expter_name = (TextView) findViewById(R.id.expter_name);
		job_office = (TextView) findViewById(R.id.job_office);
		job_title = (TextView) findViewById(R.id.job_title);

		doctor_hospital_name = (TextView) findViewById(R.id.doctor_hospital_name);
		expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		expert_shoucang = (TextView) findViewById(R.id.expert_shoucang);

		job_adept = (TextView) findViewById(R.id.job_adept);
		submit_tv = (TextView) findViewById(R.id.submit_tv);
		
	}

	@Override
	protected void setOnClickListener() {
		shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new questionCollect().execute();
			}
		});
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// doctor_id must be assigned before user_Info runs, because the request sends it as
			// user_id.
			doctor_id = bun.getString("id");
			user_Info();
			isSubscribe = (bun.getBoolean("isSubscribe"));
			cost = bun.getString("cost");
			// Eligible doctors get the active style and a label such as "50元 确认预约" for a cost of
			// "50"; otherwise the button is greyed and keeps its layout text. submit checks the
			// same flag, so the grey button does nothing.
			if(isSubscribe){
				submit_tv.setBackgroundResource(R.drawable.util_gre_background);
				submit_tv.setTextColor(Color.parseColor("#6FD8D1"));
				submit_tv.setText(cost+"元 确认预约");
			}else{
				submit_tv.setBackgroundResource(R.drawable.util_gre_background_no);
				submit_tv.setTextColor(Color.parseColor("#9F9F9F"));
			}
		}
	}

	public void goBack(View v) {
		finish();
	}
	public void goRight(View v) {
		// Opens the booking notice page in WebViewActivity, passing the title and address as
		// extras.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", "预约须知");
		intent.putExtra("url", "http://www.clinic-app.example/api_outpatient.php");
		startActivity(intent);
	}
	
	public void submit(View v){
		// doctorName is still "" here if the details request has not succeeded yet.
		if(isSubscribe){
			MobclickAgent.onEvent(context, "addsign", "预约加号");
			Intent intent = new Intent(context,FillintheVisits.class);
			intent.putExtra("id", doctor_id);
			intent.putExtra("doctorName", doctorName);
			intent.putExtra("cost", cost);
			startActivity(intent);
		}
	}
	
	/**
	 * Both are filled only by a successful user_Info callback.
	 */
	protected Doctor doctor;
	protected String doctorName= "";
	/**
	 * 获取医生详情
	 */
	public void user_Info() {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		User user = MyPreferences.getUser(context);
		// The empty list is replaced by the shared public parameters, to which the saved user's
		// key and the doctor id are added.
		list = Util.getPublicParams(context);
		list.add(new NameValuePair("user_key", user.getUser_key()));
		list.add(new NameValuePair("user_id", doctor_id));
		// The dialog is closed at the end of the callback on every branch, including a null
		// result.
		showProgressDialog();
		new AaynctaskUtil(context, "user_info.php", list,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						if (result != null) {
							doctor = JsonUtil.getDoctor(result);
							// The status code is read from Util after JsonUtil.getDoctor has
							// parsed the reply; any code other than SUCCESS or LOGIN_CODE changes
							// nothing on screen.
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:
								doctorName = doctor.getDoctor_name();
								expter_name.setText(doctorName);
								job_office.setText(doctor.getJob_office());
								job_title.setText(doctor.getJob_title());
								doctor_hospital_name.setText(doctor
										.getDoctor_hospital_name());
								// The specialty text arrives base64 encoded and is decoded before
								// display.
								job_adept.setText(StringUtil.base64decode(doctor
										.getJob_adept()));
								expert_textview_fans.setText("粉丝:"
										+ doctor.getCollect());
								// Any value other than "Y" shows the default icon and leaves
								// qcollectIf and the label as they were.
								if (doctor.getCollect_if().equals("Y")) {
									qcollectIf = true;
									shoucang.setImageResource(R.drawable.shoucang_select);
									expert_shoucang.setText("已收藏");
								} else {
									shoucang.setImageResource(R.drawable.shoucang_default);
								}

								// The photo address goes into the view's tag before the view is
								// handed to DoctorPotoImageHttpTask; an empty address skips
								// loading.
								if (!doctor.getDoctor_photo().equals("")) {
									expter_imageview_photo.setTag(doctor.getDoctor_photo());
									DoctorPotoImageHttpTask doctorPotoImageHttpTask = new DoctorPotoImageHttpTask(
											context);
									doctorPotoImageHttpTask
											.execute(expter_imageview_photo);
								}
								break;
							case HttpResponseCode.LOGIN_CODE:// 账号异常
								UserUtil.userPastDue(context);
								break;
							}
						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						closeDialog();
					}
				});
	}

	/**
	 * 收藏
	 */
	public class questionCollect extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// When already favorited the delete endpoint is called, otherwise the add endpoint;
			// "2" and the doctor id are passed in both cases.
			String state = qcollectIf ? HttpPostDate.Collect(context, "2",
					doctor_id, "question_collect_del.php") : HttpPostDate
					.Collect(context, "2", doctor_id, "question_collect.php");
			return state;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				// "1" means success and flips the state; "11" is handled as an account problem;
				// any other code, or a null result, leaves the state and icon unchanged.
				if (run_number.equals("1")) {
					if (qcollectIf) {
						qcollectIf = false;
						expert_shoucang.setText("收藏");
						shoucang.setImageResource(R.drawable.shoucang_default);
					} else {
						qcollectIf = true;
						expert_shoucang.setText("已收藏");
						shoucang.setImageResource(R.drawable.shoucang_select);
					}
				} else if (run_number.equals("11")) {// 账号异常
					UserUtil.userPastDue(context);
				}
			}
			closeDialog();
		}
	}
	
}
