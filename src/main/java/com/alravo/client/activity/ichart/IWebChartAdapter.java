/*
 * Contract a web chart page queries for its data, title, size, refresh time, labels and empty-data
 * message.
 */
package com.alravo.client.activity.ichart;

public interface IWebChartAdapter {
	String getData(String defaultData);

	String getTitle(String defaultData);

	int getWidth(int defaultData);

	int getHeight(int defaultData);

	int getRefreshTime(int defaultData);

	String getLabels(String defaultData);

	String getNullTips(String defaultData);
}
