package com.example.chi.commenlib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonManager {

    /**
     * 将String json 格式化，得到 key 对应的值
     *
     * @param jsonStr
     * @param key
     * @return
     * @throws Exception
     */
    public static String get(String jsonStr, String key) throws Exception {
        String valString = null;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        if (jsonObject != null && jsonObject.containsKey(key)) {
            valString = jsonObject.getString(key);
        }

        return valString;
    }

    /**
     * 将String json 格式化为T数组
     *
     * @param jsonStr
     * @param clazz
     * @return任意类型的json 数据
     * @throws Exception
     */
    public static <T> List<T> getList(String jsonStr, Class<T> clazz) throws Exception {
        return JSON.parseArray(jsonStr, clazz);
    }


    /**
     * 将"String key::jsonStrValue{[{},{},{}]}" 格式的json 格式化为 T 数组
     * @param jsonStr
     * @param jsonKey
     * @param clazz
     * @param <T> 任意类型
     * @return
     * @throws Exception
     */
    public static <T> List<T> getList(String jsonStr, String jsonKey, Class<T> clazz) throws Exception {

        List<T> valueList = null;

        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        if (jsonObject != null && jsonObject.containsKey(jsonKey)) {
            String objectJSON = jsonObject.getString(jsonKey);
            valueList = JSON.parseArray(objectJSON, clazz);
        }

        return valueList;
    }

    /**
     * 解析 jsonStr 为 T
     */
    public static <T> T get(String jsonStr, Class<T> clazz) throws Exception {

        return JSONObject.parseObject(jsonStr, clazz);
    }

    /**
     * 将"String key::jsonStrValue{{..},{..}}" 格式的json 格式化为制定的 T
     *
     * @param jsonStr
     * @param key
     * @param t2Class
     * @param <T>
     * @return（当返回为空时，进行的T操作的时候，急需要判空）
     * @throws Exception
     */
    public static <T> T get(String jsonStr, String key, Class<T> t2Class) throws Exception {
        T valT = null;

        String jsonStr2 = null;
        if ((jsonStr2 = get(jsonStr, key)) != null) {
            valT = JSONObject.parseObject(jsonStr2, t2Class);
        }

        return valT;
    }
}
