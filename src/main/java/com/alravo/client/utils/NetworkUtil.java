/*
 * Answers connectivity questions through ConnectivityManager and checks the common status block of
 * server JSON replies. isNetSuccess returns true only when query.run_number is "1"; every other
 * outcome shows feedback and returns false.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alravo.client.R;

import org.json.JSONObject;

public class NetworkUtil {
    /**
     * 网络是否连接
     *
     * @deprecated 被{@link #isNetworkConnected(Context)} 替换
     */
    @Deprecated
    public static boolean isNetwork(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which is reported as
        // not connected.
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();

        if (info == null || info.equals("")) {
            return false;
        } else {
            return info.isAvailable();
        }
    }

    /**
     * 检测网络情况
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager;
        // A null context returns false instead of throwing. Wi-Fi counts only when its NetworkInfo
        // reports connected.
        if (context != null) {
            connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * 判断net是否连接成功
     */
    public static boolean isNetSuccess(Context context, JSONObject json) {
        // A null reply means the request itself produced nothing, so the generic network-error
        // toast is shown.
        boolean flag = false;
        if (json == null) {
            Toast.makeText(context, Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT).show();
        } else {
            // Example: {"query":{"run_number":"1"}} returns true. "11" returns false after the
            // expiry flow logs the user out. "0" with a run_mess toasts that message and returns
            // false. Callers therefore cannot tell an expired session from a server error by the
            // return value alone.
            JSONObject obj = json.optJSONObject("query");
            String run_number = obj.optString("run_number");
            if ("11".equals(run_number)) { // 用户过期，跳转登录
                UserUtil.userPastDue(context);
            } else if ("1".equals(run_number)) {//返回正确
                if (!flag) {
                    flag = true;
                }
            } else {//返回run_number不为1时
                Toast.makeText(context, obj.optString("run_mess"), Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }
}
