/*
 * Untitled loading dialog in the custom_dialog style that starts its frame animation each time the
 * dialog starts and ignores taps outside it.
 */
package com.alravo.client.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;

import com.alravo.client.R;

/**
 * 网络请求时的加载框(帧动画), 点外部不关闭
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.custom_dialog);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ImageView imgv_loading = (ImageView) findViewById(R.id.imgv_loading);
		// The background is set and started in onStart, after the window is attached; the
		// instanceof check skips start if the resource is not an AnimationDrawable.
		imgv_loading.setBackgroundResource(R.drawable.loading_animation);
		Drawable drawable = imgv_loading.getBackground();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}
}
