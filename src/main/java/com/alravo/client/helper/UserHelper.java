/*
 * Gathers login checks and navigation for the current user, all based on the User stored through
 * MyPreferences. isLogin treats a non-empty user key as logged in; the check methods open
 * LoginActivity or BindPhoneActivity when it is empty, optionally finish the calling Activity, and
 * return false. isLastUserLogin and checkUserAndJump compare the stored user id with a given one
 * and send the user home on a mismatch.
 */
package com.alravo.client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;
import com.alravo.common.utils.SunActivityManager;

/**
 * 用户行为帮助类
 */
public class UserHelper {


    /**
     * Created on the first getInstance call; the class holds no other state.
     */
    private static UserHelper instance = null;

    private UserHelper() {

    }

    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (QuestionHelper.class) {
                instance = new UserHelper();
            }
        }
        return instance;
    }


    /**
     * 保存用户信息
     */
    public void saveUser(Context context, User user) {
        MyPreferences.setUser(context, user);
    }

    public User getUser(Context context) {
        return MyPreferences.getUser(context);
    }


    /**
     * 判断是否登陆 false 未登陆，true 登陆
     *
     * @return token为空为false，否则为true
     */
    public boolean isLogin(Context context) {
        User user = getUser(context);
        // A null or empty key counts as logged out.
        if (TextUtils.isEmpty(user.getUser_key())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测用户登陆并执行操作
     *
     * @return true 已经登陆
     */
    public boolean checkLoginOperaion(Context context) {

        return checkLoginOperaion(context, false);
    }

    public boolean checkLoginOperaion(Context context, boolean isFinishCurrent) {
        if (!isLogin(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("overtime_login", true);
            context.startActivity(intent);
            // Finishing applies only when the context is an Activity; otherwise the login screen
            // opens and the caller stays.
            if (isFinishCurrent) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            return false;
        }
        return true;
    }


    /**
     * 比较用户是否跟上次相同 true 相同
     */
    public boolean isLastUserLogin(Context context, String userId) {
        User user = getUser(context);
        if (user != null) {
            // Example: stored id "" gives true for any userId; stored "a" with userId "b" gives
            // false, and a null stored user also gives false.
            if (TextUtils.isEmpty(user.getUserid()) || user.getUserid().equals(userId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检测用户是否发生了变化，如果是变化走MAin
     *
     * @return true代表跳转了
     */
    public boolean checkUserAndJump(Context context, String userId) {
        boolean isJump = false;
        // A false result opens the home screen through MainActivity and reports the jump.
        if (!isLastUserLogin(context, userId)) {
            MainActivity.startAcitivtyForHome(context);
            isJump = true;
        }
        return isJump;
    }


    /**
     * 跳转到登陆界面
     */
    public void overTimeLogin(Context context, boolean isFinishCurrent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("overtime_login", true);
        context.startActivity(intent);
        if (isFinishCurrent) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }


    /**
     * 检测登陆，未登陆则跳转绑定手机界面
     */
    public boolean checkBindPhoneOperaion(Context context) {
        return checkBindPhoneOperaion(context, false);
    }


    /**
     * @param isFinishCurrent 是否关闭
     * @return false代表没有登陆
     */
    public boolean checkBindPhoneOperaion(Context context, boolean isFinishCurrent) {
        // Same flow as checkLoginOperaion, but it opens BindPhoneActivity and sets no extra.
        boolean falg = true;
        if (!isLogin(context)) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
            if (isFinishCurrent) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            falg = false;
        }

        return falg;
    }


    /**
     * Refreshes the My tab by calling onTabResume on a live MyActivity; nothing happens if it is
     * not open or is finishing.
     */
    public void refreshMyActivity() {
        MyActivity mMyActivity = (MyActivity) SunActivityManager.getActivity(MyActivity.class);
        if (mMyActivity != null && !mMyActivity.isFinishing()) {
            mMyActivity.onTabResume();
        }
    }

}
