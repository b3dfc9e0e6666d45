/*
 * Base fragment activity that stores itself as context, registers app start with the push agent,
 * then runs the subclass hooks and loads data only when a network connection is present.
 * setContentView and initView always run; initdata and setOnClickListener run only when
 * NetworkUtil reports a connection. The loading dialog and toast helpers share the mDialog and
 * context fields.
 */
package com.alravo.client;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.Util;
import com.umeng.message.PushAgent;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	protected Context context;
	protected TextView tv_title_name;
	private AlertDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = BaseFragmentActivity.this;
		PushAgent.getInstance(context).onAppStart();
		setContentView();
		initView();
		if (NetworkUtil.isNetwork(context)) {
			initdata();
			setOnClickListener();
		} else {
			alertToast("请检查网络连接!", Toast.LENGTH_SHORT);
		}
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
			// Built on the activity context; an existing dialog is reused rather than replaced.
			mDialog = ProgressDialogWrapper.showLoadingDialog(context);

		}
	}

	public void closeDialog() {

		Util.setRun_number("");
		Util.setRun_mess("");
		if (mDialog != null) {

			if (mDialog.isShowing()) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
		// Ensures mDialog ends null even when the dialog was not showing.
		if (mDialog != null) {
			mDialog = null;

		}

	}

	protected void alertToast(String info, int during) {
		try {
			// Empty or null text is skipped. Other durations show nothing.
			if (!TextUtils.isEmpty(info)) {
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

}
