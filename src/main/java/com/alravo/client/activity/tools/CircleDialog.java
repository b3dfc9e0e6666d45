/*
 * Builds a full-width dialog that lists one tappable text row per label, followed by a closing
 * row. createDialog creates the themed Dialog and wraps the caller's listener so that every row
 * tap dismisses the dialog first. initView then builds the rows, and the window is sized to match
 * the parent's width and wrap its content, with the chosen gravity and the themed animation. The
 * caller tells the rows apart by the id of the clicked view.
 */
package com.alravo.client.activity.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;

public class CircleDialog {
	/**
	 * Id given to the closing row. Label rows use their array index, so ids 0 and upward never
	 * clash with this value.
	 */
	public static final int DEFAULT_BTN_CANCEL_ID = -1;

	/**
	 * Bottom-anchored variant, identical to the gravity overload called with Gravity.BOTTOM.
	 */
	public static Dialog createDialog(Context context, String[] btns,
			String title, OnClickListener onClick) {
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		// A touch outside dismisses the dialog without going through the wrapped listener, so the
		// caller's onClick is not called in that case.
		dialog.setCanceledOnTouchOutside(true);
		OnClickListener mOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before forwarding means the caller's handler runs with the dialog
				// already closed. A null onClick still lets any row close the dialog.
				dialog.dismiss();
				if (onClick != null) {
					onClick.onClick(v);
				}
			}
		};
		dialog.setContentView(initView(context, btns, title, mOnClickListener));
		Window dialogWindow = dialog.getWindow();
		// The attributes are edited here and then written back with setAttributes, and the edits
		// take effect only after that call.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setWindowAnimations(R.style.dialogAnimation);
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	public static Dialog createDialog(Context context, String[] btns,
			String title, int gravity, OnClickListener onClick) {
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		OnClickListener mOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onClick != null) {
					onClick.onClick(v);
				}
			}
		};
		dialog.setContentView(initView(context, btns, title, mOnClickListener));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		// gravity goes straight to the window: Gravity.TOP, for example, pins the list to the top
		// edge instead of the bottom.
		lp.gravity = gravity;
		dialogWindow.setWindowAnimations(R.style.dialogAnimation);
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	/**
	 * Builds a vertical LinearLayout. For btns {"A","B"} the children are A (id 0), divider, B (id
	 * 1), divider, closing row (id -1). btns must not be null, and an empty array yields only the
	 * closing row.
	 */
	public static View initView(Context context, String[] btns, String title,
			OnClickListener mOnClickListener) {
		// Dimension resources come back in pixels, so the sizes are applied with COMPLEX_UNIT_PX.
		// The int cast drops any fraction.
		int textSize = (int) (context.getResources().getDimension(
				R.dimen.dialog_textSize));
		int titleTextSize = (int) (context.getResources().getDimension(
				R.dimen.dialog_title_textSize));
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setLayoutParams(params);

		// The title view is configured but not added to the layout
		TextView txtTitle = new TextView(context);
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		txtTitle.setText(title);
		txtTitle.setTextColor(0xffff7d7d);
		txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		// One LayoutParams instance is shared by every row, giving each row the height from
		// dialog_btn_height.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (context.getResources()
						.getDimension(R.dimen.dialog_btn_height)));
		btnParams.gravity = Gravity.CENTER;
		for (int i = 0; i < btns.length; i++) {
			TextView btn = new TextView(context);
			btn.setText(btns[i]);
			btn.setBackgroundColor(0xffffffff);
			btn.setId(i);
			btn.setTextColor(0xff16c5ab);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			btn.setOnClickListener(mOnClickListener);
			btn.setGravity(Gravity.CENTER);
			// A divider one pixel high goes under each label row, so the closing row is also
			// separated from the last label.
			LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			View line = new View(context);
			line.setBackgroundColor(0xffcdcdcd);
			line.setLayoutParams(params_line);
			btn.setLayoutParams(btnParams);
			layout.addView(btn);
			layout.addView(line);
		}
		String strCancel = "取消";
		TextView btn = new TextView(context);
		btn.setGravity(Gravity.CENTER);
		btn.setOnClickListener(mOnClickListener);
		btn.setText(strCancel);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		btn.setTextColor(0xff16c5ab);
		// The fixed id lets the caller's listener tell the closing tap apart from the label rows.
		btn.setId(DEFAULT_BTN_CANCEL_ID);
		btn.setBackgroundColor(0xffffffff);
		layout.addView(btn, btnParams);
		return layout;
	}
}
