// Stand-in for Umeng's UmengUpdateAgent: never finds an update (the app's own version check still runs).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
