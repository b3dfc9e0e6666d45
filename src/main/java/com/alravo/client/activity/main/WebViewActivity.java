/*
 * In-app browser on BaseActivity. start packs the title and url extras, and initdata reads them
 * and loads the url. The WebView keeps link navigation inside itself. When no title is passed, the
 * page's own title fills the title bar. Fields are protected so subclasses can reuse the view and
 * the extras after initView.
 */
package com.alravo.client.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

/**
 * 应用内网页：extras "url" 与 "title"；没有标题时显示网页自己的标题
 */
public class WebViewActivity extends BaseActivity {
	protected WebView mWebView;
	protected String url;
	protected String title;

	public static void start(Context context, String title, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * 标准网页：标题取自网页
	 */
	public static void startByStandard(Context context, String url) {
		start(context, null, url);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void initView() {
		// titlebarView and mTvTitle are set here, so a subclass can restyle them after calling
		// super.initView.
		titlebarView = findViewById(R.id.rl_title);
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// 链接在本页内打开
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading in this view and returning true keeps clicked links inside the activity.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				// title is read when the callback fires, so a title passed in the extras always
				// takes priority over the page title.
				if (TextUtils.isEmpty(title)) {
					mTvTitle.setText(pageTitle);
				}
			}
		});
	}

	@Override
	protected void initdata() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// A null title shows as empty text until the page title arrives.
		mTvTitle.setText(title == null ? "" : title);
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先后退网页历史
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		mWebView.destroy();
		super.onDestroy();
	}
}
