/*
 * Dialog that stretches its window to fill the screen whenever a content view is set.
 */
package com.alravo.client.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 宽高铺满屏幕的对话框
 */
public class FullScreenDialog extends Dialog {

	public FullScreenDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Only this overload resizes the window; setting content by layout id leaves the window
		// size as the theme gives it.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
