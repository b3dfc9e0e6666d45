/*
 * Builds a bottom-anchored choice dialog with one button per item plus a trailing cancel button,
 * and offers a shake animation helper. createDialog asks initView for the content, then wraps
 * every button click so the dialog closes before the caller's listener runs. The listener tells
 * buttons apart by view id: the item index, or DEFAULT_BTN_CANCEL_ID for cancel.
 */
package com.alravo.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;

public class DialogUtils
{
	/**
	 * Item buttons take ids 0 to n-1, so this negative id cannot collide with them and marks the
	 * cancel button for the caller's listener.
	 */
	public static final int DEFAULT_BTN_CANCEL_ID = -1;

	public static Dialog createDialog(final Context context, String[] items, String title, final View.OnClickListener onClick)
	{
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		// Dismissing first means every button closes the dialog, even when the caller passes a
		// null listener.
		View.OnClickListener mOnClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				if (onClick != null)
					onClick.onClick(v);
			}
		};
		dialog.setContentView(initView(context, items, title, mOnClickListener));
		Window dialogWindow = dialog.getWindow();

		// Full width, content height and bottom gravity pin the dialog as a strip along the
		// screen's lower edge; these params take effect once passed back through setAttributes.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM;

		dialogWindow.setWindowAnimations(R.style.dialogAnimation);
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	public static View initView(final Context context, String[] items, String title, final View.OnClickListener mOnClickListener)
	{
		// getDimension returns pixels, truncated to int here, and the sizes are later applied with
		// COMPLEX_UNIT_PX so text is not scaled a second time.
		final int textSize = (int) context.getResources().getDimension(R.dimen.dialog_textSize);
		final int titleTextSize = (int) context.getResources().getDimension(R.dimen.dialog_title_textSize);
		final int padding = (int) context.getResources().getDimension(R.dimen.dialog_padding);
		final int btnMargin = (int) context.getResources().getDimension(R.dimen.dialog_btn_margin);
		final int btnMarginTop = (int) context.getResources().getDimension(R.dimen.dialog_btn_margin_top);
		final int margin = (int) context.getResources().getDimension(R.dimen.dialog_margin);
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundResource(R.drawable.dialog_bg);
		layout.setLayoutParams(params);

		TextView txtTitle = new TextView(context);
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleTextSize);
		txtTitle.setText(title);
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		final int btnHight = (int) context.getResources().getDimension(R.dimen.dialog_btn_height);
		// Shared params for item buttons: full width, fixed height, side margins and equal top and
		// bottom margins.
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, btnHight);
		l.gravity = Gravity.CENTER;
		l.setMargins(btnMargin, btnMarginTop, btnMargin, btnMarginTop);

		// An empty items array yields a dialog holding only the cancel button.
		for (int i = 0; i < items.length; i++)
		{
			Button btn = new Button(context);
			btn.setText(items[i]);
			btn.setBackgroundResource(R.drawable.btn_dialog_selector);
			btn.setId(i);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
			btn.setOnClickListener(mOnClickListener);
			// Only the first button gets its own params, with the top margin widened to margin;
			// every later button shares l. With three items, button 0 uses the copy and buttons 1
			// and 2 use l.
			if (i == 0)
			{
				// Copying keeps the topMargin change from leaking into l, which the other buttons
				// still use.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) l);
				p.topMargin = margin;
				btn.setLayoutParams(p);
			} else if (i == items.length - 1)
			{
				btn.setLayoutParams(l);
			} else
			{
				btn.setLayoutParams(l);
			}
			layout.addView(btn);
		}
		String strCancel ="取消";
		Button btn = new Button(context);
		btn.setOnClickListener(mOnClickListener);
		btn.setText(strCancel);
		// The cancel button copies l but takes margin as its bottom margin, spacing it from the
		// dialog's lower edge.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) l);
		p.bottomMargin = margin;
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
		btn.setTextColor(Color.WHITE);
		btn.setId(DEFAULT_BTN_CANCEL_ID);
		btn.setBackgroundResource(R.drawable.btn_dialog_delete_selector);
		layout.addView(btn, p);
		return layout;
	}

	/**
	 * Loads a fresh shake animation on each call and starts it on the given view.
	 */
	public static void startSelectedAnimation(Context context, View view)
	{
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(shake);
	}

}
