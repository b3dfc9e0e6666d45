/*
 * Lets the user edit their nickname, prefilled from the stored user. On a valid length it returns
 * the text to the caller with result code 4 under the key nikename. This screen does not save the
 * name itself.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;

/**
 * 我的昵称
 *
 */
public class MyNikeActivity extends BaseActivity{
	private EditText nikename;
	private TextView yuyue;
	@Override
	protected void setContentView() {
		setContentView(R.layout.mynike);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的昵称");
		nikename = (EditText) findViewById(R.id.nikename);
		yuyue = (TextView) findViewById(R.id.yuyue);
		nikename.setText(MyPreferences.getUser(context).getNike_name());
		// Puts the cursor at the end of the prefilled name.
		nikename.setSelection(MyPreferences.getUser(context).getNike_name().length());
	}

	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {
		yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length is counted in Java chars, so 1 to 10 chars are accepted. An empty
				// field is rejected by the second branch.
				if(nikename.getText().toString().length()>10){
					alertToast("昵称不能大于10个字符", Toast.LENGTH_SHORT);
				}else if(nikename.getText().toString().length()<1){
					alertToast("昵称不能为空", Toast.LENGTH_SHORT);
				}else{
					Intent intent = new Intent();
					intent.putExtra("nikename", nikename.getText().toString());
					// Result code 4 together with the extra is what the caller receives, and a
					// back press returns no result.
					setResult(4,intent);
					finish();
				}
			}
		});
	}
	public void goBack(View v) {
		finish();
	}

}
