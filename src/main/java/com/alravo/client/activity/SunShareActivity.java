/*
 * Base activity for screens that share through QQ and report the share to the server. onMyCreate
 * registers a broadcast receiver for the "com.sunny.share_sucess" action and builds the QQ
 * listener; on completion the listener shows a toast and sends a share-success broadcast through
 * ShareHelper. The receiver reads bussinessId, sourcePath and type from the intent and posts them
 * to the share API through HttpHelper. Responses reach onSucess, which plays a gold animation when
 * the body carries a gold amount. The receiver is unregistered in onDestroy.
 */
package com.alravo.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alravo.client.http.HttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.model.BaseBean;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

public abstract class SunShareActivity extends RSunBaseActivity {
    protected IUiListener qqShareListener;


    /**
     * This overrides the base hook, so a subclass that also overrides onMyCreate must call super,
     * or the receiver and qqShareListener are never set up.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        registerReceiver();
        qqShareListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.show(mContext, "分享成功");
                ShareHelper.getInstance().sendShareSucessBroadcast(mContext, "22");
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.show(mContext, "分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(mContext, "取消分享");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is passed on to the Tencent SDK, which reports the result to
        // qqShareListener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * 注册广播，分享成功后的回调
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sunny.share_sucess");
        registerReceiver(shareSucessReceiver, filter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(shareSucessReceiver);
    }

    private void shareCallBack(String busId, String sourcePath, String type) {

        Map<String, String> map = new HashMap<>();
        map.put("bussinessId", busId);
        map.put("sourcePath", sourcePath);
        map.put("type", type);
        HttpHelper.getInstance().doPost(mContext, "/api/community/v1/share", map);
    }


    /**
     * The field initializer runs during construction, before onCreate, so the receiver already
     * exists when onMyCreate registers it.
     */
    BroadcastReceiver shareSucessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra comes back as null and is put into the request map as a null value.
            String bussinessId = intent.getStringExtra("bussinessId");
            String sourcePath = intent.getStringExtra("sourcePath");
            String type = intent.getStringExtra("type");
            //调取分享成功之后的回调接口
            shareCallBack(bussinessId, sourcePath, type);
        }
    };


    @Override
    public void onSucess(String apiName, String result) {
        // The parent closes the loading dialog keyed by requestTag before the body is parsed.
        super.onSucess(apiName, result);
        BaseBean baseBean = HttpResponseHelper.get(result, BaseBean.class);
        // Every step is null-checked, so a response without integral_sys, or with an empty
        // gold_num, skips the animation.
        if (baseBean != null && baseBean.integral_sys != null && !TextUtils.isEmpty(baseBean.integral_sys.gold_num)) {
            Util.sunValueAnimation(mContext, baseBean.integral_sys.gold_num);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onMyCreate, which happens once each time the
        // activity is created.
        unRegisterReceiver();
    }


}
