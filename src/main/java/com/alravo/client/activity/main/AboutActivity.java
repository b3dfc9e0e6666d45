/*
 * Shows a static "about us" screen whose hooks inflate the layout and set the title text, while
 * goBack closes the activity.
 */
package com.alravo.client.activity.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

public class AboutActivity extends BaseActivity {

	private Context context;

	private ImageView newcases_back_img;

	@Override
	protected void setContentView() {
		setContentView(R.layout.about_layout);
		context = this;
	}

	@Override
	protected void initView() {
		// The lookup needs about_layout already inflated by setContentView, or findViewById
		// returns null.
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("关于我们");
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {
	}

	/**
	 * The public void (View) signature lets a layout's android:onClick attribute name this method.
	 */
	public void goBack(View v) {
		finish();
	}

}
