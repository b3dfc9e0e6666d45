/*
 * Handles the reply to a Tencent QQ SDK user-info request. For the get_simple_userinfo scope, it
 * passes the openid and access token captured at construction, together with the nickname and the
 * figureurl_qq_2 avatar from the JSON reply, to UserHelper.registerToMyself as a QQ login. An
 * error shows a retry toast, and cancellation does nothing.
 */
package com.alravo.client.user.qq;

import android.content.Context;

import com.alravo.client.user.LoginType;
import com.alravo.client.user.UserHelper;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 接口回调: get_simple_userinfo 返回后用 openid 和昵称头像登录到自己的服务器
 */
public class BaseUIListener implements IUiListener {

    private Context context;
    private String scope;
    private String accessToken;
    private String openid;

    public BaseUIListener(Context context, String scope, String accessToken, String openid) {
        this.context = context;
        this.scope = scope;
        this.accessToken = accessToken;
        this.openid = openid;
    }

    @Override
    public void onComplete(Object response) {
        // Other scopes and non-JSON replies are dropped without feedback. optString gives an empty
        // string for a missing key instead of throwing.
        if ("get_simple_userinfo".equals(scope) && response instanceof JSONObject) {
            JSONObject json = (JSONObject) response;
            UserHelper.getInstance().registerToMyself(context, openid, accessToken, LoginType.QQ,
                    json.optString("nickname"), json.optString("figureurl_qq_2"));
        }
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.show(context, "获取QQ用户信息失败,请重试!");
    }

    @Override
    public void onCancel() {
    }
}
