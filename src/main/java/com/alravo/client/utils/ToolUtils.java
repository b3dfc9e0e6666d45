/*
 * Small UI and device helpers: a shared one-second guard against repeated clicks, toasts,
 * dp-to-pixel conversion and an installed-package check.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class ToolUtils {

    /**
     * Static, so one timestamp gates every caller in the process. Rejected clicks leave it
     * unchanged, so rapid tapping cannot extend the wait.
     */
    private static long lastClickTime;

    /**
     * 防重复点击: 距上次有效点击超过 1 秒返回 true(可以执行), 否则返回 false
     */
    public static boolean isClickAllowed(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void alertToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values: 10dp at density 2.75 gives 27.5 +
        // 0.5, so 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 是否安装了某个应用 */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
