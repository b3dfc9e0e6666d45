/*
 * Image helpers: one appends an OSS resize query to a URL, one sizes a view from a width and an
 * aspect ratio, and one downloads a bitmap on a new thread and posts the outcome to a Handler.
 */
package com.alravo.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtil {

    /** OSS 图片按指定宽高缩放的地址 */
    public static String getSpecSizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Joins with & when the URL already has a query; for example, a.jpg at 200x100 becomes
        // a.jpg?x-oss-process=image/resize,m_fill,w_200,h_100.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    /** 宽为 width, 高为 width * ratio */
    public static void setWidthAndHeight(View view, int width, float ratio) {
        // The view must already have layout params, because they are edited in place.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // For example, width 300 with ratio 0.75 gives height 225.
        params.height = Math.round(width * ratio);
        view.setLayoutParams(params);
    }

    /** 后台下载图片, 成功发 what=1 obj=Bitmap, 失败发 what=0 */
    public static void getBitmap(final String url, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, which is reported as a
                    // failure below.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception leaves bitmap null, giving what 0; the message is handled on the
                // handler's own thread.
                handler.obtainMessage(bitmap != null ? 1 : 0, bitmap).sendToTarget();
            }
        }.start();
    }
}
