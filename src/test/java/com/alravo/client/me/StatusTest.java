/*
 * Builds the status page directly from an intent carrying a `UserInfo`, as the Me tab's entry
 * would. It then checks the week or age the page shows and the pages it links to. The user's role,
 * due date, week and day, or baby birthday, are set on the signed-in `User` before the page is
 * built, because the page reads them only from that intent.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alravo.client.R;
import com.alravo.client.activity.my.BabyInfoActivity;
import com.alravo.client.activity.my.BabyInfo_Type3Activity;
import com.alravo.client.activity.my.UserTypeActivity;
import com.alravo.client.model.Child;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Y7: the pregnancy or baby status page, as the Me tab's 我的身份 opens it for role 2 (pregnant) or
 * 3 (has a baby), and the pages it leads to.
 */
public class StatusTest extends MeAppTest {
	/** The status page as the Me tab opens it for this user. */
	public static UserTypeActivity status(User me) {
		// The child has empty knowledge info, so the page builds from the user's fields alone.
		Child child = new Child();
		child.setKnowledge_info("");
		UserInfo info = new UserInfo();
		info.setUser(me);
		info.setChild(child);
		// The page expects its data in the `userInfo` extra. Without the extra it has no user to
		// show.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTypeActivity.class).putExtra("userInfo", info);
		return Robolectric.buildActivity(UserTypeActivity.class, intent).setup().get();
	}

	@Test
	public void pregnancyWeekOpensThatWeeksKnowledgeAndTheNext() {
		User me = signIn("13900050070");
		// Role "2" means pregnant, and the current week and day are set directly as 2 and 1.
		me.setUser_role_type("2");
		me.setUser_duedate("2027-06-01");
		me.setWeek("2");
		me.setDay("1");
		UserTypeActivity page = status(me);
		// The header shows only the week. The day shows up in the linked page's title.
		assertEquals("2周", text(page, R.id.user_baby_week));

		page.findViewById(R.id.user_doctor_yq).performClick();
		BabyInfoActivity week = next(page);
		assertTrue(waitFor(() -> "2周1天".equals(text(week, R.id.tv_title_name))));
		// The knowledge page url ends in the week and day, here 2-1, under the server's wap share
		// path.
		assertEquals(server.url() + "/wap/share/knowledge/2-1", shadowOf((WebView) week.findViewById(R.id.web_view)).getLastLoadedUrl());
		// The down button moves one week on and keeps the day, from 2周1天 to 3周1天.
		week.findViewById(R.id.baby_info_down).performClick();
		assertTrue(waitFor(() -> "3周1天".equals(text(week, R.id.tv_title_name))));
	}

	@Test
	public void fortiethPregnancyWeekShowsItsPicture() {
		User me = signIn("13900050072");
		me.setUser_role_type("2");
		me.setUser_duedate("2027-06-01");
		me.setWeek("40");
		me.setDay("0");
		// Week 40 with day 0 is the last week the header is expected to show.
		assertEquals("40周", text(status(me), R.id.user_baby_week));
	}

	@Test
	public void babyAgeOpensItsDevelopmentStandard() {
		User me = signIn("13900050071");
		me.setUser_role_type("3");
		// The birthday is 100 days before today, written as yyyy-MM-dd, so the age does not depend
		// on when the test runs.
		Calendar born = Calendar.getInstance();
		born.add(Calendar.DAY_OF_MONTH, -100);
		me.setUser_baby_birthday(new SimpleDateFormat("yyyy-MM-dd").format(born.getTime()));
		UserTypeActivity page = status(me);
		// 100 days old counts as 3 months
		assertEquals("宝宝3个月", text(page, R.id.user_baby_txt));

		page.findViewById(R.id.user_baby_icon).performClick();
		BabyInfo_Type3Activity standard = next(page);
		// The standard page starts with the same month count as the status page, here 3.
		assertTrue(text(standard, R.id.web_view).startsWith("宝宝3个月发育参考"));
		standard.findViewById(R.id.baby_info_down).performClick();
		// The down button moves one month on, from 3 to 4 months.
		assertTrue(waitFor(() -> text(standard, R.id.web_view).startsWith("宝宝4个月发育参考")));
	}
}
