/*
 * Wraps DateCustomView.build into a date dialog anchored to the bottom of the screen, kept in the
 * public dialog field for the caller to show. Confirming writes the date into the given TextView
 * and calls onButtonSure; cancelling calls onButtonCancle. showDateTimePicker must run before
 * dialog is used, because the field stays null until then.
 */
package com.alravo.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 底部弹出的年月日选择框：showDateTimePicker建好dialog，调用方再dialog.show()
 */
public class BottomDateCustomView {
	public Dialog dialog;
	private OnDismissListener mListener;

	public BottomDateCustomView(OnDismissListener listener) {
		mListener = listener;
	}

	public void showDateTimePicker(Context context, final TextView textView, String time, String type) {
		// The output format follows the input: text containing 年 gets the 年月日 form, and anything
		// else, null included, gets the dash form.
		final boolean chinese = time != null && time.contains("年");
		dialog = DateCustomView.build(context, DateCustomView.parse(time), true, new DateCustomView.OnSure() {
			@Override
			public boolean onSure(int year, int month, int day) {
				textView.setText(DateCustomView.format(year, month, day, chinese));
				if (mListener != null) {
					mListener.onButtonSure();
				}
				// Returning true tells build to dismiss the dialog.
				return true;
			}
		});
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// build's cancel button calls dialog.cancel(), so this fires for that button as well as
		// for back-press cancels.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (mListener != null) {
					mListener.onButtonCancle();
				}
			}
		});
	}

	public interface OnDismissListener {
		void onButtonSure();

		void onButtonCancle();
	}
}
