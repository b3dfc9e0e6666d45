/*
 * Base activity that runs a fixed startup sequence for subclasses and shares one loading dialog
 * plus toast helpers. onCreate stores the activity as context, then calls the four abstract hooks
 * in order: layout, view lookup, data, listeners. showProgressDialog and closeDialog share the
 * mDialog field, and onPause closes the dialog so it does not stay up after the screen leaves the
 * foreground.
 */
package com.alravo.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.Util;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	protected Context context;
	public TextView mTvTitle;
	protected TextView tv_title_name;
	protected View titlebarView;
	/**
	 * Holds at most one loading dialog; null means none is held, so the next showProgressDialog
	 * creates one.
	 */
	private AlertDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = BaseActivity.this;
		// The layout hook runs before initView so the views that initView looks up already exist.
		setContentView();
		initView();
		initdata();
		setOnClickListener();

	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void initdata();

	protected abstract void setOnClickListener();

	@Override
	public void onClick(View view) {

	}

	public void showProgressDialog() {

		Util.setRun_number("");
		Util.setRun_mess("");
		if (mDialog == null) {

			mDialog = ProgressDialogWrapper.showLoadingDialog(BaseActivity.this);

		}
	}

	public void closeDialog() {
		try {

			Util.setRun_number("");
			Util.setRun_mess("");
			if (mDialog != null) {

				if (mDialog.isShowing() && !isFinishing()) {
					mDialog.dismiss();

				}
				// Cleared even when the dialog was not dismissed, so the next showProgressDialog
				// builds a fresh one.
				mDialog = null;
			}
		} catch (Exception e) {

		}

	}

	protected void alertToast(String info, int during) {
		// Other durations show nothing.
		switch (during) {
		case Toast.LENGTH_SHORT:

			try {
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {

			}
			break;
		case Toast.LENGTH_LONG:

			try {
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
			} catch (Exception e) {

			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		closeDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
