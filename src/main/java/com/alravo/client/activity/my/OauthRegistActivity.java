/*
 * Lets a user who signed in through a third-party account bind a phone number: it requests an SMS
 * code, then submits phone, code and password, and on success reloads the account profile. Three
 * AsyncTasks chain together. phoneSms starts a 60-second countdown that runnable drives on
 * mHandler. user_oauth_reg posts the binding and then starts user_Info, which saves the refreshed
 * User under the stored user key and writes back the gold count captured in goldNum. The "class"
 * extra read in initdata decides whether the skip button shows and whether finishing opens
 * MyDetailsActivity.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.ToolUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

/**
 * 第三方登录后完善资料（绑定手机号）
 * 
 */
public class OauthRegistActivity extends BaseActivity {
	private EditText code, password, join_phone;
	private TextView send_code, regist_tv, login_tv;
	private Context context;
	private String from;

	/**
	 * Seconds left on the code countdown; zero means no countdown is running, and the send button
	 * only acts then.
	 */
	private int time = 0;
	private Handler mHandler = new Handler();
	// 验证码倒计时，每秒执行一次
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each tick decrements before showing, so starting from 60 the label reads 59 after
			// one second, and the chain stops on the tick that finds 0.
			if (time <= 0) {
				mHandler.removeCallbacks(runnable);
				send_code.setText("点击获取");
			} else {
				time--;
				send_code.setText("重新获取  " + time + "秒");
				mHandler.postDelayed(runnable, 1000);
			}
		}
	};

	@Override
	protected void setContentView() {
		setContentView(R.layout.oauthregist);
		// The listeners and tasks all use context for toasts and intents, so it is set as soon as
		// the layout is applied.
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("完善资料");
		code = (EditText) findViewById(R.id.code);
		password = (EditText) findViewById(R.id.password);
		join_phone = (EditText) findViewById(R.id.join_phone);
		send_code = (TextView) findViewById(R.id.send_code);// 获取验证码
		regist_tv = (TextView) findViewById(R.id.regist_tv);
		login_tv = (TextView) findViewById(R.id.login_tv);
	}

	@Override
	protected void setOnClickListener() {
		send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps during a countdown are ignored because time is nonzero; the "正在获取" check
				// also blocks a second request while the label shows that text.
				if (time == 0) {
					if (join_phone.getText().toString().trim().length() != 11) {
						Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_LONG).show();
					} else if (!"正在获取".equals(send_code.getText().toString())) {// 获取验证码
						new phoneSms().execute();
					}
				}
			}
		});
		regist_tv.setOnClickListener(new View.OnClickListener() {// 注册
					@Override
					public void onClick(View v) {
						// This only requires at least 11 characters, while the send button
						// requires exactly 11.
						if (join_phone.getText().toString().trim().length() < 11) {
							Toast.makeText(context, "请输入手机号码", Toast.LENGTH_LONG).show();
						} else if (code.getText().toString().trim().length() < 1) {
							Toast.makeText(context, "请输入验 证 码", Toast.LENGTH_LONG).show();
						} else {
							new user_oauth_reg().execute();
						}

					}
				});
		login_tv.setOnClickListener(new View.OnClickListener() {// 跳过

					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(from)) {// 没有来源的则调用完成资料接口
							new user_oauth_reg().execute();
						} else {
							// With a source, skipping opens MyDetailsActivity and closes this
							// screen without binding.
							Intent intent = new Intent(context,
									MyDetailsActivity.class);
							startActivityForResult(intent, 106);
							finish();
						}
					}
				});
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, covering both the countdown and
		// the 2000 ms delayed finishes posted by user_Info.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			from = bun.getString("class");
		}
		// With no source class, the skip option is hidden.
		if (TextUtils.isEmpty(from)) {
			login_tv.setVisibility(View.GONE);
		}

	}

	// 手机短信获取验证码
	public class phoneSms extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Sends the trimmed phone number with the literal type "reg"; onPostExecute treats a
			// null return as a network timeout.
			return HttpPostDate.phoneSms(context, join_phone.getText()
					.toString().trim(), "reg");
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result) {
				String run_number = JsonUtil.getrun_Number(result);
				// The parsed code picks the branch: success starts the countdown, LOGIN_CODE
				// reports an invalid number, and any other code shows and then clears Util's
				// shared message.
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "获取验证码成功", Toast.LENGTH_LONG).show();
					send_code.setText("正在获取");
					// The label shows 60 at once, and the first tick, posted one second later,
					// makes it 59.
					time = 60;
					send_code.setText("重新获取  " + time + "秒");
					mHandler.postDelayed(runnable, 1000);
					break;
				case HttpResponseCode.LOGIN_CODE:
					Toast.makeText(context, "手机号码无效", Toast.LENGTH_LONG).show();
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

	// 绑定手机号
	public class user_oauth_reg extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog opened here is closed at the end of onPostExecute on every path,
			// including a null result.
			showProgressDialog();
		}

		private String result;

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.user_oauth_bind(context, join_phone.getText()
					.toString().trim(), code.getText().toString().trim(),
					password.getText().toString().trim());
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result) {
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					ToolUtils.alertToast(context, "绑定成功", Toast.LENGTH_SHORT);
					// Keeps the gold count Util holds after this response so user_Info can write
					// it back with Util.setGold_num once the profile is saved.
					goldNum = Util.getGold_num();
					new user_Info().execute();

					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			} else {
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
			closeDialog();
		}
	}

	public String goldNum;// 后台返回的金币数目

	// 帐户信息
	public class user_Info extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.user_Info(context, "");
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result) {
				UserInfo userInfo = JsonUtil.getUserInfo(result);
				// The switch reads the static Util.run_number, not a value taken from result, so
				// it depends on what is stored there when getUserInfo returns.
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS:
					User user = userInfo.getUser();
					// The fetched User takes its key from the stored user, so the key survives the
					// overwrite in setUser.
					user.setUser_key(MyPreferences.getUser(context)
							.getUser_key());
					MyPreferences.setUser(context, user);
					ClientApplication.getInstance().setMyRefresh(true);
					Util.setGold_num(goldNum);
					if (!TextUtils.isEmpty(from)) {

						final Intent intent = new Intent(context,
								MyDetailsActivity.class);
						// The comparison is on strings: "0" finishes at once, while any other
						// value, even "0.0", plays the animation and delays finishing and
						// navigation by 2000 ms.
						if (!Util.getGold_num().equals("0")) {
							Util.sunValueAnimation(context);
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
									startActivityForResult(intent, 106);
								}
							}, 2000);

						} else {
							finish();
							startActivityForResult(intent, 106);
						}
					} else {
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
					}

					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);

				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			}

		}
	}

}
