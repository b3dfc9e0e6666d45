/*
 * Shows the sunshine-value rules by loading a page under HttpConstants.HOST_URL into a WebView,
 * with a title and a back handler and no other data.
 */
package com.alravo.client.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpConstants;

/**
 * 我的阳光值
 * 
 */
public class MyGoldActivity extends BaseActivity {
	
	private WebView web_view;
	private String url = HttpConstants.HOST_URL + "/wap/share/user/sunrule";//阳光值规则页面地址
	@Override
	protected void setContentView() {
		setContentView(R.layout.my_gold_bar);
	}
	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("阳光值规则");
		
		web_view = (WebView) findViewById(R.id.web_view);
		// The page is loaded once, when the view is set up.
		web_view.loadUrl(url);
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void initdata() {
	}
}
