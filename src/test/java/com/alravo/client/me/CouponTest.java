/*
 * Checks the coupon screen reached from the Me tab. The screen is a ViewPager with one list per
 * coupon state, and its tab titles carry counts. The tests read each page's list through the pager
 * adapter's view list and compare the row texts. The second test uses an activity controller so it
 * can pause and resume the screen.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Y4: coupons by state, with the counts in the tab titles; the title bar opens the terms of use. */
public class CouponTest extends MeAppTest {
	@Test
	public void couponsListedByState() {
		MyActivity me = meTab("13900050040");
		tap(me, "优惠券");
		final MyCouponActivity coupons = next(me);
		waitFor(() -> shows(coupons, "问诊代金券"));
		// The title counts must match the seeded coupons: two unused and one expired.
		assertTrue(shows(coupons, "未使用(2)"));
		assertTrue(shows(coupons, "已过期(1)"));
		ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp);
		// Page 0 of the pager holds the unused coupons.
		String usable = rows(page(pager, 0));
		assertTrue(usable, usable.contains("王明医生8折券"));
		assertFalse(usable.contains("新人券"));

		tap(coupons, "已过期(1)");
		// The expired tab maps to page index 2, so one more page sits between the unused and
		// expired pages.
		assertTrue(waitFor(() -> pager.getCurrentItem() == 2 && rows(page(pager, 2)).contains("新人券")));
		assertFalse(rows(page(pager, 2)).contains("问诊代金券"));

		tap(coupons, "使用说明");
		assertTrue(next(coupons) instanceof WebViewActivity);
	}

	@Test
	public void returningOnTheExpiredTabKeepsEachPagesCoupons() {
		MyActivity me = meTab("13900050041");
		tap(me, "优惠券");
		// The activity is built through a controller, rather than with `next`, so the test can
		// later call pause and resume on it.
		ActivityController<MyCouponActivity> c = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(me).getNextStartedActivity()).setup();
		MyCouponActivity coupons = c.get();
		ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp);
		assertTrue(waitFor(() -> pager.getAdapter() != null && rows(page(pager, 0)).contains("王明医生8折券")));
		tap(coupons, "已过期(1)");
		assertTrue(waitFor(() -> rows(page(pager, 2)).contains("新人券")));

		// back from another screen: the groups and the page shown reload
		ListAdapter usable = page(pager, 0).getAdapter(), expired = page(pager, 2).getAdapter();
		// The adapters taken before the pause are kept only to detect a reload: the wait below
		// passes once either page holds a new adapter object.
		c.pause().resume();
		assertTrue(waitFor(() -> page(pager, 0).getAdapter() != usable || page(pager, 2).getAdapter() != expired));
		// After the reload, the expired coupon must still be on the expired page and must not
		// spill onto the unused page.
		assertTrue(rows(page(pager, 2)).contains("新人券"));
		assertFalse(rows(page(pager, 0)).contains("新人券"));
	}

	private static ListView page(ViewPager pager, int i) {
		// The cast assumes the pager's adapter is `MyCouponActivity.MyPagerAdapter`. Each entry of
		// its `mListViews` is a page root that holds a list with id `listview`.
		return (ListView) ((MyCouponActivity.MyPagerAdapter) pager.getAdapter()).mListViews.get(i).findViewById(R.id.listview);
	}
}
