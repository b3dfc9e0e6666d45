/*
 * Starts location updates when the screen opens and shows the latitude and longitude stored in
 * AppUtils. While either value is empty, it shows a locating hint instead. The text is refreshed
 * on open and on each tap of it, not when a new fix arrives. onDestroy stops the updates and
 * clears FragementPedeMeter.isopening.
 */
package com.alravo.client.activity.pedemeter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.helper.LocationHelper;
import com.alravo.common.utils.AppUtils;

/**
 * 我的位置：开始定位并显示最近一次定位的经纬度，点击位置文字刷新。关闭时允许计步页再次打开本页
 */
public class LocationActivity extends Activity {
	private TextView tv_location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedemeter_location);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLocation();
			}
		});
		findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LocationHelper.getInstance().startLocate();
		// This runs right after startLocate, so the first display can still be the locating hint
		// until a position has been stored.
		showLocation();
	}

	private void showLocation() {
		String latitude = AppUtils.getLatitude(this);
		String longitude = AppUtils.getLongitude(this);
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
			tv_location.setText("正在定位…");
		} else {
			tv_location.setText("纬度：" + latitude + "\n经度：" + longitude);
		}
	}

	@Override
	protected void onDestroy() {
		LocationHelper.getInstance().stopLocate();
		// The flag is reset in onDestroy rather than in a button handler, so every way of closing
		// the screen resets it.
		FragementPedeMeter.isopening = false;
		super.onDestroy();
	}
}
