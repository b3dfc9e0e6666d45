/*
 * A dialog built in code that shows a spinning progress bar above one line of text. createDialog
 * applies the app's progress style, and setMessage can change the text at any time after
 * construction.
 */
package com.alravo.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alravo.client.R;

/**
 * 带文字的转圈进度框
 */
public class CustomProgressDialog extends Dialog {
	private TextView mMessage;

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		// Converts 16 dp to pixels with the screen density; at density 2 this gives 32 px on every
		// side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		root.addView(new ProgressBar(context));
		mMessage = new TextView(context);
		mMessage.setTextColor(0xffffffff);
		root.addView(mMessage);
		setContentView(root);
		// Centres the window, whatever gravity the theme sets.
		getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context, R.style.CustomProgressDialog);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}
}
