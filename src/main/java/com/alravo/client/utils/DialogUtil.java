/*
 * Shows a two-button confirm dialog built from the cancledialog layout. The dialog flips, slides
 * up and fades in on entry. Cancel only closes it; confirm closes it and then calls the listener.
 */
package com.alravo.client.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.R;

public class DialogUtil {
	/**
	 * Callback fired only when the confirm button is tapped.
	 */
	public interface DialogResponseListener{
	public void onOkClicked();
	}
	
	public static void showPopUpDialog(Context context, String cancelMsg, String okMsg, String content, final DialogResponseListener listener) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() runs before setContentView so that the AlertDialog's own layout is installed
		// first and then replaced by the custom one.
		dlg.show();
		// Clearing this flag lets the soft keyboard appear for input fields inside the dialog.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Window view = dlg.getWindow();
		view.setContentView(R.layout.cancledialog);
		RelativeLayout lin_all=(RelativeLayout)view.findViewById(R.id.lin_all);
		TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
		TextView tv_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
		TextView tv_txt = (TextView) view.findViewById(R.id.dialog_txt);
		
		// 弹出动画：翻转、上移并淡入
		AnimatorSet setAnim=new AnimatorSet();
		// Rotation and slide finish after 400 ms, while the fade runs 600 ms and completes after
		// the motion.
		setAnim.playTogether(
				ObjectAnimator.ofFloat(lin_all, "rotationX", 90f, 0f).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "translationY", 300f, 0f).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "alpha", 0f, 1.0f).setDuration(600)
				);
		setAnim.start();
		
		
		
		tv_txt.setText(content);
		tv_cancel.setText(cancelMsg);
		tv_confirm.setText(okMsg);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling does not notify the listener.
				dlg.cancel();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				// The dialog is cancelled before the callback, so listener must be non-null.
				listener.onOkClicked();
			}
		});
	}
	
}
