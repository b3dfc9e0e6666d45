/*
 * Stores and reads string, int and boolean values in one private preferences file. Each save
 * writes synchronously with commit, and each read returns a fixed default when the key is absent.
 */
package com.alravo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPutil {

    private static final String FILE_NAME = "sp_util";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        // commit writes to disk before it returns, so each save blocks the calling thread.
        sp(context).edit().putString(key, value).commit();
    }

    public static void save(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static void save(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /** 没有时为 "" */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /** 没有时为 0 */
    public static int getIntValue(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean getBooleanValue(Context context, String key) {
        // Defaults to false.
        return sp(context).getBoolean(key, false);
    }
}
