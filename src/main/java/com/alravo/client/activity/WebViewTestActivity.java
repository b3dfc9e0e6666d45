/*
 * Shows a WebView with JavaScript on and loads an inline page whose script writes "WebView OK", so
 * seeing that text confirms that scripts run.
 */
package com.alravo.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 开发用：WebView 测试页（SampleActivity 打开）
 */
public class WebViewTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadDataWithBaseURL(null,
				"<html><body><p id='t'></p><script>document.getElementById('t').innerHTML='WebView OK';</script></body></html>",
				"text/html", "utf-8", null);
	}
}
