/*
 * Shows a web page passed in the launching Intent's extras, with a share button in the title bar.
 * setContentView reads the extras, initView enables JavaScript and routes link taps into the same
 * WebView, and initdata loads url. The back key walks the WebView history before leaving the
 * activity, and goRelease hands the same extras to ShareHelper.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.user.ShareHelper;

public class EatDetailsActivity extends BaseActivity {
	private Context context;
	private WebView webview;
	private TextView tv_title_name;
	private String url;
	private String photo, title, alias, id, type;
	private LinearLayout lin_right;
	private ImageView imv_right;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.web_layout);
		context = this;
		// Extras are read here because initView and initdata use title and url. With no extras,
		// every field stays null.
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			url = bun.getString("url");
			title = bun.getString("title");
			photo = bun.getString("photo");
			alias = bun.getString("alias");
			id = bun.getString("id");
			type = bun.getString("type");
		}
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText(title);
		lin_right = (LinearLayout)findViewById(R.id.lin_right);
		lin_right.setVisibility(View.VISIBLE);
		imv_right = (ImageView)findViewById(R.id.imv_right);
		imv_right.setBackgroundResource(R.drawable.share_title);
		webview = (WebView) findViewById(R.id.content);
		// HelloWebViewClient keeps link taps loading in this view.
		webview.setWebViewClient(new HelloWebViewClient());
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);

	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}
	
	public void goRelease(View v) {
		// Passes the page's title, alias, url, id and type unchanged to the share dialog.
		ShareHelper.getInstance().showShareDialog(this, title, alias, url, id, type);
	}

	@Override
	protected void initdata() {
		webview.loadUrl(url);
		String[] str = photo.split("/");
		String url_img = str[str.length - 1];
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through pages opened inside the WebView. Only when there is no
		// history left does it fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}
	}
}
