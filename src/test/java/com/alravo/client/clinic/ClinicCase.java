package com.alravo.client.clinic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicFragementActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.model.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the clinic tests: the browse screen, the Me tab, list rows, stored records. */
abstract class ClinicCase extends AppTest {
	/** The browse screen as ClinicFragementActivity.startActivity(context, null) opens it. */
	static ClinicFragementActivity open() {
		ClinicFragementActivity.defaultFlg = -1;
		return Robolectric.buildActivity(ClinicFragementActivity.class, new Intent()).setup().get();
	}

	/** Checks a tab of the browse screen and returns its page once shown. */
	static View tab(ClinicFragementActivity a, int radioId, int index) {
		a.findViewById(radioId).performClick();
		waitFor(() -> a.fragments.get(index).getView() != null);
		return a.fragments.get(index).getView();
	}

	/** The Me tab of the main tabs, for the signed-in user. */
	static MyActivity meTab() {
		mountStorage();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_more).performClick();
		MyActivity me = (MyActivity) MainActivity.myActivity;
		waitFor(() -> me.user_name != null);
		return me;
	}

	/** The rows of a list, without its header and footer views. */
	static List<Object> rows(View list) {
		ListView lv = (ListView) list;
		List<Object> out = new ArrayList<Object>();
		if (lv.getAdapter() == null) return out;
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) out.add(lv.getAdapter().getItem(i));
		return out;
	}

	/** The view of a list row (position counts the header). */
	static View row(View list, int position) {
		ListView lv = (ListView) list;
		return lv.getAdapter().getView(position, null, lv);
	}

	/** Taps the visible view showing exactly this text, or its nearest clickable parent. */
	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no \"" + text + "\" shown");
		while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
	}

	/** Accepts the date wheel's current date (today) in the last dialog. */
	static void pickToday() {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		idleFor(100);
	}

	/** Books a session of this visit for the user straight on the stand-in; returns the stored appointment. */
	static JSONObject booked(User u, String visitInfoId) {
		post("/api/visit/v1/appointment/save", "user_key", u.getUser_key(), "visitInfoId", visitInfoId, "userName", "张三",
				"mobile", u.getMobile(), "gender", "1", "birth", "20150101");
		return mine("appointments", u.getUserid()).get(0);
	}

	/** Me tab → 我的预约. */
	static ClinicOrderListActivity myOrders() {
		MyActivity me = meTab();
		me.findViewById(R.id.tv_yuyue).performClick();
		return next(me);
	}

	/** The list of the order list's page shown now. */
	static View ordersList(Activity a) {
		return ReflectionHelpers.getField(a, "lv");
	}

	/** The stored records of a collection that belong to this user. */
	static List<JSONObject> mine(String collection, String userId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : new ArrayList<JSONObject>(server.records(collection))) if (userId.equals(x.getString("uid"))) out.add(x);
		return out;
	}
}
