/*
 * Drives the pregnancy BMI calculator opened from Discover. calculate types height, pre-pregnancy
 * weight, week and current weight, then taps the button and idles. Each test reads the result
 * texts, the advice note or the toasts. The first test also reads the chart data through the
 * JavaScript interface that WebChartView registers.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alravo.client.R;
import com.alravo.client.activity.ichart.IWebChartAdapter;
import com.alravo.client.activity.ichart.WebChartView;
import com.alravo.client.activity.tools.BmiCalculateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** T1: the pregnancy BMI calculator, from the Discover tab's BMI tile. */
public class BmiCalculatorTest extends ToolsAppTest {
	/**
	 * Returns the same screen so results can be read at once; the idle lets the click's work
	 * finish first.
	 */
	private static BmiCalculateActivity calculate(BmiCalculateActivity screen, String height, String weight, String week, String now) {
		type(screen, R.id.height_et, height);
		type(screen, R.id.weight_et, weight);
		type(screen, R.id.weeks, week);
		type(screen, R.id.createweight, now);
		screen.findViewById(R.id.regist_tv).performClick();
		idleFor(100);
		return screen;
	}

	@Test
	public void computesBmiAdviceAndDrawsTheGainChart() throws Exception {
		BmiCalculateActivity screen = openFromDiscover(R.id.layout_bmi);
		// 50 kg at 1.60 m is 50 / 2.56 = 19.53, normal, with an ideal weight of 50 + 11.5 to 50 +
		// 16. At week 20, 55 kg is a 5 kg gain, judged normal.
		calculate(screen, "160", "50", "20", "55");
		assertEquals("孕前BMI值为:19.5", text(screen, R.id.bmisize));
		assertEquals("孕前体重属于:正常", text(screen, R.id.weight_type));
		assertEquals("孕期理想体重值:61.5~66.0kg", text(screen, R.id.weight_target));
		assertEquals("现在体重增长:正常", text(screen, R.id.now_weight));

		WebChartView chart = (WebChartView) screen.findViewById(R.id.bmiweb);
		assertEquals("file:///android_asset/mainji_chart_bmi.html", shadowOf(chart).getLastLoadedUrl());
		assertNotNull(screen.getAssets().open("mainji_chart_bmi.html"));
		// getData returns three 40-point lines with one value per week, so index 19 holds week 20.
		IWebChartAdapter bridge = (IWebChartAdapter) shadowOf(chart).getJavascriptInterface(WebChartView.JS_NAME);
		JSONArray lines = JSON.parseArray(bridge.getData(""));
		assertEquals(3, lines.size());
		// upper, personal (the gain 5 kg at week 20), lower
		assertEquals(40, lines.getJSONObject(1).getJSONArray("value").size());
		assertEquals("5.00", lines.getJSONObject(1).getJSONArray("value").getString(19));
		assertEquals("6.00", lines.getJSONObject(0).getJSONArray("value").getString(20));
	}

	@Test
	public void bmiClassesGainTargetsAndVerdicts() {
		BmiCalculateActivity screen = openFromDiscover(R.id.layout_bmi);
		// 45 kg at 1.60 m is 17.6: too light; week 20 allows 45 + 0.5+8*0.44 .. 45 + 2+8*0.58
		calculate(screen, "160", "45", "20", "48");
		assertEquals("孕前体重属于:过轻", text(screen, R.id.weight_type));
		// The too-light target is 45 + 12.5 = 57.5 to 45 + 18 = 63.0. A weight of 48 kg is below
		// the 48.02 lower bound, so the gain is too slow.
		assertEquals("孕期理想体重值:57.5~63.0kg", text(screen, R.id.weight_target));
		assertEquals("现在体重增长:过慢", text(screen, R.id.now_weight));
		assertEquals("体重增长缓慢，吃饱~喝好~适当锻炼。", text(screen, R.id.bminote));
		// 63.7 kg is 24.88 -> 24.9: still normal; 63.9 kg is 24.96 -> 25.0: overweight
		calculate(screen, "160", "63.7", "10", "64");
		assertEquals("孕前体重属于:正常", text(screen, R.id.weight_type));
		calculate(screen, "160", "63.9", "10", "70");
		assertEquals("孕前体重属于:超重", text(screen, R.id.weight_type));
		// The overweight target is 63.9 + 7 = 70.9 to 63.9 + 11.5 = 75.4. A 6.1 kg gain by week 10
		// is judged too fast.
		assertEquals("孕期理想体重值:70.9~75.4kg", text(screen, R.id.weight_target));
		assertEquals("现在体重增长:过快", text(screen, R.id.now_weight));
		// 50.05 kg is normal; 50.05 + 11.5 = 61.55 rounds half up to 61.6
		calculate(screen, "160", "50.05", "10", "52");
		assertEquals("孕期理想体重值:61.6~66.1kg", text(screen, R.id.weight_target));
		// 80 kg is 31.2: obese; week 40 is judged on the last week: 80+0.5+27*0.17 .. 80+2+27*0.23
		calculate(screen, "160", "80", "40", "86");
		assertEquals("孕前体重属于:肥胖", text(screen, R.id.weight_type));
		// The obese target is 80 + 5 to 80 + 9. A weight of 86 kg lies inside the 85.09..88.21
		// allowed at the last week, so the gain is normal.
		assertEquals("孕期理想体重值:85.0~89.0kg", text(screen, R.id.weight_target));
		assertEquals("现在体重增长:正常", text(screen, R.id.now_weight));

		// Week 41 is outside 1..40; a height of 0 and an empty weight each get their own toast.
		calculate(screen, "160", "50", "41", "55");
		assertEquals("孕周不能小于1周并且不能大于40", ShadowToast.getTextOfLatestToast());
		calculate(screen, "0", "50", "20", "55");
		assertEquals("请正确输入身高", ShadowToast.getTextOfLatestToast());
		calculate(screen, "160", "", "20", "55");
		assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());
	}
}
