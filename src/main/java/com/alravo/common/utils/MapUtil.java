/*
 * Opens a geo: URI in whichever app handles it, either at coordinates with a label or as a search
 * by name, and shows a toast when no app can handle it.
 */
package com.alravo.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起地图应用导航
 */
public class MapUtil {

    public static void navigation(Context context, double latitude, double longitude, int zoom, String name) {
        // For example, 30.5, 120.1, zoom 15 and name A give geo:30.5,120.1?z=15&q=30.5,120.1(A).
        open(context, "geo:" + latitude + "," + longitude + "?z=" + zoom + "&q=" + latitude + "," + longitude
                + "(" + Uri.encode(name) + ")");
    }

    /** 按名称搜索 */
    public static void navigation(Context context, String name) {
        open(context, "geo:0,0?q=" + Uri.encode(name));
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException lands here when no app handles geo: URIs.
            Toast.makeText(context, "未安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
