/*
 * Collects feedback text with optional phone and QQ contact fields and submits it when the
 * title-bar button is tapped. goRight checks the trimmed text length, then the feedBack task shows
 * a progress dialog, posts the three trimmed fields in the background and, back on the main
 * thread, closes the dialog and reacts to the run code parsed from the reply.
 */
package com.alravo.client.activity.main;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

public class FeedbackActivity extends BaseActivity {

	private TextView title_right_tv;
	private EditText feedback_text,feedback_id_qq,feedback_id_tel;

	@Override
	protected void setContentView() {
		setContentView(R.layout.feedback_layout);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("意见反馈");

		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("提交");
		feedback_text = (EditText) findViewById(R.id.feedback_text);
		feedback_id_qq = (EditText) findViewById(R.id.feedback_id_qq);
		feedback_id_tel = (EditText) findViewById(R.id.feedback_id_tel);
	}

	@Override
	protected void initdata() {

	}

	@Override
	protected void setOnClickListener() {

	}

	public void goBack(View v) {
		finish();
	}

	public void goRight(View v) {
		// Trimmed text must be 1 to 300 characters; for example "  hi  " trims to length 2 and is
		// sent, while text of only spaces gives length 0 and shows the hint toast.
		if (feedback_text.getText().toString().trim().length()>=1
				&& feedback_text.getText().toString().trim().length()<=300) {
			new feedBack().execute();
		}else {
			Toast.makeText(context, "亲，反馈内容不为能空哦并且不为超过300字哦，方便我们为您筛选。", Toast.LENGTH_LONG).show();
		}

	}

	public class feedBack extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = JavaHttpPostDate.feedBack(context, feedback_text.getText().toString().trim(),feedback_id_tel.getText().toString().trim(),feedback_id_qq.getText().toString().trim());
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// A null reply is treated as a network timeout.
			if (result != null) {
				String run_number=JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "反馈成功", Toast.LENGTH_SHORT).show();
					// A gold count other than "0" plays the reward animation before the delayed
					// close; otherwise the screen closes at once.
					if (!Util.getGold_num().equals("0")) {//有金币
						Util.sunValueAnimation(context);
						// The screen closes 2 seconds later, so the reward shows on it first.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 2000);
					}else{//没有金币
						finish();
					}
					break;
				// Expired login and missing phone binding are handed to their own flows and leave
				// this screen open.
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					// Clears the server message after showing it so a later failure does not
					// repeat stale text.
					Util.setRun_mess("");
					break;
				}
			} else {
				Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
			}
		}
	}

}
