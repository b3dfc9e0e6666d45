/*
 * Wraps the Tencent QQ SDK for login and sharing, keeping one SDK object in mTencent that
 * initQQLogin and share each recreate. initQQLogin's listener gets the login result only if the
 * host activity forwards onActivityResult to setOnActivityResult. On success the token and openid
 * are stored on mTencent, and the simple user-info request goes out through getQQUserInfo once
 * ready passes. Sharing builds a parameter Bundle and hands it to shareToQQ.
 */
package com.alravo.client.user.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alravo.common.utils.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * @description QQ辅助类
 */
public class QQHelper {

    private static QQHelper instance;
    /**
     * Replaced on each initQQLogin and share call.
     */
    private Tencent mTencent;
    /**
     * Listener from the latest initQQLogin call; setOnActivityResult ignores results while it is
     * null.
     */
    private IUiListener loginListener;
    /**
     * Used when share is given an empty or null image URL.
     */
    private static final String SHARE_IMIAGE_URL_DEFAULT = "http://images.example/20161208150553_ueW2HeEnGKp0GMM93Vl.png";

    private QQHelper() {
    }

    public static QQHelper getInstance() {
        if (instance == null) {
            synchronized (QQHelper.class) {
                instance = new QQHelper();
            }
        }
        return instance;
    }

    /**
     * <p>description 初始化QQ登录界面
     * <p> @param context
     */
    public void initQQLogin(final Activity context) {
        // Each call creates a new Tencent instance and replaces loginListener. Login starts only
        // without a valid session; with one the user info is fetched directly.
        mTencent = Tencent.createInstance(QqConstants.APP_ID, context);
        loginListener = new BaseUiListener(context) {
            @Override
            protected void doComplete(JSONObject values) {
                // The token and openid are copied onto mTencent before being read back, so the
                // user-info request uses the values login just returned.
                initOpenidAndToken(values);
                String accesstoken = mTencent.getAccessToken();
                String openid = mTencent.getOpenId();
                getQQUserInfo(context, accesstoken, openid);
            }
        };
        if (!mTencent.isSessionValid()) {
            //all表示获取所有权限
            mTencent.login(context, "all", loginListener);
        } else {
            getQQUserInfo(context, mTencent.getAccessToken(), mTencent.getOpenId());
        }
    }

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws when a key is missing, and the catch swallows it, leaving
            // mTencent's previous values; new values apply only when all three are non-empty.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    private void getQQUserInfo(final Context context, final String acesstoken, final String openid) {
        // Nothing is requested unless ready confirms a valid session and an openid.
        if (ready(context)) {
            UserInfo mInfo = new UserInfo(context, mTencent.getQQToken());
            IUiListener listener = new BaseUIListener(context, "get_simple_userinfo", acesstoken, openid);
            mInfo.getUserInfo(listener);
        }
    }

    public boolean ready(Context context) {
        // Before any initQQLogin or share call there is no SDK object, so this returns false
        // without a toast; later, a missing session or openid also shows a toast.
        if (mTencent == null) {
            return false;
        }
        boolean ready = mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null;
        if (!ready)
            Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
        return ready;
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录请求码与应用栏请求码
        if ((requestCode == 11101 || requestCode == 10102) && loginListener != null) {
            // The SDK parses the result and calls back the current loginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    loginListener);
        }
    }

    /**
     * <p>description 分享到QQ
     * <p> @param context 上下文
     * <p> @param title 标题
     * <p> @param summary 概要
     * <p> @param targetUrl 要打开的url
     * <p> @param imageUrl 图片url
     * <p> @param isToQQZone 是否分享到空间
     * <p> @param listener 分享回调
     */
    public void share(final Activity context, String title, String summary, String targetUrl, String imageUrl, boolean isToQQZone, IUiListener listener) {
        mTencent = Tencent.createInstance(QqConstants.APP_ID, context);
        // shareType is fixed at 1, so the check below always passes and title, link and summary
        // are always sent.
        int shareType = 1;
        Bundle params = new Bundle();
        // 纯图片分享(5)时不带标题、链接和摘要
        if (shareType != 5) {
            params.putString("title", title);
            params.putString("targetUrl", targetUrl);
            params.putString("summary", summary);// 分享的消息摘要
        }
        if (TextUtils.isEmpty(imageUrl)) imageUrl = SHARE_IMIAGE_URL_DEFAULT;
        params.putString("imageUrl", imageUrl);
        params.putInt("req_type", shareType);
        // Zone sharing gives 0x00 | 1 = 1; otherwise 0x00 & ~2 stays 0, so no flag is set.
        int mExtarFlag = 0x00;
        if (isToQQZone) {
            mExtarFlag |= 1;//自动打开QQ空间
        } else {
            mExtarFlag &= ~2;
        }
        params.putInt("cflag", mExtarFlag);
        doShareToQQ(context, params, listener);
    }

    private void doShareToQQ(Activity context, final Bundle params, IUiListener listener) {
        if (mTencent != null) {
            mTencent.shareToQQ(context, params, listener);
        }
    }

    /**
     * <p>description 回调基类，</p>
     * 子类复写doComplete 处理返回结果
     */
    private class BaseUiListener implements IUiListener {

        private Context context;

        public BaseUiListener(Context context) {
            this.context = context;
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object shows a failure toast and stops; any other
            // response shows success and goes to doComplete.
            if (null == response) {
                ToastUtil.show(context, "返回为空登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.show(context, "返回为空登录失败");
                return;
            }
            ToastUtil.show(context, "登录成功");
            doComplete((JSONObject) response);
        }

        /**
         * Does nothing by default; subclasses receive only non-empty responses.
         */
        protected void doComplete(JSONObject values) {
        }
    }

}
