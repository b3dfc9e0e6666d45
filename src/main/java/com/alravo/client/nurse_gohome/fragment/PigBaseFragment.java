/*
 * Base fragment that builds its view from a subclass layout ID and binds it with ButterKnife, then
 * runs the subclass's initView and initLogic once the host activity exists. Android calls the
 * hooks in order: onAttach stores the context, onCreate sets the loading tag and helper,
 * onCreateView inflates, and onActivityCreated creates the network callback from all three. On
 * destroy and on login or business errors it closes the loading dialog, and on destroy it also
 * cancels requests tagged with this fragment.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alravo.client.IActiviOrFragInterface;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.nurse_gohome.NurseOkHttpCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class PigBaseFragment extends Fragment implements IActiviOrFragInterface {
    /**
     * 上下文
     **/
    protected Context mContext;
    /**
     * OkHttpUtils 返回接口实例化
     **/
    protected NurseOkHttpCallBack mOkHttpCallBack;
    /**
     * 布局View
     **/
    protected View mView;
    /**
     * Loading加载框类对象
     **/
    protected LoadingHelper mLoadingHelper;
    /**
     * 网络加载Loading请求tag
     **/
    protected String loadingTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is the concrete subclass's simple name, so each screen's loading requests carry
        // their own tag.
        loadingTag = getClass().getSimpleName();
        mLoadingHelper = LoadingHelper.getInstance();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after mContext and mLoadingHelper are set, and before initView and
        // initLogic so both can use it.
        mOkHttpCallBack = new NurseOkHttpCallBack(mContext, this, mLoadingHelper);
        initView();
        initLogic();
    }


    /**
     * 设置layout
     *
     * @return layout资源文件ID
     */
    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLoadingHelper.closeDialogManually(mContext);
        // Cancels pending OkHttpUtils calls whose tag is this fragment instance.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onLoginOnOther(int id, String loginExcep) {
        mLoadingHelper.closeDialogManually(mContext);
    }

    @Override
    public void onBusinessError(String error, int id) {
        mLoadingHelper.closeDialogManually(mContext);
    }


    /**
     * Empty default; subclasses override it to handle successful responses.
     */
    @Override
    public void onBusinessResponse(String response, int id) {

    }
}
