/*
 * Fragment base class that inflates its layout once and hands the same view back whenever the view
 * is created again; onActivityCreated then runs the initData, initView and initRequest hooks.
 * onCreate caches the host activity as context and the simple class name as requestTag. On the
 * first call, onCreateView inflates the layout from initLayoutId through onCreateMyView. On later
 * calls it detaches the kept rootView from its old parent and returns it. The failure and error
 * callbacks close the host activity's loading dialog, and a failure with the login code starts the
 * re-login flow.
 */
package com.alravo.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.user.UserHelper;
import com.alravo.common.utils.LogUtil;

/**
 * Fragment基类
 */
public abstract class SunBaseFragment extends Fragment implements HttpCallBack, View.OnClickListener {
    protected Activity context;
    protected String requestTag;
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is read in onCreate, so the fragment is already attached at this point; in
        // the shown code context is only assigned here.
        context = getActivity();
        requestTag = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.outLog("onCreateView called!!!!!");
        // Without removeView, the reused view would still have its old parent when the new
        // container adds it, and Android rejects adding a child that already has a parent by
        // throwing an exception.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            onCreateMyView();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initRequest();
    }

    public void onCreateMyView() {
        int layoutId = initLayoutId();
        // Inflating with a null root means the root element's layout parameters are not resolved
        // against a parent here.
        rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /**
     * 获取Layout布局文件，在onCreateView()中使用
     */
    public abstract int initLayoutId();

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
    protected abstract void initRequest();

    public void setOnClickListener(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            // The ids are looked up inside rootView, so this only works after onCreateView has
            // built it, for example from initView.
            View view = rootView.findViewById(ids[i]);
            view.setOnClickListener(this);
        }
    }


    @Override
    public void onSucess(String apiName, String result) {

    }

    @Override
    public void onSucess(String apiName, String result, String localTag) {

    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        // The dialog is closed on the host activity, not on the fragment.
        LoadingHelper.getInstance().autoCloseDialog(context);
        if (responseCode == HttpResponseCode.LOGIN_CODE) {//验证登录
            UserHelper.getInstance().overTimeLogin(context, true);
        }
    }

    @Override
    public void onError(String apiName, String error) {
        LoadingHelper.getInstance().autoCloseDialog(context);
    }


}
