/*
 * Builds request parameter maps. newInstance fills the common fields: app version, OS, display
 * metrics, device IMEI, fixed app and product values, and the user key when one exists. Chained
 * put calls then add fields for a single call, and map() returns the result.
 */
package com.alravo.client.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.example.chi.commenlib.util.AppUtils;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.client.user.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class PigMap {
    private Map<String, String> map;

    private Map<String, String> map(Context context) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("cv", AppUtils.getVersionName(context));
        map.put("os", "android");
        map.put("ws", AppUtils.getDisplayMetrics(context));
        map.put("pkey", DeviceUtil.getIMEI(context));
        // user_key is only added when a user exists and their key is non-empty; otherwise the
        // field is absent.
        if (UserHelper.getInstance().getUser(context) != null && !TextUtils.isEmpty(UserHelper.getInstance().getUser(context).getUser_key())) {
            map.put("user_key", UserHelper.getInstance().getUser(context).getUser_key());
        }
        map.put("app", "user");
        map.put("product", "health");
        return map;
    }

    public PigMap put(String key, String t) {
        if (map == null) {
            map = new HashMap<>();
        }
        // A repeated key overwrites the earlier value, so callers can replace defaults such as
        // "app".
        map.put(key, t);
        return this;

    }

    /**
     * Needs the internal map to exist already, which newInstance ensures.
     */
    public PigMap put(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            this.map.putAll(map);
        }
        return this;

    }

    public static PigMap newInstance(Context context) {
        PigMap pigMap = new PigMap();
        pigMap.map(context);
        return pigMap;
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    public Map<String, String> map() {
        return map;
    }

}
