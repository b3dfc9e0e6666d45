// Stand-in for the Didi ride SDK's DIOpenSDK: no ride service is there; the taxi page is not
// opened, and the request is only written to the log.
package com.sdu.didi.openapi;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class DIOpenSDK {
	public static void registerApp(Context context, String appId, String appSecret) {
	}

	public static void showDDPage(Context context, Map<String, String> params) {
		Log.i("DIOpenSDK", "ride requested, no ride service: " + params);
	}
}
