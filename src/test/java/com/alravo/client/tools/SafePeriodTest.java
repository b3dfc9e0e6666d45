/*
 * Checks the ovulation and safe-period calculator opened from Discover. Each case types a cycle
 * length, picks the last period's start on the date wheels, taps 计算 and reads the two result
 * texts.
 */
package com.alravo.client.tools;

import static org.junit.Assert.assertEquals;

import com.alravo.client.R;
import com.alravo.client.activity.tools.SafePeriodActivity;
import com.alravo.client.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** T3: the ovulation / safe-period calculator, from the Discover tab's tile. */
public class SafePeriodTest extends ToolsAppTest {
	@Test
	public void showsOvulationWindowAndSafeDaysForTheLastPeriod() {
		SafePeriodActivity screen = openFromDiscover(R.id.layout_ovulatory);
		assertEquals(TimeUtil.getTimeYMD(), text(screen, R.id.et_date_y));
		type(screen, R.id.et_menstrual_cycle, "28");
		screen.findViewById(R.id.et_date_y).performClick();
		pickDate(2024, 3, 1);
		assertEquals("2024-03-01", text(screen, R.id.et_date_y));
		tap(screen, "计算");
		// With 28 days from 03-01, ovulation falls 14 days in, on 03-15, and the window runs from
		// 5 days before to 4 days after. Safe days start the day after the previous window (03-01
		// − 14 = 02-16, + 4 = 02-20). They end the day before the next window (03-29 + 14 − 5 =
		// 04-07).
		assertEquals("2024-03-10   至    2024-03-19", text(screen, R.id.tv_ovulatory_time));
		assertEquals("2024-02-21   至    2024-03-09\n2024-03-20   至    2024-04-06", text(screen, R.id.tv_safe_time));
	}

	@Test
	public void daysFollowTheCycleLengthAcrossMonthsAndYears() {
		SafePeriodActivity screen = openFromDiscover(R.id.layout_ovulatory);
		// 35 days from 2023-12-20: ovulation day 21 (01-10), window 01-05..01-14, unsafe 01-04..01-15
		type(screen, R.id.et_menstrual_cycle, "35");
		screen.findViewById(R.id.et_date_y).performClick();
		pickDate(2023, 12, 20);
		tap(screen, "计算");
		assertEquals("2024-01-05   至    2024-01-14", text(screen, R.id.tv_ovulatory_time));
		assertEquals("2023-12-11   至    2024-01-04\n2024-01-15   至    2024-02-08", text(screen, R.id.tv_safe_time));
		// a leap February: 21 days from 2024-02-20 ovulates on day 7
		type(screen, R.id.et_menstrual_cycle, "21");
		screen.findViewById(R.id.et_date_y).performClick();
		pickDate(2024, 2, 20);
		tap(screen, "计算");
		// 02-27 + 4 passes 02-28 and 02-29, so the window ends on 03-02.
		assertEquals("2024-02-22   至    2024-03-02", text(screen, R.id.tv_ovulatory_time));

		type(screen, R.id.et_menstrual_cycle, "");
		tap(screen, "计算");
		assertEquals("请输入最近三个月平均月经周期", ShadowToast.getTextOfLatestToast());
	}
}
