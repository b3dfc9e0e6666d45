/*
 * Handles account sign-up: the phone number gets an SMS code, and phone, code, password and an
 * optional invite code are submitted. Both server calls run through the inner AsyncTask http,
 * whose type constant picks the request and how the reply is handled. A one-second Handler
 * countdown blocks resending the code, and the isClick flag blocks a second submit while one is
 * pending. The invite code can be typed or filled from a QR scan returned by CaptureActivity.
 */
package com.alravo.client.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.zxing.CaptureActivity;
import com.alravo.common.utils.ToastUtil;

public class RegistActivity extends BaseActivity{
	/**
	 * Request kinds passed to the http task: HTTP_CODE asks for an SMS code, HTTP_SUBMIT registers
	 * the account.
	 */
	private static final int HTTP_CODE = 1;
	private static final int HTTP_SUBMIT = 2;
	private EditText code,password,join_phone;
	private TextView send_code;
	private Context context;
	private EditText inviter_phone_et;
	private CheckBox agreement_cbox;
	private String phoneStr;
	private String authCodeStr;
	private String passwordStr;
	private TextView user_agreement_tv;
	
	/**
	 * Seconds before a new code may be requested; 0 means idle. The countdown starts at 60 after a
	 * successful code request.
	 */
	private int time = 0;
	private Handler mHandler = new Handler();
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (time <= 0) {
				mHandler.removeCallbacks(runnable);
				send_code.setText("获取验证码");
			} else {
				time--;
				send_code.setText("重新获取  " + time + "秒");
				mHandler.postDelayed(runnable, 1000);
			
			}
		}
	};
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.regist);
		context=this;
	}

	@Override
	protected void initView() {
		mTvTitle = ((TextView) findViewById(R.id.tv_title_name));
		mTvTitle.setText("注册");
		code=(EditText)findViewById(R.id.code);
		password=(EditText)findViewById(R.id.password);;
		join_phone=(EditText)findViewById(R.id.join_phone);
		send_code=(TextView)findViewById(R.id.send_code);
		inviter_phone_et=(EditText)findViewById(R.id.inviter_phone_et);
		agreement_cbox=(CheckBox)findViewById(R.id.agreement_cbox);
		// Starts checked; submit refuses to register while it is unchecked.
		agreement_cbox.setChecked(true);
		user_agreement_tv=(TextView)findViewById(R.id.user_agreement_tv);
		user_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
	
	}

	@Override
	protected void setOnClickListener() {
		send_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Requires exactly 11 characters. The busy label stops repeat taps from starting a
				// second task while one is pending.
				if (time == 0) {
					if (join_phone.getText().toString().trim().length() != 11) {
						Toast.makeText(context, "请输入11位手机号",
								Toast.LENGTH_LONG).show();
					} else {
						if (!"正在获取".equals(send_code.getText().toString())) {
							send_code.setText("正在获取");
							new http(HTTP_CODE).execute();
							
						}
					}
				}
			}
		});

	}

	@Override
	protected void initdata() {

	}

	public void goBack(View v) {
		finish();
	}
	public void goScan(View v){
		Intent openCameraIntent = new Intent(context, CaptureActivity.class);
	   startActivityForResult(openCameraIntent, 0);
	}
	/**
	 * Each request uses a new instance, since an AsyncTask runs only once. Field input is read on
	 * the UI thread, the call runs in the background, and the result is handled back on the UI
	 * thread.
	 */
	public class http extends AsyncTask<String, Void, String>{
		private int type;
		String inviteCode,phoneNum;
		private http(int type) {
			this.type = type;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reads the fields here, on the UI thread, because doInBackground runs off it and must
			// not read views.
			inviteCode=inviter_phone_et.getText().toString().trim();
			phoneNum = join_phone.getText().toString().trim();
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(String... params) {
			String result=null;
			switch (type) {
			case HTTP_CODE:
				result = JavaHttpPostDate.phoneSms_quick(context, phoneNum, "3");
				break;
			case HTTP_SUBMIT:
					// Uses the values submit stored just before starting this task.
					result = JavaHttpPostDate.userRegist(context, phoneStr, 
							authCodeStr, passwordStr,inviteCode);
				
				break;
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Runs for both request kinds and even on a null result, so submit is enabled again
			// after any reply.
			isClick=true;
			if (result != null) {
				switch (type) {
				case HTTP_CODE:
					send_code.setText("获取验证码");
					// The reply's status number picks the branch. On success the countdown starts;
					// otherwise the message held by Util is shown.
					String run_number = JsonUtil.getrun_Number(result);
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						Toast.makeText(context, "获取验证码成功", Toast.LENGTH_LONG)
								.show();
						time = 60;
						send_code.setText("重新获取" + time + "秒");
						mHandler.postDelayed(runnable, 1000);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						// Cleared after showing, so a later failure cannot repeat this message.
						Util.setRun_mess("");
						break;
					}

					break;
				case HTTP_SUBMIT:
					run_number = JsonUtil.getrun_Number(result);
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						alertToast("注册成功", Toast.LENGTH_LONG);
						finish();
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
					break;
				}
			} else {
				// A null result means no reply arrived. For a code request the idle label is
				// restored so the user can ask again.
				if (type == HTTP_CODE) {
					send_code.setText("获取验证码");
				}
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * True when no registration is in flight; set false in submit and true again in onPostExecute.
	 */
	private boolean isClick=true;
	public void submit(View v) {
		if (isClick) {
			phoneStr = join_phone.getText().toString().trim();
			authCodeStr = code.getText().toString().trim();
			passwordStr = password.getText().toString().trim();
			if (phoneStr.length() != 11) {
				alertToast("手机号码格式不正确", Toast.LENGTH_LONG);
			}
			else if(TextUtils.isEmpty(authCodeStr)){
				alertToast("请输入验证码", Toast.LENGTH_LONG);
			} 
			else if(!StringUtil.checkWordRegular(passwordStr)){
				ToastUtil.show(this, R.string.pwd_not_regular_mention);
			}
			else if(!agreement_cbox.isChecked()){
				alertToast("请阅读用户协议", Toast.LENGTH_LONG);
			}
			else {
				// Cleared before starting the task, so a second tap while it runs gets the wait
				// toast instead of another request.
				isClick=false;
				new http(HTTP_SUBMIT).execute();
			}
		}else {
			alertToast("服务器正在响应,请稍后再点", Toast.LENGTH_SHORT);
		}
		
	}
	
	public void userAgreement(View v){
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", "用户使用协议");
		intent.putExtra("url", HttpConstants.HOST_URL+"/global/userprotocol/health");
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Example: for "x?c=ABC&y=1", "c=" is found at index 2 and the first "&" after it at
			// 7, so substring(4, 7) yields "ABC".
			String scanResult = data.getExtras().getString("result");
			// The invite code sits between "c=" and "&"
			if (scanResult.indexOf("c=") == -1
					|| scanResult.indexOf("&", scanResult.indexOf("c=")) == -1) {
				alertToast("您扫描的二维码不正确", Toast.LENGTH_SHORT);
			} else {
				inviter_phone_et.setText(scanResult.substring(
						scanResult.indexOf("c=") + 2, scanResult.indexOf("&", scanResult.indexOf("c="))));
			}
		}
	}
}
