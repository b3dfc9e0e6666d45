/*
 * Reads values from the "data" field of a server JSON reply, and run_mess from its "query" object,
 * using the get and getList lookups inherited from HttpResponseHelper. A null or empty response
 * short-circuits to null, or to "" in getExcepToastInfo. The keyed overloads first take "data" as
 * a string and then look up keyVal inside it.
 */
package com.alravo.client.http;

import android.text.TextUtils;

import com.alravo.client.model.ResponseStatus;

import java.util.List;

public class SunHttpResponseHelper extends HttpResponseHelper {

    /**
     * 获取JSON对象里的list集合
     * 
     * @param <T>
     * @param response
     * @param keyVal
     * @return
     */
    public static <T> List<T> getDataList(String response, String keyVal, Class<T> clazz) {
        List<T> dataList = null;
        if (!TextUtils.isEmpty(response)) {
            // The list is looked up under keyVal inside "data", not at the top level. An empty or
            // missing "data" gives null.
            String jsonData = getData(response);
            if (!TextUtils.isEmpty(jsonData)) {
                dataList = getList(jsonData, keyVal, clazz);
            }
        }
        return dataList;
    }

    /**
     * 获得Json数据data字段的value
     * 
     * @param response
     * @return
     */
    public static String getData(String response) {
        String str = null;
        if (TextUtils.isEmpty(response)) {
        } else
            str = get(response, "data");
        return str;
    }

    /**
     * 获得Json数据data字段中keyVal对应的value
     * 
     * @param response
     * @param keyVal
     * @return
     */
    public static String getData(String response, String keyVal) {
        // Two-step lookup: getData(response) first extracts "data", then keyVal is read from that
        // string.
        String str = null;
        if (TextUtils.isEmpty(response)) {
        } else
            str = get(getData(response), keyVal);
        return str;
    }

    /**
     * @param <T>
     * @param response
     * @param clazz
     * @return
     */
    public static <T> T getData(String response, Class<T> clazz) {
        T obj = null;
        if (TextUtils.isEmpty(response)) {
        } else
            obj = get(response, "data", clazz);
        return obj;
    }

    /**
     * @param <T>
     * @param response
     * @param keyVal
     * @param clazz
     * @return
     */
    public static <T> T getData(String response, String keyVal, Class<T> clazz) {
        T obj = null;
        if (TextUtils.isEmpty(response)) {
        } else
            obj = get(getData(response), keyVal, clazz);
        return obj;
    }

    /**
     * 取出服务器返回的query中的提示信息
     * 
     * @param result
     * @return
     */
    public static String getExcepToastInfo(String result) {
        // Starts as "", so callers get an empty string rather than null when there is no body or
        // no "query" object.
        String run_mess = "";
        if (!TextUtils.isEmpty(result)) {
            ResponseStatus responseStatus = get(result, "query", ResponseStatus.class);
            if (responseStatus != null) {
                run_mess = responseStatus.run_mess;
            }
        }
        return run_mess;
    }
}
