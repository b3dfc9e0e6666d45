/*
 * Hosts the pedometer's three tab fragments and chooses which tab opens first. The default is
 * index 2, the third fragment added (FragmentSet). If PedometerDB already holds user "1",
 * myObjectId becomes "1" and tab 0 opens instead.
 */
package com.alravo.client.activity.pedemeter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.FragmentIndex;
import com.alravo.client.pedemeter.db.PedometerDB;

import java.util.ArrayList;

/**
 * 计步器主页：计步、历史、设置三个标签。静态保存当前用户编号、步长与体重供各页使用。
 * 还没有计步用户时先打开设置页，由 FragmentSet 建立默认用户 "1"
 */
public class PedeMainActivity extends FragmentActivity {
	/**
	 * These are static so the fragments can read them. myObjectId stays unset here when no user
	 * "1" exists.
	 */
	public static String myObjectId;
	public static int step_length;
	public static int weight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedemeter_main);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new FragementPedeMeter());
		fragments.add(new FragementHistory());
		fragments.add(new FragmentSet());
		// Tab indices follow the add order above, so reordering the fragments changes which page
		// these values open.
		int defaultFlg = 2;
		if (PedometerDB.getInstance(this).loadUser("1") != null) {
			myObjectId = "1";
			defaultFlg = 0;
		}
		new FragmentIndex(this, fragments, R.id.tabcontent, (RadioGroup) findViewById(R.id.rg_pedemeter), this, defaultFlg);
	}
}
