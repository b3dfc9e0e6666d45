/*
 * Small string helpers: URL and Base64 decoding with fallbacks, prefixing relative server paths
 * with the host, a word-pattern check for account input, and random UUID strings.
 */
package com.alravo.client.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alravo.client.http.HttpConstants;

import java.net.URLDecoder;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*****************************************************
 *
 * 字符串工具类
 *
 *****************************************************/
public class StringUtil {
    /**
     * URL编码转换
     *
     * @param str
     * @return
     */
    public static String getURLDecoderString(String str) {
        // Any failure, including null input, is printed and returns an empty string rather than
        // null.
        String newstr = "";
        try {
            newstr = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            System.out.println("===URL编码转换" + e);
        }
        return newstr;
    }

    /**
     * Base64编码转换
     *
     * @param msg
     * @return
     */
    public static String base64decode(String msg) {
        // Null or empty input is returned as is. Input that is not valid Base64 is also returned
        // unchanged, so callers get the original text back on failure.
        if (msg == null || "".equals(msg)) {
            return msg;
        }


        try {
            byte[] b = Base64.decode(msg, Base64.DEFAULT);
            msg = new String(b);
        } catch (Exception e) {
            System.out.println("===Base64编码转换" + e);
            return msg;
        }
        return msg;
    }

    /**
     * 最简单的url检查和格式化(针对后台返回的部分头像地址)
     *
     * @param url
     * @return
     */
    public static String checkAndFormatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The check only looks for http: or https: anywhere in the string. A relative path gets
        // HOST_URL prepended with no slash added, so "/a.png" becomes HOST_URL + "/a.png".
        if (url.contains("http:") || url.contains("https:")) {
            return url;
        }
        return HttpConstants.HOST_URL + url;
    }

    /**
     * 注册名字,密码,验证验证的正则
     *
     * @param str
     * @return
     */
    public static boolean checkWordRegular(String str) {
        // The whole string must be 6 to 15 letters, digits or underscores: "abc_12" passes, while
        // "abc-123" and "abc12" fail. str must not be null.
        String regex = "[\\w]{6,15}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }

    /**
     * 获取32位uuid
     *
     * @return
     */
    public static String get32UUID() {
        // The standard 36-character form has four hyphens, and removing them leaves 32 hex digits.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        return uuid;
    }

    /**
     * 获取36位uuid
     *
     * @return
     */
    public static String get36UUID() {
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString();
        return uniqueId;
    }
}
