/*
 * A WebView that hands an IWebChartAdapter to page scripts under the name in JS_NAME.
 * registAdapter turns JavaScript on and replaces any earlier adapter; as with any WebView
 * interface, the object is visible to pages loaded after the call.
 */
package com.alravo.client.activity.ichart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示assets里图表页面的WebView：页面脚本通过名为chartAdapter的对象向IWebChartAdapter取数据
 */
public class WebChartView extends WebView {
	/** 页面脚本里适配器对象的名字 */
	public static final String JS_NAME = "chartAdapter";

	public WebChartView(Context context) {
		super(context);
	}

	public WebChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public void registAdapter(IWebChartAdapter adapter) {
		getSettings().setJavaScriptEnabled(true);
		// Removing first means repeated registration leaves only the latest adapter bound to the
		// name.
		removeJavascriptInterface(JS_NAME);
		addJavascriptInterface(adapter, JS_NAME);
	}
}
