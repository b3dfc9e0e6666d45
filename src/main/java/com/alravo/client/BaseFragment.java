/*
 * Base fragment that builds its view through abstract hooks on every onCreateView and offers a
 * toast helper and one shared loading dialog. setConentView supplies the view, then initView,
 * setOnClickListener and processLogic run in that order before the view is returned.
 * showProgressDialog and closeDialog share the mpDialog field.
 */
package com.alravo.client;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alravo.client.utils.ProgressDialogWrapper;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected View view = null; // 缓存Fragment view
	protected AlertDialog mpDialog;// 进度条对话框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On restore, the init hooks run as well. this.view is set before initView so subclasses
		// can look up children in it.
		this.view = setConentView(inflater, container, savedInstanceState);
		initView();
		setOnClickListener();
		processLogic();
		return this.view;
	}

	protected abstract View setConentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	protected abstract void initView();

	protected abstract void processLogic();

	protected abstract void setOnClickListener();

	@Override
	public void onClick(View v) {
	}

	/**
	 * Uses the host's application context; when the fragment is detached, getActivity() is null,
	 * the resulting exception ends in the catch, and nothing is shown.
	 */
	protected void alertToast(String info, int during) {
		switch (during) {
		case Toast.LENGTH_SHORT:

			try {
				Toast.makeText(getActivity().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {

			}
			break;
		case Toast.LENGTH_LONG:

			try {
				Toast.makeText(getActivity().getApplicationContext(), info, Toast.LENGTH_LONG).show();
			} catch (Exception e) {

			}
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onResume() {
		super.onResume();
	
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void showProgressDialog() {
		String title = getActivity().getResources().getString(R.string.tipinfo_progress_segment_loading_title);
		String msg = getActivity().getResources().getString(R.string.tipinfo_progress_segment_loading_msg);
		// A dialog is only built when none is held, so repeated calls reuse the open one.
		if (mpDialog == null) {
		
			mpDialog = ProgressDialogWrapper.showLoadingDialog(getActivity());
		}

	}

	protected void closeDialog() {
		if (mpDialog != null) {
			if (mpDialog.isShowing()) {
				mpDialog.dismiss();
				mpDialog = null;
			}
		}
		// Clears the field even if the dialog was not showing, so mpDialog is null after every
		// call.
		if (mpDialog != null) {
			mpDialog = null;

		}

	}
}
