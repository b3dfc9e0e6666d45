/*
 * Stores objects as fastjson JSON under a key in a named private SharedPreferences file, reads
 * them back as a given class, and removes them.
 */
package com.example.chi.commenlib.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 以 JSON 形式把对象存到指定的 SharedPreferences 文件
 */
public class SPUtil {

    public static void saveObject(Context context, String fileName, String key, Object obj) {
        // commit writes before it returns, so a getObject right after this call sees the new
        // value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putString(key, JSON.toJSONString(obj)).commit();
    }

    /** 没有时为 null */
    public static <T> T getObject(Context context, String fileName, String key, Class<T> cls) {
        String json = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        // A stored value that is not valid JSON for the class fails in parseObject rather than
        // giving null.
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public static void remove(Context context, String fileName, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
