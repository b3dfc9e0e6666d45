/*
 * Registers with the DiDi open SDK, opens its ride page and finishes right away, so this screen
 * serves only as a launcher. The stored latitude and longitude become the start point, tagged as
 * Baidu coordinates, only when both are non-empty; otherwise an empty params map is passed.
 */
package com.alravo.client.activity.didi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alravo.common.utils.AppUtils;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;

/**
 * 滴滴打车：注册到滴滴开放平台，以当前定位为起点打开打车页，然后关闭本页
 */
public class DidiMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DIOpenSDK.registerApp(this, "YOUR_DIDI_APP_ID", "YOUR_DIDI_APP_SECRET");
		HashMap<String, String> params = new HashMap<String, String>();
		String fromLatitude = AppUtils.getLatitude(this);
		String fromLongitude = AppUtils.getLongitude(this);
		// 有定位时才设置起点
		if (!TextUtils.isEmpty(fromLatitude) && !TextUtils.isEmpty(fromLongitude)) {
			params.put("maptype", "baidu");
			params.put("fromlat", fromLatitude);
			params.put("fromlng", fromLongitude);
		}
		DIOpenSDK.showDDPage(this, params);
		finish();
	}
}
