/*
 * Resets the account password using an SMS code sent to the user's phone. The send-code label
 * starts phoneSms, and a successful reply starts a 60-second countdown that a Handler runs by
 * posting runnable again every second. While `time` is above zero the label ignores clicks, and
 * while it reads "正在获取" a second request is blocked. submit checks the phone, code and password,
 * copies them into fields, then runs user_get_password. That task shows a progress dialog, posts
 * the three values and finishes the activity on success.
 */
package com.alravo.client.activity.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;

/**
 * 重置密码
 */
public class UpPasswordActivity extends BaseActivity {

	private EditText passwordET;
	private TextView send_code;
	private EditText join_phone;

	private EditText codeET;
	protected String phone;
	protected String code;
	protected String password;

	private Context context;

	@Override
	protected void setContentView() {
		setContentView(R.layout.uppassword);
		context = this;
	}

	@Override
	protected void initView() {

		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("重置密码");

		passwordET = (EditText) findViewById(R.id.password);
	
		join_phone = (EditText) findViewById(R.id.join_phone);
		codeET = (EditText) findViewById(R.id.code);
		send_code = (TextView) findViewById(R.id.send_code);
	}

	@Override
	protected void initdata() {

	}
	/**
	 * Seconds left in the resend countdown; zero means a new code may be requested. A successful
	 * phoneSms sets it to 60 and runnable lowers it once per tick.
	 */
	private int time = 0;
	private Handler mHandler = new Handler();
	/**
	 * Each tick lowers time, updates the label and schedules itself one second later. Starting at
	 * 60, the first tick shows 59, and after the 60th tick time is 0, so the next run restores
	 * "点击获取" and stops posting.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (time <= 0) {
				mHandler.removeCallbacks(runnable);
				send_code.setText("点击获取");
			} else {
				send_code.setText("重新获取  " + (--time) + "秒");
				mHandler.postDelayed(runnable, 1000);
			}
		}
	};

	@Override
	protected void setOnClickListener() {

		send_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clicks during the countdown do nothing. Only a minimum of 11 characters is
				// checked here; submit requires exactly 11.
				if (time == 0) {
					if (join_phone.getText().toString().trim().length() < 11) {
						Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_LONG).show();
					} else {
						// The label text doubles as an in-flight flag, so repeated taps before the
						// reply arrives start only one request.
						if (!"正在获取".equals(send_code.getText().toString())) {
							send_code.setText("正在获取");
							new phoneSms().execute();
						}
					}
				}
			}
		});
	}

	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending tick so the countdown stops touching send_code once the activity is
		// destroyed.
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	public void submit(View v) {
		// Copied into fields because user_get_password reads them later, on its background thread.
		phone = join_phone.getText().toString().trim();
		code = codeET.getText().toString().trim();
		password = passwordET.getText().toString().trim();
		if (!(phone.length() == 11)) {
			Toast.makeText(context, "请输入 正确的手机号码", Toast.LENGTH_LONG).show();
		} else if (code.length() < 1) {
			Toast.makeText(context, "请输入验 证 码", Toast.LENGTH_LONG).show();
		} else if (password.length() < 6 || password.length() > 18) {
			Toast.makeText(context, "请输入6-18位的密码", Toast.LENGTH_LONG).show();
		} else {

			if (NetworkUtil.isNetwork(context)) {
				new user_get_password().execute();
			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
		}

	}

	// 获取验证码
	public class phoneSms extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The phone is read from the input again when the task runs, not taken from the value
			// checked in the click handler.
			return HttpPostDate.phoneSms(context,
					join_phone.getText().toString().trim(), "");
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the request failed; the label is reset while time stays 0, so
			// the user can retry at once.
			if (result != null) {
				send_code.setText("获取验证码");
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "获取验证码成功", Toast.LENGTH_LONG).show();
					// Starts the countdown; the label shows 60 now and the first tick follows one
					// second later.
					time = 60;
					send_code.setText("重新获取  " + time + "秒");
					mHandler.postDelayed(runnable, 1000);
					Util.sunValueAnimation(context);
					break;

				default:
					// The server's message is shown, then cleared so a later failure cannot show
					// it again.
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			} else {
				send_code.setText("获取验证码");
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * 获取用户信息异步类
	 */
	public class user_Info extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return HttpPostDate.user_Info(context, "");
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				UserInfo userInfo = JsonUtil.getUserInfo(result);
				// The freshly fetched user gets the stored user_key before it is saved, so the
				// saved key carries over.
				if (Util.getRun_number().equals("1")) {
					User user = userInfo.getUser();
					user.setUser_key(MyPreferences.getUser(context)
							.getUser_key());
					MyPreferences.setUser(context, user);
				}
			}
		}
	}

	// 找回密码
	public class user_get_password extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return HttpPostDate.user_get_password(context, phone, password,
					code);
		}

		@Override
		protected void onPostExecute(String result) {
			// Closed before any branching, so the dialog goes away on every outcome, including a
			// null result.
			closeDialog();
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "密码重置成功", Toast.LENGTH_LONG).show();
					// When the gold count is not "0" a reward animation plays, and finish is
					// delayed 2 seconds so it can be seen.
					if (!Util.getGold_num().equals("0")) {

						Util.sunValueAnimation(context);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 2000);
					} else {
						finish();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					Toast.makeText(context, "用户名无效", Toast.LENGTH_LONG).show();
					break;

				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			} else {
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	}
}
