/*
 * Post-encouragement screen on the same layout as the confirmation screen. It sets the title,
 * loads no data, and wires only the dial button, which opens the phone dialer with the support
 * number. Back finishes it.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

public class EndShareActivity extends BaseActivity {
	private Context context;
	private TextView tv_msg,tv_call,tv_share;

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
	}

	@Override
	protected void initdata() {
		
	}

	@Override
	protected void setOnClickListener() {
		tv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_NEW_TASK lets the dialer start from the stored context.
				Intent intent  = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}
	public void goBack(View view){
		finish();
	}

}
