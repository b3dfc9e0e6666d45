/*
 * Walks a family-doctor contract from the home tab to the Me tab's orders list. A package is
 * opened and its form filled. Each validation toast is triggered in turn, then a street and a
 * community are picked. Submitting reaches checkout, where WeChat payment is left cancelled, and
 * the contract is then found as 待支付 in the orders list. layout measures the picker dialog by hand
 * so its lists have child rows to click.
 */
package com.alravo.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.HomeDocOrderListActivity;
import com.alravo.client.activity.home.PrivateDoctorServerActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.model.User;
import com.alravo.client.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H5: family doctor packages, signing a contract, checkout (left unpaid), and the orders list. */
public class FamilyDoctorTest extends HomeCase {
	@Test
	public void signAFamilyDoctorContractAndSeeItUnpaidInTheOrders() {
		// The user is kept so the stored contract's uid can be matched against it.
		User me = signIn("13900020051");
		Activity home = homeTab();
		tapText(home, "家庭医生");
		final Activity index = next(home);
		waitFor(() -> shows(index, "王明家庭医生团队"));
		tapRow(index, R.id.new_news_listview, 2);
		final Activity pkg = next(index);
		assertTrue(pkg instanceof PrivateDoctorServerActivity);
		waitFor(() -> shows(pkg, "儿童基础包"));

		((EditText) pkg.findViewById(R.id.sign_person_name_et)).setText("张三");
		((EditText) pkg.findViewById(R.id.sign_person_ID_et)).setText("110101199001011234");
		((EditText) pkg.findViewById(R.id.sign_person_phone_et)).setText("13900020051");
		((EditText) pkg.findViewById(R.id.address_et)).setText("和平里1号");
		// With the form filled, the agreement is checked before the region: the first submit fails
		// on the agreement, and the second fails on the missing region.
		click(pkg, R.id.submit_doctor);
		assertEquals("请选择同意服务协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) pkg.findViewById(R.id.agreement_cbox)).setChecked(true);
		click(pkg, R.id.submit_doctor);
		assertEquals("请选择服务地区", ShadowToast.getTextOfLatestToast());

		// street, then community, from the picker (once the streets have arrived)
		assertTrue(waitFor(() -> ReflectionHelpers.getField(pkg, "streetEntityList") != null));
		// The picker is opened only after streetEntityList has been filled, which is why the wait
		// comes first.
		click(pkg, R.id.address_select_tv);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.region_lv) != null);
		final Dialog picker = ShadowDialog.getLatestDialog();
		android.widget.ListView streets = (android.widget.ListView) picker.findViewById(R.id.region_lv);
		// Laying out the dialog gives the street list a child at index 0 to click. The community
		// list needs the same pass once its adapter arrives.
		layout(picker);
		streets.performItemClick(streets.getChildAt(0), 0, 0);
		final android.widget.ListView communities = (android.widget.ListView) picker.findViewById(R.id.community_lv);
		waitFor(() -> communities.getAdapter() != null);
		layout(picker);
		communities.performItemClick(communities.getChildAt(0), 0, 0);
		assertTrue(text(pkg, R.id.address_select_tv).contains("和平里社区"));
		click(pkg, R.id.submit_doctor);
		// The third submit starts checkout for 300.00, and the newest contracts record carries
		// this user's uid and the typed name.
		started(pkg);
		final Activity buy = next(pkg);
		assertTrue(buy instanceof BuyServiceActivity);
		waitFor(() -> shows(buy, "300.00"));
		JSONObject contract = server.records("contracts").get(server.records("contracts").size() - 1);
		assertEquals(me.getUserid(), contract.getString("uid"));
		assertEquals("张三", contract.getString("userName"));

		// WeChat pay comes back unpaid
		tapText(buy, "微信支付");
		click(buy, R.id.tv_pay);
		started(buy);
		Activity result = next(buy);
		assertTrue(result instanceof WXPayEntryActivity);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		// the contract shows in the family-doctor orders, still to be paid
		Activity my = meTab();
		// meTab relies on the tab shell that homeTab started at the beginning of this test.
		click(my, R.id.home_doc_layout);
		final Activity orders = next(my);
		assertTrue(orders instanceof HomeDocOrderListActivity);
		waitFor(() -> shows(orders, "儿童基础包"));
		assertTrue(shows(orders, "待支付"));
	}

	/**
	 * Measures the dialog's decor view at exactly 1080 wide and at most 1200 high, then lays it
	 * out at the measured height so ListView rows exist.
	 */
	private static void layout(Dialog d) {
		android.view.View v = d.getWindow().getDecorView();
		v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.AT_MOST));
		v.layout(0, 0, 1080, v.getMeasuredHeight());
	}
}
