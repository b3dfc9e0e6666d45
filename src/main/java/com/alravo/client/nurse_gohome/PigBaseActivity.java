/*
 * Base for portrait-only activities that share a loading dialog helper and one network callback.
 * The final onCreate fixes the setup order: shared fields, then the portrait lock, the subclass's
 * onMyCreate, view injection, and finally initView and initLogic. Network results come back
 * through the callback built with this activity as listener. A login-elsewhere result closes the
 * dialog, calls UserUtil.userPastDue and finishes the activity.
 */
package com.alravo.client.nurse_gohome;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.alravo.client.IActiviOrFragInterface;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.utils.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * activity的基类
 */

public abstract class PigBaseActivity extends FragmentActivity implements IActiviOrFragInterface  {
	protected Context mContext;
	/**
	 * 加载提示类
	 */
	protected LoadingHelper mLoadingHelper;
	protected String loadingTag;
	protected NurseOkHttpCallBack mOkHttpCallBack;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		this.mLoadingHelper = LoadingHelper.getInstance();
		this.loadingTag = this.getClass().getSimpleName();
		this.mOkHttpCallBack = new NurseOkHttpCallBack(mContext, this, mLoadingHelper);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Runs before ButterKnife.inject, so a subclass must set its content view here or the
		// required views will not be found.
		onMyCreate(savedInstanceState);
		ButterKnife.inject(this);
		initView();
		initLogic();
	}

	public abstract void  onMyCreate(Bundle savedInstanceState);


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLoadingHelper.closeDialogManually(mContext);
		// Cancels pending requests tagged with this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onLoginOnOther(int execCode, String businessTag) {
		mLoadingHelper.closeDialogManually(mContext);
		UserUtil.userPastDue(this);
		finish();
	}

	@Override
	public void onBusinessError(String businessTag, int execCode) {
		mLoadingHelper.closeDialogManually(mContext);
	}

	@Override
	public void onBusinessResponse(String businessTag, int execCode) {

	}
}
