/*
 * Base activity that fixes the start-up order for subclasses and ties network requests and the
 * loading dialog to the activity lifecycle. onCreate stores the context, derives a request tag
 * from the concrete class name, then calls onMyCreate, initData, initView and initRequest in that
 * order, so a subclass must set its layout in onMyCreate before initView looks up views. The
 * activity is itself the HttpCallBack for its requests; every callback closes the loading dialog,
 * and onPause cancels requests by the same tag.
 */
package com.alravo.client;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.common.utils.LogUtil;

public abstract class SunBaseFragmentActivity extends FragmentActivity implements HttpCallBack, View.OnClickListener {

    protected Context context;
    protected String requestTag;//标志 同一类请求 这样自动取消
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        LogUtil.outLog("context in SunBaseFragmentActivity is " + context);
        // The tag is the simple class name, e.g. "TestActivity", so all instances of one class get
        // the same tag.
        requestTag=context.getClass().getSimpleName();
        onMyCreate(savedInstanceState);
        initData();
        initView();
        initRequest();

    }

    @Override
    protected void onPause() {
        super.onPause();
        RSunHttpHelper.getInstance().cancelRequest(requestTag);
        LoadingHelper.getInstance().autoCloseDialog(this);
    }

    public abstract void onMyCreate(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public abstract void initRequest();


    public void setOnClickListener(int... ids) {
        View view;
        for (int i = 0; i < ids.length; i++) {
            // findViewById returns null for an id that is not in the current layout, and the next
            // line would then throw, so call this only after setContentView.
            view = findViewById(ids[i]);
            view.setOnClickListener(this);
        }
    }

    @Override
    public  void onSucess(String service,String result) {
        LoadingHelper.getInstance().autoCloseDialog(this);

    }


    @Override
    public void onSucess(String service,String result, String rid) {
        LoadingHelper.getInstance().autoCloseDialog(this);
    }

    @Override
    public void onFailure(int requestcode,String service,String errormsg) {
        LoadingHelper.getInstance().autoCloseDialog(this);

        if (requestcode==Constant.PAST_DUE){//登陆过期
              UserHelper.getInstance().overTimeLogin(context,true);
        }

    }

    @Override
    public void onError(String service,String error) {
        LoadingHelper.getInstance().autoCloseDialog(this);
    }
}
