/*
 * Feeds a web chart with user counts from the first four statistical entries, as one JSON series
 * plus a matching list of time labels. The page pulls the series through getData, which also
 * refills the labels, so getLabels returns "[]" until getData has run.
 */
package com.alravo.client.activity.ichart;

import com.alravo.client.model.StatisticalSize;

import java.util.ArrayList;
import java.util.List;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserJiChartAdapter extends WebChartAdapter {
	public UserJiChartAdapter(ArrayList<StatisticalSize> data) {
		super();
		this.statisticalSizes=data;
	}

	private List<String> labels = new ArrayList<String>();
	private ArrayList<StatisticalSize> statisticalSizes=new ArrayList<StatisticalSize>();

	@JavascriptInterface
	@Override
	public String getData(String defaultData) {
		return getRemoteData();
	}
	
	/**
	 * Needs at least four entries, written from index 3 down to 0, so for entries [a,b,c,d] the
	 * value array is [d,c,b,a] under the labels 20, 15, 10 and 5 minutes. Returns null if building
	 * the JSON fails.
	 */
	private String getRemoteData() {
		try {
			JSONObject totalO = new JSONObject();
			totalO.put("name", "用户");
			totalO.put("color", "#ff476a");
			totalO.put("line_width", "3");
			JSONArray totalA = new JSONArray();
			labels.clear();
			totalA.put(statisticalSizes.get(3).getUser());
			labels.add("20分钟");
			totalA.put(statisticalSizes.get(2).getUser());
			labels.add("15分钟");
			totalA.put(statisticalSizes.get(1).getUser());
			labels.add("10分钟");
			totalA.put(statisticalSizes.get(0).getUser());
			labels.add("5分钟");

			totalO.put("value",totalA);
			JSONArray result = new JSONArray();
			result.put(totalO);
			return result.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	public String getLabels(String defaultData) {
		JSONArray eO = new JSONArray();
		for (String text:labels) {
			eO.put(text);
		}
		return eO.toString();
	}
}
