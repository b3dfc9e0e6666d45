/*
 * Base fragment that keeps one inflated root view and serves it from onCreateView. A subclass
 * calls setContentView with a layout id. That inflates the root, sets context from the host
 * activity, signals app start to the push agent, then runs initView, initdata and
 * setOnClickListener in that order. findViewById, the toast helper and the loading dialog all use
 * this cached state.
 */
package com.alravo.client;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.Util;
import com.umeng.message.PushAgent;

public abstract class BaseFragement extends Fragment implements View.OnClickListener {
	protected Context context;
	protected View mRootView;
	protected TextView tv_title_name;
	private AlertDialog mDialog;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// setContentView must have run first, since mRootView is used here; the view is detached
		// from any earlier parent so the same instance can be returned again when the fragment's
		// view is recreated.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	public void setContentView(int layoutResID) {
		mRootView = LayoutInflater.from(getActivity()).inflate(layoutResID,
				null);
		context = getActivity();
		PushAgent.getInstance(context).onAppStart();
		initView();
		initdata();
		setOnClickListener();
	}

	protected abstract void initView();

	protected abstract void initdata();

	protected abstract void setOnClickListener();
	@Override
	public void onClick(View view) {

	}

	/**
	 * Searches the cached root rather than the activity, and returns null before setContentView.
	 */
	public View findViewById(int id) {
		return mRootView == null ? null : mRootView.findViewById(id);
	}

	public void showProgressDialog(){

		Util.setRun_number("");
		Util.setRun_mess("");
		if(mDialog==null){
			mDialog = ProgressDialogWrapper.showLoadingDialog(getActivity());
		
		}
	}
	
	public void closeDialog(){
		
		Util.setRun_number("");
		Util.setRun_mess("");
		if(mDialog!=null){
			
			if(mDialog.isShowing()){
				mDialog.dismiss();
				mDialog = null;
			}
		}
		// After this check mDialog is null whether or not the dialog was showing.
		if(mDialog!=null){
			mDialog = null;
		
		}
		
		
	}
	   protected void alertToast(String info,int during){
	    	try {
	    		// Empty or null text shows no toast. Other durations are ignored.
	    		if(!TextUtils.isEmpty(info)){
		    		switch (during) {
		    		case Toast.LENGTH_SHORT:
					Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
		    			break;
		    		case Toast.LENGTH_LONG:
		    			Toast.makeText(context, info, Toast.LENGTH_LONG).show();
		    			break;
		    			
		    		}
	    		}
			} catch (Exception e) {
			}
	    }
	    @Override
		public void onResume() {
			super.onResume();
		
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}
	    /**
	     * Casts the host activity to the type the caller names; a mismatch shows up as a
	     * ClassCastException where the result is assigned.
	     */
	    public <T extends FragmentActivity> T getFragmentActivity(
				Class<T> clazz) {
			return (T) getActivity();
		}

}
