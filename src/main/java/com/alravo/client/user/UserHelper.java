/*
 * Central helper for the signed-in user. It reads and writes the stored User through
 * MyPreferences, treats a non-empty user key as logged in, and routes screens (login, phone
 * binding, home) from that state. registerToMyself drives third-party login: it posts the OAuth
 * result to the server and compares the returned id with the stored one before overwriting it. It
 * then saves the user, refreshes the My screen and closes login screens. A per-user medical-record
 * consent flag lives in SPutil under a key built from the stored user id.
 */
package com.alravo.client.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.PwdUpdateActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.constants.IntentValue;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.QuestionHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.http_new.SunHandler;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.user.sina.SinaHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.wxapi.WXEntryActivity;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *      desc   : 用户
 * </pre>
 */
public class UserHelper {

    /**
     * Shared instance, created by the first getInstance call and never reset by this class.
     */
    private static UserHelper instance = null;

    private UserHelper() {
    }

    public static UserHelper getInstance() {
        if (instance == null)
            synchronized (QuestionHelper.class) {
                instance = new UserHelper();
            }
        return instance;
    }

    /**
     * Whatever is stored here is what isLogin, isLastUserLogin and the consent helpers read back
     * through getUser.
     */
    public void saveUser(Context context, User user) {
        MyPreferences.setUser(context, user);
    }

    public User getUser(Context context) {
        return MyPreferences.getUser(context);
    }

    /**
     * Logged in means only that the stored user key is non-empty; an empty or null key means
     * logged out.
     */
    public boolean isLogin(Context context) {
        User user = getUser(context);
        if (TextUtils.isEmpty(user.getUser_key())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * <p>
     * description 检查用户是否登录并根据返回结果跳转登录或注册界面,并且在背景activity中执行移除此activity操作
     * <p>
     *
     * @param context
     * @param isFinishCurrent 是否需要执行跳转登录或注册操作时移除当前Activity
     * @return 本次操作是否成功:如果当前用户未登录,则返回false(跳转到登录界面); 如果当前用户已登录，则返回true
     */
    public boolean checkLoginOperaion(Context context, boolean isFinishCurrent) {
        // Not logged in: open LoginActivity with overtime_login=true, the same extra overTimeLogin
        // sends.
        if (!isLogin(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("overtime_login", true);
            context.startActivity(intent);
            // The caller is finished only when asked and when the context really is an Activity;
            // any other context just launches the login screen.
            if (isFinishCurrent) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * <p>
     * description 检查用户是否登录并根据返回结果跳转登录或注册界面，在背景activity中不执行移除此activity操作
     * <p>
     *
     * @param context
     * @return 本次操作是否成功:如果当前用户未登录,则返回false(跳转到登录界面); 如果当前用户已登录，则返回true
     */
    public boolean checkLoginOperaion(Context context) {
        return checkLoginOperaion(context, false);
    }

    /**
     * <p>
     * description 检查users 和本地user是否相同
     * <p>
     *
     * @return 本地无用户时返回false; 本地用户id为空或与users相同时返回true, 否则返回false
     */
    public boolean isLastUserLogin(Context context, String users) {
        User user = getUser(context);
        if (user == null) {
            return false;
        }
        // An empty stored id counts as a match. Example: stored id "42" with users "42" returns
        // true; with users "7" it returns false.
        if (TextUtils.isEmpty(user.getUserid())
                || user.getUserid().equals(users)) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * description 检查users 和本地user是否相同
     * <p>
     *
     * @param context
     * @param users
     * @return true 不同, 已经走到首页; false 相同
     */
    public boolean checkUserAndJump(Context context, String users) {
        // A different or absent stored user sends the app home; registerToMyself uses the true
        // result to skip its own login-screen cleanup.
        if (!isLastUserLogin(context, users)) {
            MainActivity.startAcitivtyForHome(context);
            return true;
        }
        return false;
    }

    /**
     * <p>
     * description 过期后重新登录
     * <p>
     *
     * @param context
     * @param isFinishCurrent 是否需要执行跳转登录或注册操作时移除当前Activity
     */
    public void overTimeLogin(Context context, boolean isFinishCurrent) {
        // Same launch as the logged-out branch of checkLoginOperaion, but with no login check.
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
     * <p>
     * description 检查用户是否登录,未登录时跳转绑定手机界面
     * <p>
     *
     * @param context
     * @param isFinishCurrent 是否需要在跳转时移除当前Activity
     * @return 如果当前用户未登录,则返回false(跳转到绑定手机界面); 如果当前用户已登录，则返回true
     */
    public boolean checkBindPhoneOperaion(Context context,
                                          boolean isFinishCurrent) {
        // Same shape as checkLoginOperaion, but a logged-out user goes to BindPhoneActivity with
        // no extras.
        if (!isLogin(context)) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
            if (isFinishCurrent) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * <p>
     * description 检查用户绑定情况
     * <p>
     *
     * @param context
     * @return
     */
    public boolean checkBindPhoneOperaion(Context context) {
        return checkBindPhoneOperaion(context, false);
    }

    public void refreshMyActivity() {
        // 查询我的界面更新信息
        MyActivity myActivity = (MyActivity) SunActivityManager
                .getActivity(MyActivity.class);
        // Refreshes only if SunActivityManager still tracks a MyActivity that is not finishing;
        // otherwise nothing happens.
        if (myActivity != null && !myActivity.isFinishing()) {
            myActivity.onTabResume();
        }
    }

    /**
     * Empty or null gives "", "2" gives 女, and any other value, such as "1" or "0", gives 男.
     */
    public String getSex(String sex) {
        if (TextUtils.isEmpty(sex)) {
            return "";
        } else if ("2".equals(sex)) {
            return "女";
        } else {
            return "男";
        }
    }

    // 是否同意就诊记录
    public boolean isAgreedMedicalRecord(Context context) {
        // The flag is per user: for user id "42" the key is "42_record_agree", and only the value
        // "1" counts as agreed.
        String keyName = getInstance().getUser(context).getUserid() + "_record_agree";
        if ("1".equals(SPutil.getString(context, keyName))) {
            return true;
        }
        return false;
    }

    public void agreedMedicalRecord(Context context) {
        String keyName = getInstance().getUser(context).getUserid() + "_record_agree";
        // Writes the "1" that isAgreedMedicalRecord checks, under the same key.
        SPutil.save(context, keyName, "1");
    }

    /**
     * The notice link opens in WebViewActivity while the dialog stays open; only the confirm
     * button dismisses it and records consent.
     */
    public void showAgreeRecordProtocol(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        // The custom layout is set after show() because an AlertDialog installs its own content
        // when first shown, which would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_agree_record);

        window.findViewById(R.id.record_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startByStandard(context,
                        StringUtil.checkAndFormatUrl("/wap/share/user/instance/notice/health"));
            }
        });

        final TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Consent is saved for whichever user is stored at click time, since the key is
                // built inside agreedMedicalRecord.
                dialog.dismiss();
                agreedMedicalRecord(context);
                tv_sure.setTag("agree");
            }
        });
        dialog.show();
    }

    /**
     * Closes screens indirectly: only receivers registered for the ExitApp action react to this
     * broadcast.
     */
    public void finishLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        context.sendBroadcast(intent);
    }

    /**
     * Exchanges third-party credentials for an app account; the JSON reply is handled in the
     * SunHandler callback below.
     */
    public void registerToMyself(final Context context, String uid, String accessToken,
                                 String loginType, String nickName, String avatar) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("token", accessToken);
        map.put("loginType", loginType);
        map.put("userName", nickName);
        map.put("photoURL", avatar);
        HttpHelper.getInstance().doPost(context, "/api/auth/v1/login/oauth", map, new SunHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String resultJson = (String) msg.obj;
                UserInfo userInfo = JavaHttpJsonUtile.getUserInfo(resultJson);

                // A reply that cannot be parsed ends the flow with a toast, and only the WeChat
                // entry activity is finished.
                if (userInfo == null) {
                    ToastUtil.show(context, "登录异常,请重新登录");
                    if (context instanceof WXEntryActivity) {
                        ((Activity) context).finish();
                    }
                    return;
                }

                // setPasswordType is stored as the login type, the value loginOutThirdAccount
                // later reads.
                MyPreferences.setLoginType(context, userInfo.getUser().getSetPasswordType());

                User user = userInfo.getUser();
                // The comparison must run before saveUser; saving first would make the ids equal,
                // so a switched account would never be sent home. Example: stored "42", new "7"
                // jumps home and returns true.
                boolean flag = UserHelper.getInstance().checkUserAndJump(context,
                        user.getUserid());
                UserHelper.getInstance().saveUser(context, user);
                ClientApplication.getInstance().setMyRefresh(true);
                // 重新添加推送别名
                UmPushHelper.getInstance().addAlias();

                // 判断是否需要绑定手机
                if ("1".equals(user.userGoto)) {
                    // When userGoto is "1", the binding screen opens and the current activity is
                    // finished, whether or not the home jump already happened.
                    jumpBindPhone(context);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

                // 查询我的界面更新信息
                UserHelper.getInstance().refreshMyActivity();
                // 未跳转主界面时，说明登录之前页面内有Login、Reg页面，并且要把这两个页面移除
                if (!flag) {
                    // 清除登录之前页面内有Login、Reg页面
                    UserHelper.getInstance().finishLoginActivity(context);
                    // Only the WeChat entry activity is finished here; other contexts are left
                    // open by this step.
                    if (context instanceof WXEntryActivity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * 跳转到绑定手机页
     *
     * @param context
     */
    public void jumpBindPhone(Context context) {
        Bundle bundle = new Bundle();
        // PwdUpdateActivity reads pwd_op_type to choose its mode.
        bundle.putInt("pwd_op_type", IntentValue.PWD_BIND_PHONE_AUTO);
        // Used by registerToMyself when the server asks for phone binding.
        IntentUtil.startActivity(context, PwdUpdateActivity.class, bundle);
    }

    /**
     * 退出第三方账户
     *
     * @param context
     */
    public void loginOutThirdAccount(Context context) {
        String type = MyPreferences.getLoginType(context);
        // The type is the string saved by registerToMyself; only "3" leads to a call here, signing
        // out through SinaHelper.
        if ("2".equals(type)) {
            // QQ登录

        } else if ("1".equals(type)) {
            // 微信登录

        } else if ("3".equals(type)) {
            // 新浪登录
            SinaHelper.getIntance().loginout(context);
        }
    }


}
