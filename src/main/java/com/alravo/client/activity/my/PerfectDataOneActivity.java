/*
 * Shows three status images; tapping one saves the matching user type ("1", "2" or "3") through
 * MyPreferences, returns the same value to the caller and closes the screen. The three listeners
 * differ only in that value. initView must run before setOnClickListener, because the listeners
 * attach to the images it finds.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;

/**
 * 完善个人资料中选择自己状态
 */
public class PerfectDataOneActivity extends BaseActivity {

	private TextView tv_title_name;
	private Context context;
	private ImageView sun_img;//备孕
	private ImageView pregnancy_img;//孕中
	private ImageView baby_img;//育儿
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_perfect_data_one);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name=(TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("选择我的状态");
		sun_img=(ImageView) findViewById(R.id.sun_img);
		pregnancy_img=(ImageView) findViewById(R.id.pregnancy_img);
		baby_img=(ImageView) findViewById(R.id.baby_img);
	}

	@Override
	protected void setOnClickListener() {
		sun_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyPreferences.setUserType(context, "1");
				
				Intent intent=new Intent();
				intent.putExtra("usertype", "1");
				// The caller receives result code 3 with the "usertype" extra, and in each
				// listener the stored preference and the extra carry the same value.
				setResult(3, intent);
				PerfectDataOneActivity.this.finish();
			}
		});
		pregnancy_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyPreferences.setUserType(context, "2");
				
				Intent intent=new Intent();
				intent.putExtra("usertype", "2");
				setResult(3, intent);
				PerfectDataOneActivity.this.finish();
			}
		});
		baby_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyPreferences.setUserType(context, "3");
				
				Intent intent=new Intent();
				intent.putExtra("usertype", "3");
				setResult(3, intent);
				PerfectDataOneActivity.this.finish();
			}
		});
	}

	@Override
	protected void initdata() {
	}

	/**
	 * Finishing here sets no result, so the caller gets RESULT_CANCELED with no "usertype" extra
	 * and the saved preference is left as it was.
	 */
	public void goBack(View v) {
		this.finish();
	}

	/**
	 * Only defers to the superclass; nothing is refreshed on resume or saved on pause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
