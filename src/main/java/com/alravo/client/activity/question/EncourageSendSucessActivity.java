/*
 * Confirmation screen shown after an encouragement; it receives a Doctor and a question id through
 * startActivity's extras. While setting up views it finishes BuyServiceActivity. It then thanks
 * the doctor by name and offers a dial button for the support line and a share dialog built from
 * the doctor's fields. Leaving returns to the question detail when a question id exists, and
 * otherwise just finishes.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.model.Doctor;
import com.alravo.client.user.ShareHelper;
import com.alravo.common.utils.SunActivityManager;

public class EncourageSendSucessActivity extends BaseActivity {
	private Context context;
	private TextView tv_msg,tv_call,tv_share;
	private Doctor mDoctor;
	private String quesId;
	
	public static void startActivity(Context context, Doctor doctor, String quesId){
		Intent intent = new Intent(context, EncourageSendSucessActivity.class);
		intent.putExtra("doctor", doctor);
		intent.putExtra("question_id", quesId);
		context.startActivity(intent);
	}

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_endshare);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView)findViewById(R.id.tv_title_name);
		mTvTitle.setText("送鼓励");
		tv_msg = (TextView)findViewById(R.id.tv_msg);
		tv_call = (TextView)findViewById(R.id.tv_call);
		tv_share = (TextView)findViewById(R.id.tv_share);
		tv_call.setText("拨打 010-55501234");

		// 关闭购买服务界面
		SunActivityManager.getAppManager().finishActivity(BuyServiceActivity.class);
	}

	@Override
	protected void initdata() {
		quesId = getIntent().getExtras().getString("question_id");
		mDoctor = (Doctor) getIntent().getSerializableExtra("doctor");
		tv_msg.setText("感谢您对" + mDoctor.getDoctor_name() + "医生的认可，我们将竭诚为您服务");
	}

	@Override
	protected void setOnClickListener() {
		tv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call.
				Intent intent  = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDoctor != null && mDoctor != null) {
					ShareHelper.getInstance().showShareDialog(EncourageSendSucessActivity.this, mDoctor.getDoctor_name(),
							"我给医生送鼓励,小小心意代表我的心",
							mDoctor.getShareURL(),
							null,mDoctor.getDoctor_photo() , mDoctor.getDoctor_id(),
							"6");
				}
			}
		});

	}
	public void goBack(View view){
		dealBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == event.KEYCODE_BACK){
			dealBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void dealBack(){
		if(TextUtils.isEmpty(quesId)) {
			finish();
		} else {
			Intent intent = new Intent(this,QuestionDetailActivity.class);
			// CLEAR_TOP reuses a QuestionDetailActivity already in the task and removes the
			// screens above it, which includes this one when such an instance exists.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("IS_BACK_DIRECT", true);
			intent.putExtra("question_id", quesId);
			startActivity(intent);
		}
	}
}
