/*
 * Default implementation of the chart adapter contract: each getter returns the value the page
 * passes in, substituting an empty title, an empty JSON array for data and labels, or a fixed
 * no-data message when that value is null.
 */
package com.alravo.client.activity.ichart;

import android.webkit.JavascriptInterface;

public abstract class WebChartAdapter implements IWebChartAdapter {


	public String getTitle(String defaultData) {
		return defaultData == null ? "" : defaultData;
	}

	@JavascriptInterface
	public String getData(String defaultData) {
		return defaultData == null ? "[]" : defaultData;
	}

	@JavascriptInterface
	public void logOut(String out) {

	}

	public int getWidth(int defaultData) {
		return defaultData;
	}

	public int getHeight(int defaultData) {
		return defaultData;
	}

	public int getRefreshTime(int defaultData) {
		return defaultData;
	}

	public String getLabels(String defaultData) {
		return defaultData == null ? "[]" : defaultData;
	}

	public String getNullTips(String defaultData) {
		return defaultData == null ? "No data !" : defaultData;
	}
}
