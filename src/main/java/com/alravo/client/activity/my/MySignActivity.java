/*
 * Shows the user's daily sign-in status and lets them sign in once a day. The first info load and
 * the sign action both run through SignTask, which posts the given path with JavaHttpPostDate.Sign
 * and parses either response as an EveryDaySign. When the run number is "1", showSign fills in the
 * streak, the total and the reward lines, and it enables the button only while today is unsigned.
 * A code of "11" goes to UserUtil.userPastDue, and any other code shows the server message.
 */
package com.alravo.client.activity.my;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.EveryDaySign;
import com.alravo.client.model.SignReward;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

/**
 * 每日签到：签到信息（连续天数、累计天数、奖励），今天未签时可签到。签到与签到信息共用 JavaHttpPostDate.Sign
 */
public class MySignActivity extends BaseActivity {
	/**
	 * These are relative paths handed to SignTask. The info path only loads the state, while the
	 * sign path performs the sign-in, and showSign renders both responses.
	 */
	private static final String SIGN_INFO_URL = "sunny/v1/sign/info";
	private static final String SIGN_URL = "sunny/v1/sign";
	private TextView tv_sign_days, tv_total_day, tv_reward;
	private Button btn_sign;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_sign);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("每日签到");
		tv_sign_days = (TextView) findViewById(R.id.tv_sign_days);
		tv_total_day = (TextView) findViewById(R.id.tv_total_day);
		tv_reward = (TextView) findViewById(R.id.tv_reward);
		btn_sign = (Button) findViewById(R.id.btn_sign);
	}

	@Override
	protected void initdata() {
		// Only the first load checks connectivity. Without a network, the texts and the button
		// keep their layout defaults.
		if (NetworkUtil.isNetwork(context)) {
			new SignTask().execute(SIGN_INFO_URL);
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setOnClickListener() {
		btn_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SignTask().execute(SIGN_URL);
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	private void showSign(EveryDaySign sign) {
		tv_sign_days.setText("已连续签到" + sign.getUser_days() + "天");
		tv_total_day.setText("累计签到" + sign.getTotalDay() + "天");
		StringBuilder sb = new StringBuilder();
		// Each reward tier becomes one line of the form "days: name". Trim removes the newline
		// after the last entry, and an empty reward list leaves the text empty.
		for (SignReward reward : sign.getReward()) {
			sb.append("连续签到").append(reward.getAttendance_day()).append("天：")
					.append(reward.getAttendance_name()).append("\n");
		}
		tv_reward.setText(sb.toString().trim());
		// isLight 为 1 表示今天已签到
		boolean signed = "1".equals(sign.getUser_today());
		// The sign response is rendered here too, so a successful sign disables the button and a
		// second tap cannot post again.
		btn_sign.setEnabled(!signed);
		btn_sign.setText(signed ? "已签到" : "签到");
	}

	public class SignTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.Sign(context, params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null body counts as a network failure. The dialog is closed here because the
			// return skips the closeDialog at the end.
			if (result == null) {
				closeDialog();
				alertToast("网络异常", Toast.LENGTH_SHORT);
				return;
			}
			EveryDaySign sign = JavaHttpJsonUtile.getEveryDaySign(result);
			// The run number and message are read only after getEveryDaySign has run on this
			// result, and the branch below chooses the outcome from them.
			String runNumber = Util.getRun_number();
			String runMess = Util.getRun_mess();
			if ("1".equals(runNumber)) {
				showSign(sign);
			} else if ("11".equals(runNumber)) {
				UserUtil.userPastDue(context);
			} else {
				alertToast(runMess, Toast.LENGTH_LONG);
			}
			closeDialog();
		}
	}
}
