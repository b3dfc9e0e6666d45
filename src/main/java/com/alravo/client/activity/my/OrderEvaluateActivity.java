/*
 * Lets the user rate a finished outpatient visit with one of three satisfaction levels plus
 * optional text, then posts it. initdata fills the doctor card from the OutpatientBean in the
 * intent and keeps its outpatient id. The three image listeners share commentStar. goRight starts
 * questionState, which reads outpatient_id, commentStar and the text field, then routes on the
 * server's run number. initView must run before setOnClickListener, since the listeners attach to
 * the views it finds.
 */
package com.alravo.client.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.asynctask.UserPotoImageHttpTask;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

public class OrderEvaluateActivity extends BaseActivity {

	private ImageView user_photo;
	private TextView nike_name, hospital_name, user_role_type, title_right_tv;

	private EditText question_text;
	private ImageView bumanyi, manyi, henmanyi;// 满意度
	private Context context;
	/**
	 * Sent as the rating; it starts at 5, so submitting without tapping any image sends the
	 * highest of the three values used here (3, 4, 5).
	 */
	private String commentStar = "5";// 默认很满意
	/**
	 * Stays null until initdata finds extras; with no extras it is passed to the request as null.
	 */
	private String outpatient_id;

	@Override
	protected void setContentView() {
		setContentView(R.layout.end);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("评价");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("提交");

		user_photo = (ImageView) findViewById(R.id.user_photo);
		nike_name = (TextView) findViewById(R.id.nike_name);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);

		question_text = (EditText) findViewById(R.id.question_text);
		bumanyi = (ImageView) findViewById(R.id.question_comment_bumanyi);
		manyi = (ImageView) findViewById(R.id.question_comment_manyi);
		henmanyi = (ImageView) findViewById(R.id.question_comment_henmanyi);
	}

	@Override
	protected void setOnClickListener() {
		// Each listener shows its own image in the _2 state and resets the other two to _1, so one
		// choice is highlighted and the last tap wins; bumanyi sets 3, manyi 4, henmanyi 5.
		bumanyi.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				bumanyi.setBackgroundResource(R.drawable.bumanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				commentStar = "3";
			}
		});
		manyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manyi.setBackgroundResource(R.drawable.manyi_2);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				commentStar = "4";
			}
		});
		henmanyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				henmanyi.setBackgroundResource(R.drawable.henmanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				commentStar = "5";
			}
		});
	}

	public void goBack(View v) {
		this.finish();
	}

	/**
	 * Creates a new questionState on every call, so two taps before the first request ends send
	 * two requests.
	 */
	public void goRight(View v) {
		new questionState().execute();
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// When extras exist they must hold an OutpatientBean under "bean", because its getters
			// are called with no null check.
			OutpatientBean bean = (OutpatientBean) bun.getSerializable("bean");
			outpatient_id = bean.getOutpatient_id();
			nike_name.setText(bean.getDoctor_nike_name());
			hospital_name.setText(bean.getHospital_name());
			// An empty job title leaves the layout's own text in user_role_type.
			if (!bean.getJob_title().equals("")) {
				user_role_type.setText(bean.getJob_title());
			}
			// The photo address is set as the view's tag before the view is handed to
			// UserPotoImageHttpTask; an empty address starts no load.
			if (!bean.getDoctor_user_photo().equals("")) {
				user_photo.setTag(bean.getDoctor_user_photo());
				UserPotoImageHttpTask task = new UserPotoImageHttpTask(context);
				task.execute(user_photo);
			}
		}
	}

	/**
	 * 提交门诊评价
	 */
	public class questionState extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// The text is trimmed, so whitespace-only input is sent as an empty string.
			return HttpPostDate.outpatientState(context, outpatient_id,
					commentStar, question_text.getText().toString().trim());
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog closes on every outcome; a null result ends here with no message.
			closeDialog();
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				// The run number taken from the JSON is parsed as an int and matched against the
				// HttpResponseCode constants.
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					alertToast("评价成功", Toast.LENGTH_LONG);
					Util.sunValueAnimation(context);
					OrderEvaluateActivity.this.finish();
					break;
				case HttpResponseCode.LOGIN_CODE:// 服务到期
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:// 手机未绑定
					BindPhoneActivity.startActivity(context);
					break;
				default:
					// Any other code shows the message held in Util, then clears it so the next
					// failure does not show a stale message.
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}

	}

}
