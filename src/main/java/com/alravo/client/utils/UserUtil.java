/*
 * Keeps app-wide flags and a city id in static fields with plain getters and setters, and offers
 * login helpers that read or reset the user stored in MyPreferences. Because the fields are
 * static, every caller in the process shares the same values.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

/**
 * 用户信息类
 *
 */
@Deprecated
public class UserUtil {

    public static boolean isinother = false;

    /** 首页动态轮播线程是否继续 */
    public static volatile boolean issplashrun = false;

    public static boolean isIsinother() {
        return isinother;
    }

    public static void setIsinother(boolean isinother) {
        UserUtil.isinother = isinother;
    }

    /**
     * issplashrun is volatile, so a value set on one thread is seen by another thread reading it
     * here.
     */
    public static boolean isIssplashrun() {
        return issplashrun;
    }

    public static void setIssplashrun(boolean issplashrun) {
        UserUtil.issplashrun = issplashrun;
    }

    public static String city_id = "";

    public static String getCity_id() {
        return city_id;
    }

    public static void setCity_id(String city_id) {
        UserUtil.city_id = city_id;
    }

    public static Boolean setschool = false;
    public static Boolean chooseDoc = false;

    public static Boolean getSetschool() {
        return setschool;
    }

    public static void setSetschool(Boolean setschool) {
        UserUtil.setschool = setschool;
    }

    /**
     * 找医生按钮是否隐藏
     *
     * @return
     */
    public static Boolean getChooseDoc() {
        return chooseDoc;
    }

    /**
     * 选择医生按钮是否显示
     *
     * @param chooseDoc
     */
    public static void setChooseDoc(Boolean chooseDoc) {
        UserUtil.chooseDoc = chooseDoc;
    }

    /**
     * 是否已经登录
     *
     * @param context
     * @return
     */
    public static Boolean islogin(Context context) {
        User user = MyPreferences.getUser(context);
        // Logged in means only that the stored user has a non-empty user_key; the key is not
        // checked with the server here.
        return (TextUtils.isEmpty(user.getUser_key())) ? false : true;
    }


    /**
     * 跳转到去登录
     */
    public static void showLoginDialog(final Context context) {
        // Starts LoginActivity directly; no dialog is shown.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用户信息过期
     *
     * @param context
     */
    public static void userPastDue(Context context) {
        // Called from NetworkUtil.isNetSuccess when a reply's run_number is "11".
        ToolUtils.alertToast(context, "您的登录帐号已过期，请重新登录", Toast.LENGTH_LONG);
        User user = MyPreferences.getUser(context);
        // The stored user is replaced with a newly constructed User before the login screen opens,
        // so the earlier stored user and its key are no longer kept.
        user = new User();
        MyPreferences.setUser(context, user);
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
