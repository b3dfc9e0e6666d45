/*
 * Drives a phone-plus-SMS-code form whose purpose comes from the launching intent: forgot
 * password, set password, reset password, or bind phone (normal or auto). setTitle uses that
 * choice to pick the title, the SMS "type" value and whether the phone number is prefilled and
 * locked. The send-code button asks the server for a code, and a one-second Handler countdown
 * blocks resending. submit validates the fields, hashes the password and posts it to the endpoint
 * for the current mode. The success callback matches on that endpoint path to update the stored
 * user, show a toast and close the screen.
 */
package com.alravo.client.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.constants.IntentValue;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.User;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.common.utils.EncryUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PwdUpdateActivity extends SunBaseActivity{
	private TextView mTvTitle;
	/**
	 * Read in initData and defaults to PWD_FORGET when the intent has no extra; setTitle and
	 * submit both switch on it.
	 */
	private int pwdOpType;
	private EditText passwordET, join_phone, codeET;
	protected String phone, code, password;
	private TextView send_code;
	/**
	 * Set by setTitle and sent as "type" with the SMS request: "10" for both bind modes, "1" for
	 * every other mode.
	 */
	private String mMsgType, mCallBackType;
	/**
	 * Seconds left before another code may be requested; 0 means idle, and the send button acts
	 * only when it is exactly 0.
	 */
	private int time = 0;
	private Handler mHandler = new Handler();

	/**
	 * Each tick lowers time by one and shows it, then posts itself again a second later. Starting
	 * from 59, the label reads 58 after one second and 0 after 59 ticks. The next tick sees 0 and
	 * restores the idle label.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (time <= 0) {
				mHandler.removeCallbacks(runnable);
				send_code.setText("点击获取");
			} else {
				time--;
				send_code.setText("重新获取" + time + "秒");
				mHandler.postDelayed(runnable, 1000);
			}
		}
	};
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.uppassword);
	}

	@Override
	public void initData() {
		pwdOpType = getIntent().getIntExtra("pwd_op_type", IntentValue.PWD_FORGET);
	}

	@Override
	public void initView() {
		mTvTitle = ((TextView) findViewById(R.id.tv_title_name));
		passwordET = (EditText) findViewById(R.id.password);
		join_phone = (EditText) findViewById(R.id.join_phone);
		codeET = (EditText) findViewById(R.id.code);
		send_code = (TextView) findViewById(R.id.send_code);
		send_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The busy label works as an in-flight marker: taps while a request is pending
				// send nothing. Only the response callbacks replace the label. This check rejects
				// fewer than 11 characters, but submit demands exactly 11.
				if (time == 0) {
					if (join_phone.getText().toString().trim().length() < 11) {
						ToastUtil.show(context, "请输入11位手机号");
					} else {
						if (!"正在获取".equals(send_code.getText().toString())) {
							send_code.setText("正在获取");
							Map<String, String> map = new HashMap<String, String>();
							map.put("mobile", join_phone.getText().toString().trim());
							map.put("type", mMsgType);
							RSunHttpHelper.getInstance().requestByPost(context, "/api/tool/v1/sns", map);
						}
					}
				}
			}
		});
		// Must run after the view lookups above, because it writes the title and may fill
		// join_phone.
		setTitle();
	}

	@Override
	public void initRequest() {
		
	}

	/**
	 * Fills in the stored user's number and locks the field, so the code and password go with the
	 * account's own phone.
	 */
	private void setShowPhone() {
		join_phone.setText(UserHelper.getInstance().getUser(context).getMobile());
		join_phone.setEnabled(false);
	}
	
	private void setTitle(){
		String title;
		switch (pwdOpType) {
		case IntentValue.PWD_FORGET:
			title = "忘记密码";
			mMsgType = "1";
			break;
			
		case IntentValue.PWD_SETTNG:
			title = "设置密码";
			setShowPhone();
			mMsgType = "1";
			break;
		
		case IntentValue.PWD_RESETTING:
			title = "重置密码";
			setShowPhone();
			mMsgType = "1";
			break;
			
		case IntentValue.PWD_BIND_PHONE_AUTO:
		case IntentValue.PWD_BIND_PHONE:
			title = "绑定手机号";
			mMsgType = "10";
			break;

		default:
			title = "阳光健康";
			mMsgType = "1";
			break;
		}
		mTvTitle.setText(title);
	}
	
	/**
	 * Checks run in order: exact 11-character phone, non-empty code, then
	 * StringUtil.checkWordRegular on the password. The first failure shows a toast and nothing is
	 * sent.
	 */
	public void submit(View v) {
		phone = join_phone.getText().toString().trim();
		code = codeET.getText().toString().trim();
		password = passwordET.getText().toString().trim();
		if (phone.length() != 11) {
			ToastUtil.show(context, "请输入正确的手机号码");
		} else if (code.length() < 1) {
			ToastUtil.show(context, "请输入验证码");
		} else if (!StringUtil.checkWordRegular(password)) {
			ToastUtil.show(this, R.string.pwd_not_regular_mention);
		} else {
			String apiName;
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", phone);
			map.put("validateCode", code);
			// The password key differs by endpoint: "newPassword" for the reset calls and
			// "password" for set and bind. Unknown modes fall back to the forgot-password call.
			switch (pwdOpType) {
			case IntentValue.PWD_FORGET:
				apiName = "/api/user/v1/reset/password";
				map.put("newPassword", EncryUtil.encodeByMD5L32(password));
				break;
			case IntentValue.PWD_SETTNG:
				apiName = "/api/setting/v1/password/set";
				map.put("password", EncryUtil.encodeByMD5L32(password));
				break;
			case IntentValue.PWD_RESETTING:
				apiName = "/api/setting/v1/password/reset";
				map.put("newPassword", EncryUtil.encodeByMD5L32(password));
				break;
			case IntentValue.PWD_BIND_PHONE_AUTO:
			case IntentValue.PWD_BIND_PHONE:
				apiName = "/api/setting/v1/bind";
				map.put("password", EncryUtil.encodeByMD5L32(password));
				break;
			default:
				apiName = "/api/user/v1/reset/password";
				map.put("newPassword", EncryUtil.encodeByMD5L32(password));
				break;
			}
			LoadingHelper.getInstance().showProgressDialog(this, requestTag);
			RSunHttpHelper.getInstance().requestByPost(context, apiName, map);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onSucess(String apiName, String result) {
		LoadingHelper.getInstance().closeDialog(this, requestTag);
		// apiName is the path string given to requestByPost, so each case answers one request made
		// by this screen.
		switch (apiName) {
		case "/api/user/v1/reset/password":
			ToastUtil.show(context, "密码重置成功");
			finish();
			break;
			
		case "/api/tool/v1/sns":
			ToastUtil.show(context, "获取验证码成功");
			// Starts the resend countdown; the first tick runs a second later.
			time = 59;
			send_code.setText("重新获取" + time + "秒");
			mHandler.postDelayed(runnable, 1000);
			break;
			
		case "/api/setting/v1/password/set":
			ToastUtil.show(context, "密码设置成功");
			User user = UserHelper.getInstance().getUser(context);
			// Records the new password state on the stored user and saves it, so later reads of
			// the user see the change.
			user.setSetPasswordType("3");
			UserHelper.getInstance().saveUser(context, user);
			finish();
			break;
			
		case "/api/setting/v1/password/reset":
			ToastUtil.show(context, "密码重置成功");
			finish();
			break;
			
		case "/api/setting/v1/bind":
			ToastUtil.show(context, "手机号绑定成功");
			User u = UserHelper.getInstance().getUser(context);
			u.setSetPasswordType("3");
			UserHelper.getInstance().saveUser(context, u);
			// Only the auto-bind flow refreshes the other screen and closes the login screen
			// before this one finishes.
			if (pwdOpType == IntentValue.PWD_BIND_PHONE_AUTO) {
				UserHelper.getInstance().refreshMyActivity();
				UserHelper.getInstance().finishLoginActivity(this);
			}
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onFailure(int responseCode, String apiName, String result) {
		LoadingHelper.getInstance().closeDialog(this, context.getClass().getSimpleName());
		switch (apiName) {
		case "/api/tool/v1/sns":
			// Puts back the idle label so the send guard accepts a retry. No countdown is running
			// yet, because it starts only on success.
			mHandler.removeCallbacks(runnable);
			send_code.setText("点击获取");
			break;
				
		default:
			break;
		}
	}

	@Override
	public void onError(String apiName, String error) {
		LoadingHelper.getInstance().closeDialog(this, context.getClass().getSimpleName());
		switch (apiName) {
		case "/api/tool/v1/sns":
			mHandler.removeCallbacks(runnable);
			send_code.setText("点击获取");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any queued tick so the runnable never touches views after the activity is gone.
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Shared by the back key and the back view, so both refresh the other screen in auto-bind mode
	 * before closing.
	 */
	private void backRefresh() {
		if (pwdOpType == IntentValue.PWD_BIND_PHONE_AUTO) {
			UserHelper.getInstance().refreshMyActivity();
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After backRefresh the event still goes to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backRefresh();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void goBack(View v) {
		backRefresh();
	}


}
