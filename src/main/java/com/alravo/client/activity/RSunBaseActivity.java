/*
 * Base activity that runs a fixed startup sequence and handles responses from the SunHttpCallBack
 * interface. onCreate stores the activity as mContext and its simple class name as requestTag,
 * then calls the four abstract hooks in order: onMyCreate, initData, initView, initRequest.
 * requestTag is the key given to LoadingHelper when the loading dialog is closed after a
 * successful response. On failure the dialog is auto-closed; the login code starts the re-login
 * flow, and any other code shows a toast built from the response body.
 */
package com.alravo.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.http_new.HttpResponseCode;
import com.alravo.client.http_new.SunHttpCallBack;
import com.alravo.client.user.UserHelper;
import com.alravo.common.utils.ToastUtil;

public abstract class RSunBaseActivity extends Activity implements SunHttpCallBack, View.OnClickListener {
    public Context mContext;
    protected String requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Subclasses should use this tag when showing a loading dialog, so that closeDialog in
        // onSucess closes the same dialog.
        requestTag = mContext.getClass().getSimpleName();
        // onMyCreate runs first so a subclass can call setContentView before initView looks up
        // views.
        onMyCreate(savedInstanceState);
        initData();
        initView();
        initRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoadingHelper.getInstance().autoCloseDialog(this);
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

    /**
     * Each id must exist in the current content view, because findViewById returns null for a
     * missing id and setOnClickListener would then be called on null.
     */
    public void setOnClickListener(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            view.setOnClickListener(this);
        }
    }

    public void setOnClickListener(View paretnView, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View view = paretnView.findViewById(ids[i]);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onSucess(String apiName, String result) {
        Activity activity = (Activity) mContext;
        LoadingHelper.getInstance().closeDialog(activity, requestTag);
    }

    @Override
    public void onFailure(String apiName, int responseCode, String result) {

        LoadingHelper.getInstance().autoCloseDialog(this);
        // The login code goes to UserHelper's timeout-login handling instead of showing an error
        // toast.
        if (responseCode == HttpResponseCode.LOGIN_CODE) {//验证登录
            UserHelper.getInstance().overTimeLogin(mContext, true);
        } else {
            String excep = SunHttpResponseHelper.getExcepToastInfo(result);
            ToastUtil.show(mContext, excep);
        }

    }
}
