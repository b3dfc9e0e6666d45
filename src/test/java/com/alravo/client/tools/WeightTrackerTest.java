/*
 * Drives the weight tracker from a pregnant user's status screen. The first visit opens a baseline
 * form; saving it moves to the weight list, which leads to a chart and on to a reset. Dates are
 * picked as offsets from today, so week counts follow from the offsets alone. The tests check the
 * list, the BmiDao rows and version, the chart series, and the server copy uploaded on a later
 * visit.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.my.UserTypeActivity;
import com.alravo.client.activity.tools.AddBmiActivity;
import com.alravo.client.activity.tools.BmiActivity;
import com.alravo.client.activity.tools.CreaterBmiActivity;
import com.alravo.client.me.StatusTest;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.model.User;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/** T2: the pregnancy weight tracker, from the pregnant user's status screen (Me tab, 我的身份). */
public class WeightTrackerTest extends ToolsAppTest {
	/** The status screen as the Me tab opens it for a pregnant user. */
	private static UserTypeActivity statusScreen(User me) {
		mountStorage();
		me.setUser_role_type("2");
		me.setUser_duedate("");
		return StatusTest.status(me);
	}

	/**
	 * Generic because the tile opens the baseline form on a first visit and the weight list once a
	 * baseline exists. The wait lets a later start be recorded before next reads it.
	 */
	private static <T extends android.app.Activity> T openTracker(final UserTypeActivity status) {
		status.findViewById(R.id.relativelayout_001).performClick();
		assertTrue(waitFor(() -> shadowOf(status).peekNextStartedActivity() != null));
		return next(status);
	}

	private static Calendar day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	private static String ymd(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Calendar months start at 0, pickDate's at 1.
	 */
	private static void pick(Calendar c) {
		pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** Sets the baseline (last period 70 days ago unless given) and goes on to the weight list. */
	private static AddBmiActivity baseline(CreaterBmiActivity create, String preWeight, String nowWeight) {
		return baseline(create, preWeight, nowWeight, -70);
	}

	/**
	 * A lastPeriod of -70 puts today at exactly 10 weeks 0 days.
	 */
	private static AddBmiActivity baseline(CreaterBmiActivity create, String preWeight, String nowWeight, int lastPeriod) {
		type(create, R.id.firsthight, "160");
		type(create, R.id.firstweight, preWeight);
		type(create, R.id.createweight, nowWeight);
		create.findViewById(R.id.firsttime).performClick();
		pick(day(lastPeriod));
		create.findViewById(R.id.add_bmi).performClick();
		return next(create);
	}

	private static void addWeight(AddBmiActivity add, int dayOffset, String kg) {
		add.findViewById(R.id.createtime).performClick();
		pick(day(dayOffset));
		type(add, R.id.createweight, kg);
		add.findViewById(R.id.add_bmi).performClick();
		idleFor(100);
	}

	@Test
	public void baselineThenWeightsThenChartAndUploadToTheServer() {
		final User me = signIn("13900070020");
		final UserTypeActivity status = statusScreen(me);
		CreaterBmiActivity create = openTracker(status);
		AddBmiActivity add = baseline(create, "50", "52");
		assertEquals(ymd(day(-70)), text(add, R.id.createtime));
		addWeight(add, 0, "53");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The baseline's current weight is listed at 0周0天 and today's 53 kg at 10周0天, 70 days on.
		assertTrue(ScreenText.of(add).containsAll(Arrays.asList("0周0天", "52公斤", ymd(day(0)), "10周0天", "53公斤")));

		add.findViewById(R.id.look_bmi).performClick();
		BmiActivity chart = next(add);
		assertEquals("您的体重比孕前增长:3.0kg", text(chart, R.id.weight));
		assertEquals("您孕前体重属于正常", text(chart, R.id.weight_type));
		assertEquals("建议孕期体重增长目标:11.5~16kg", text(chart, R.id.weight_target));
		GraphicalView view = (GraphicalView) ((LinearLayout) chart.findViewById(R.id.chart)).getChildAt(0);
		// week w sits at index w-1, drawn at x=w
		assertEquals(10.0, view.getDataset().getSeriesAt(0).getX(9), 0.001);
		// Y is the gain over the 50 kg pre-pregnancy weight: 53 − 50 = 3 at week 10, and the
		// baseline's 52 − 50 = 2 at index 0.
		assertEquals(3.0, view.getDataset().getSeriesAt(0).getY(9), 0.001);
		assertEquals(2.0, view.getDataset().getSeriesAt(0).getY(0), 0.001);

		// the next visit finds no copy on the server and uploads the records with their version
		AddBmiActivity again = openTracker(status);
		assertTrue(waitFor(() -> server.records("bmi").stream().anyMatch(b -> me.getUserid().equals(b.getString("uid")))));
		JSONObject stored = server.records("bmi").stream().filter(b -> me.getUserid().equals(b.getString("uid"))).findFirst().get();
		// After the baseline and one weight the uploaded version is 4, and the reopened list shows
		// today's date.
		assertEquals("4", stored.getString("bim_version"));
		assertEquals(ymd(day(0)), text(again, R.id.createtime));
	}

	@Test
	public void weightsAreKeptOnePerDayInDateOrderAndAResetClearsThem() {
		User me = signIn("13900070021");
		AddBmiActivity add = baseline(openTracker(statusScreen(me)), "50", "50");
		// Day -10 is saved twice, and 55 replaces 56. Day -40 is added later but listed before it.
		addWeight(add, -10, "56");
		addWeight(add, -40, "51");
		addWeight(add, -10, "55");
		// Counting from the last period 70 days back, day -40 is 30 days in (4周2天) and day -10 is
		// 60 days in (8周4天).
		assertEquals(Arrays.asList("0周0天", "4周2天", "8周4天"),
				Arrays.asList(ScreenText.of(add).stream().filter(t -> t.endsWith("天")).toArray()));
		assertTrue(ScreenText.of(add).containsAll(Arrays.asList("50公斤", "51公斤", "55公斤")));
		assertTrue(!ScreenText.of(add).contains("56公斤"));
		BmiDao dao = new BmiDao(add);
		assertEquals(3, dao.findAllBmi_User(me.getUserid()).size());
		// Three rows remain (baseline plus two days), and the version reaches 8.
		assertEquals("8", dao.findBmi_version_ver(me.getUserid()));
		// choosing a day that has a weight shows it
		add.findViewById(R.id.createtime).performClick();
		pick(day(-40));
		assertEquals("51", text(add, R.id.createweight));

		add.findViewById(R.id.look_bmi).performClick();
		BmiActivity chart = next(add);
		// The gain uses the latest-dated weight, 55 − 50, although today has none.
		assertEquals("您的体重比孕前增长:5.0kg", text(chart, R.id.weight));
		chart.findViewById(R.id.add_bmi).performClick();
		CreaterBmiActivity create = next(chart);
		// The reset form opens with the saved height. Confirming its dialog leaves a single row,
		// read back through the same dao.
		assertEquals("160", text(create, R.id.firsthight));
		create.findViewById(R.id.add_bmi).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertEquals(1, dao.findAllBmi_User(me.getUserid()).size());
	}

	@Test
	public void aWeightPastWeekFortyIsDrawnAtTheEndOfTheChart() {
		// 290 days is 41 weeks 3 days, yet the 10 kg gain is drawn at index 39, week 40.
		AddBmiActivity add = baseline(openTracker(statusScreen(signIn("13900070022"))), "50", "50", -290);
		addWeight(add, 0, "60");
		add.findViewById(R.id.look_bmi).performClick();
		BmiActivity chart = next(add);
		GraphicalView view = (GraphicalView) ((LinearLayout) chart.findViewById(R.id.chart)).getChildAt(0);
		assertEquals(10.0, view.getDataset().getSeriesAt(0).getY(39), 0.001);
	}
}
