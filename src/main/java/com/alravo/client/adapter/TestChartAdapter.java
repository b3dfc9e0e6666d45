/*
 * Feeds a fixed string to a web chart: getData is exposed to page JavaScript, ignores its
 * argument, and returns the remoteData given to the constructor.
 */
package com.alravo.client.adapter;

import android.webkit.JavascriptInterface;

import com.alravo.client.activity.ichart.WebChartAdapter;

public class TestChartAdapter extends WebChartAdapter {
	private String remoteData = "";

	public TestChartAdapter(String remoteData) {
		this.remoteData = remoteData;
	}

	@Override
	@JavascriptInterface
	public String getData(String data) {
		return remoteData;
	}
}
