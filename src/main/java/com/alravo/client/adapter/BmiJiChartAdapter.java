/*
 * Feeds a web chart through JavaScript-callable methods. getData returns three weight-gain series
 * built from the values list as a JSON array, and the chart size is derived from the screen width.
 * Each series is an object with a name, a color and a value array of numbers formatted as
 * two-decimal strings.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alravo.client.activity.ichart.WebChartAdapter;
import com.alravo.common.utils.DeviceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmiJiChartAdapter extends WebChartAdapter
{
	private List<double[]> values = new ArrayList<double[]>();

	private Context mContext;

	/**
	 * values must hold at least three arrays: index 0 is the upper series, 1 the personal one and
	 * 2 the lower one; with fewer, getRemoteData throws an IndexOutOfBoundsException that is not
	 * caught.
	 */
	public BmiJiChartAdapter(Context mContext, List<double[]> values)
	{
		this.values = values;
		this.mContext = mContext;
	}

	@Override
	@JavascriptInterface
	public String getData(String s)
	{
		return getRemoteData();

	}

	@Override
	@JavascriptInterface
	public int getWidth(int i)
	{
		return DeviceUtil.getScreenWith(mContext);
	}

	@Override
	@JavascriptInterface
	public int getHeight(int i)
	{
		// Height is three quarters of the screen width, rounded, so a width of 1080 gives 810; the
		// argument is not used.
		return Math.round(DeviceUtil.getScreenWith(mContext) * 0.75f);
	}

	@JavascriptInterface
	private String getRemoteData()
	{
		JSONArray jsonArray = new JSONArray();

		try
		{

			// 添加第一行数据
			JSONObject object1 = new JSONObject();
			JSONArray jadata1 = new JSONArray();
			object1.put("name", "上线体重增长");
			object1.put("color", "#75c6c2");
			for (int i = 0; i < values.get(0).length; i++)
			{
				// The pattern '#.00' always gives two decimals and drops a zero integer part: 1.5
				// becomes '1.50' and 0.25 becomes '.25'.
				String number = new DecimalFormat("#.00").format(values.get(0)[i]);
				jadata1.put(number);
			}

			object1.put("value", jadata1);

			// 添加第二行数据
			JSONObject object21 = new JSONObject();
			JSONArray jadata2 = new JSONArray();
			object21.put("name", "个人体重增长");
			object21.put("color", "#ff7d7d");
			for (int i = 0; i < values.get(1).length; i++)
			{
				String number = new DecimalFormat("#.00").format(values.get(1)[i]);
				jadata2.put(number);
			}
			object21.put("value", jadata2);

			// 添加第三行数据
			JSONObject object31 = new JSONObject();
			JSONArray jadata3 = new JSONArray();
			object31.put("name", "下限体重增长");
			object31.put("color", "#95b2eb");
			for (int i = 0; i < values.get(2).length; i++)
			{
				String number = new DecimalFormat("#.00").format(values.get(2)[i]);
				jadata3.put(number);
			}
			object31.put("value", jadata3);

			// 添加json对象到json数组数据
			jsonArray.put(object1);
			jsonArray.put(object21);
			jsonArray.put(object31);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			System.out.println("===" + e);
		}
		return jsonArray.toString();
	}
}
