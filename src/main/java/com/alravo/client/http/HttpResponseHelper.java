package com.alravo.client.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson 解析服务器返回数据; 解析失败返回 null
 */
public class HttpResponseHelper {

    /**
     * 取出 json 中 key 对应的值
     */
    public static String get(String jsonStr, String key) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            return jsonObject == null ? null : jsonObject.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将 json 解析为 T
     */
    public static <T> T get(String jsonStr, Class<T> clazz) {
        try {
            return JSON.parseObject(jsonStr, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将 json 中 key 对应的值解析为 T
     */
    public static <T> T get(String jsonStr, String key, Class<T> clazz) {
        String value = get(jsonStr, key);
        return value == null ? null : get(value, clazz);
    }

    /**
     * 将 json 中 key 对应的数组解析为 List<T>
     */
    public static <T> List<T> getList(String jsonStr, String key, Class<T> clazz) {
        try {
            String value = get(jsonStr, key);
            return value == null ? null : JSON.parseArray(value, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
