/*
 * Binds a phone number to the user through an SMS code. The send button starts phoneSms, which on
 * success arms a 60-second countdown driven by mHandler and runnable; the shared time field blocks
 * new requests until it reaches zero. Submit checks both fields and runs user_oauth_reg, which on
 * success stores the number in the saved user and finishes. Leaving goes through dealBack, which
 * returns to MainActivity when the op_flag extra names LoginActivity.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.User;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ToastUtil;

/**
 * 绑定手机号
 *
 */
public class BindPhoneActivity extends BaseActivity {
	private TextView send_code, submitTv;
	private EditText code, join_phone;
	private String phoneNum;
	/**
	 * Seconds left in the resend countdown; 0 means a new code may be requested.
	 */
	private int time = 0;
	private String codeNum;
	private Context context;
	/**
	 * Simple class name of the caller, taken from the op_flag extra; dealBack compares it with
	 * LoginActivity.
	 */
	private String opFrom;
	
	public static void startActivity(Context cntxt) {
		Intent mIntent = new Intent(cntxt, BindPhoneActivity.class);
		cntxt.startActivity(mIntent);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.oauthregist);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("绑定手机号");
		code = (EditText) findViewById(R.id.login_code);
		join_phone = (EditText) findViewById(R.id.login_phone);	
		send_code = (TextView) findViewById(R.id.send_code);
		submitTv = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	protected void initdata() {
		opFrom=getIntent().getStringExtra("op_flag");
	}

	@Override
	protected void setOnClickListener() {
		send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps are ignored while the countdown runs, and the in-progress label blocks a
				// second request before the first reply arrives.
				if (time == 0) {
					if (join_phone.getText().toString().trim().length() != 11) {
						Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_LONG).show();
					}
					else {
						if (!"正在获取".equals(send_code.getText().toString())) {
							phoneNum = join_phone.getText().toString().trim();
							send_code.setText("正在获取");
							new phoneSms().execute();
						}
						
					}
				}	
			}
		});
		submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both fields are trimmed before the length checks, so input made only of spaces
				// fails here.
				if (join_phone.getText().toString().trim().length() < 11) {
					Toast.makeText(context, "请输入手机号码", Toast.LENGTH_LONG).show();
				} else if (code.getText().toString().trim().length() < 1) {
					Toast.makeText(context, "请输入验证码", Toast.LENGTH_LONG).show();
				} else {
					phoneNum = join_phone.getText().toString().trim();
					codeNum= code.getText().toString().trim();
					if(TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(codeNum)){
						ToastUtil.show(BindPhoneActivity.this, "手机号或验证码不可为空");
					}else{
						new user_oauth_reg().execute();
					}
				}
			}
		});
	}

	public void goBack(View v) {
		dealBack();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back presses go through dealBack on key down; the event is still passed to super
		// afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dealBack();
		}
		return super.dispatchKeyEvent(event);
	}
	
	public void dealBack() {
		// When opened from login, the app returns to MainActivity with CLEAR_TOP, closing the
		// activities above it, and sets the app's refresh flag first.
		if(!TextUtils.isEmpty(opFrom) && LoginActivity.class.getSimpleName().equals(opFrom)){
			ClientApplication.getInstance().setMyRefresh(true);
			Intent mIntent = new Intent(BindPhoneActivity.this, MainActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
			finish();
		}else{
			((Activity)context).finish();
		}
	}

	private Handler mHandler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// handler自带方法实现定时器
			if (time <= 0) {
				mHandler.removeCallbacks(runnable);
				send_code.setText("点击获取");
			}
			else {
				time--;
				send_code.setText("重新获取  " + time + "秒");
				mHandler.postDelayed(runnable, 1000);
			}
		}
	};	
	
	@Override
	protected void onDestroy() {
		// Removes pending ticks so the countdown does not touch views after the activity is
		// destroyed.
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * 发送短信
	 */
	public class phoneSms extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.phoneSms_quick(context, phoneNum,
					"10");
		}

		@Override
		protected void onPostExecute(String result) {
			// The label is reset first so that a failed request lets the user tap again.
			send_code.setText("点击获取");
			if (null != result) {
				String str = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(str)) {
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "获取验证码成功", Toast.LENGTH_LONG).show();
					// 改变Button状态
					send_code.setText("正在获取");
					// The countdown is set before the first tick is posted; the click handler
					// stays blocked until runnable brings time back to 0.
					time = 60;
					send_code.setText("重新获取  " + time + "秒");
					mHandler.postDelayed(runnable, 1000);
					break;
				case HttpResponseCode.LOGIN_CODE:
					Toast.makeText(context, "手机号码无效", Toast.LENGTH_LONG).show();
					break;
				case HttpResponseCode.BIND_PHONE:
					// A BIND_PHONE status opens another instance of this screen.
					BindPhoneActivity.startActivity(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
			else {
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * 提交手机号和验证码进行绑定
	 */
	public class user_oauth_reg extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.user_oauth_bind(context,phoneNum, codeNum);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			Util.closeKeyboard(BindPhoneActivity.this, send_code);	
			if (null != result) {
				// The parsed result is not kept; the switch reads the status that Util holds after
				// this call.
				JavaHttpJsonUtile.getUserInfo(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// On success the status held in Util is cleared, the app refresh flag is set,
					// and the locally saved user gets the new mobile number and a password-type
					// value of "3" before the screen closes.
					Util.setRun_number("");
					ClientApplication.getInstance().setMyRefresh(true);			
					User user=UserHelper.getInstance().getUser(BindPhoneActivity.this);
					user.setMobile(phoneNum);
					user.setSetPasswordType("3");
					UserHelper.getInstance().saveUser(BindPhoneActivity.this,user);
					finish();
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
			else {
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	}
}
