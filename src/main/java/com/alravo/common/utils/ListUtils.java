/*
 * List helpers: a null-safe emptiness check, and conversion between lists and delimited strings.
 */
package com.alravo.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 用 "," 连接, 空列表为 "" */
    public static String List2String(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // A comma goes before every item except while the builder is still empty; for
                // example, [a, b, c] gives a,b,c.
                sb.append(sb.length() == 0 ? "" : ",").append(s);
            }
        }
        return sb.toString();
    }

    /** 按 "," 拆分 */
    public static List<String> string2List(String str) {
        return string2List(str, ",");
    }

    /** 按正则 regex 拆分, 空字符串为空列表 */
    public static List<String> string2List(String str, String regex) {
        if (str == null || str.length() == 0) {
            return new ArrayList<String>();
        }
        // split drops trailing empty strings, so "a,b," gives [a, b]; copying into an ArrayList
        // makes the result resizable, unlike Arrays.asList.
        return new ArrayList<String>(Arrays.asList(str.split(regex)));
    }
}
