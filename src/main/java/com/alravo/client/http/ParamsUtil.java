/*
 * Builds a new map of device, app and user fields for use as common parameters, reading current
 * values from Util, NetworkUtil and MyPreferences on each call.
 */
package com.alravo.client.http;

import android.content.Context;

import com.alravo.client.db.MyPreferences;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtil
{
	
	public static Map<String, String> getPublicParams(Context context)
	{
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("user_key", MyPreferences.getUser(context).getUser_key());
		//客户端版本号
		map.put("cv", Util.getVersionName(context));
		// A null MAC address is replaced by a fixed all-zero text so the key always has a value.
		map.put("macaddr", (Util.getMacAddress(context) == null) ? "00:00:00:00:00:00" : Util.getMacAddress(context));
		map.put("imei", Util.getImei(context));
		map.put("imsi", Util.getImsi(context));
		map.put("lan", Util.getLanguage());
		map.put("os", Util.getOsType());
		map.put("ua", Util.getPhoneType());
		map.put("app", "user");
		map.put("appid", context.getPackageName());
		map.put("ws", Util.getScreen(context));
		map.put("phonetype", "android");
		map.put("product", "health");
		// Any connection that is not Wi-Fi, including none, is labeled gprs.
		if (NetworkUtil.isWifiConnected(context))
		{
			map.put("networktype", "wifi"); 
		}
		else
		{
			map.put("networktype", "gprs"); 
		}
		map.put("con", Util.getHaiwanVersion(context));

		// A UUID is generated and saved only while the stored value is empty, so pkey stays the
		// same on later calls.
		if (MyPreferences.getUUID(context).equals(""))
		{
			MyPreferences.setUUID(context, Util.getUid());
		}
		map.put("pkey", MyPreferences.getUUID(context));

		map.put("theonly", Util.getTheonly(context));
		
		
		return map;
	}
}
