/*
 * Builds the common parameters sent with requests: the stored user key, app version, device and
 * SIM identifiers, language, OS and model, screen, network type and a stable per-install key. Each
 * call returns a new list, so callers can append their own parameters without affecting other
 * requests.
 */
package com.alravo.client.utils;

import android.content.Context;

import com.alravo.client.db.MyPreferences;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NameValuePairUtil {
    /**
     * 返回一个请求的公共参数,包括用户key,application类型及版本,手机序列号,手机系统版本号,app版本号,deviceId号,mac地址号
     */
    public static ArrayList<NameValuePair> getPublicParams(Context context) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_key", MyPreferences.getUser(context).getUser_key()));
        params.add(new BasicNameValuePair("cv", Util.getVersionName(context)));
        //如果mac拿不到,默认返回00:00:00:00:00:00
        if (Util.getMacAddress(context) == null) {
            params.add(new BasicNameValuePair("macaddr", "00:00:00:00:00:00"));
        } else {
            params.add(new BasicNameValuePair("macaddr", Util.getMacAddress(context)));
        }
        params.add(new BasicNameValuePair("imei", Util.getImei(context)));
        params.add(new BasicNameValuePair("imsi", Util.getImsi(context)));
        params.add(new BasicNameValuePair("lan", Util.getLanguage()));// 手机语言
        params.add(new BasicNameValuePair("os", Util.getOsType()));
        params.add(new BasicNameValuePair("ua", Util.getPhoneType()));
        params.add(new BasicNameValuePair("app", "user"));
        params.add(new BasicNameValuePair("appid", context.getPackageName()));
        params.add(new BasicNameValuePair("ws", Util.getScreen(context)));
        params.add(new BasicNameValuePair("phonetype", "android"));
        // Anything other than a connected Wi-Fi network is reported as gprs, including no network
        // at all.
        if (NetworkUtil.isWifiConnected(context)) {
            params.add(new BasicNameValuePair("networktype", "wifi"));
        } else {
            params.add(new BasicNameValuePair("networktype", "gprs"));
        }
        params.add(new BasicNameValuePair("con", Util.getHaiwanVersion(context)));
        // The pkey is created lazily. On the first call a new id from Util.getUid is stored and
        // then read back, and every later call sends that same stored value.
        if (MyPreferences.getUUID(context).equals("")) {
            MyPreferences.setUUID(context, Util.getUid());
            params.add(new BasicNameValuePair("pkey", MyPreferences.getUUID(context)));
        } else {
            params.add(new BasicNameValuePair("pkey", MyPreferences.getUUID(context)));
        }

        params.add(new BasicNameValuePair("theonly", Util.getTheonly(context)));// 唯一标识
        return params;
    }
}
