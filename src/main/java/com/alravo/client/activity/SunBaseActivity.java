/*
 * Activity base class with the same startup sequence as RSunBaseActivity, but built on the
 * HttpCallBack interface and RSunHttpHelper. onCreate stores context and a requestTag taken from
 * the simple class name, then calls onMyCreate, initData, initView and initRequest in that order.
 * On pause it closes any loading dialog and asks RSunHttpHelper to cancel requests under
 * requestTag. The failure and error callbacks both close the dialog, but only a failure carrying
 * the login code starts the re-login flow.
 */
package com.alravo.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.user.UserHelper;

/**
 * Activity基类
 */
public abstract class SunBaseActivity extends Activity implements HttpCallBack, View.OnClickListener {
    protected Context context;
    protected String requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The loading dialog and the request cancellation in onPause share this tag, so it is the
        // same for every instance of one activity class.
        requestTag = context.getClass().getSimpleName();
        onMyCreate(savedInstanceState);
        initData();
        initView();
        initRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoadingHelper.getInstance().autoCloseDialog(this);
        RSunHttpHelper.getInstance().cancelRequest(requestTag);
    }

    /**
     * 初始化自定义的View
     *
     * @param savedInstanceState
     */
    public abstract void onMyCreate(Bundle savedInstanceState);

    /**
     * 初始化View数据
     */
    public abstract void initData();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化网络请求
     */
    public abstract void initRequest();

    public void setOnClickListener(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            view.setOnClickListener(this);
        }
    }

    /**
     * Both success callbacks are empty defaults; each subclass overrides the one its requests use.
     */
    @Override
    public void onSucess(String apiName, String result) {

    }

    @Override
    public void onSucess(String apiName, String result, String localTag) {

    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        LoadingHelper.getInstance().autoCloseDialog(this);
        // Any other failure code only closes the dialog; no message is shown here.
        if (responseCode == HttpResponseCode.LOGIN_CODE) {//验证登录
            UserHelper.getInstance().overTimeLogin(context, true);
        }

    }

    @Override
    public void onError(String apiName, String error) {
        LoadingHelper.getInstance().autoCloseDialog(this);
    }
}
