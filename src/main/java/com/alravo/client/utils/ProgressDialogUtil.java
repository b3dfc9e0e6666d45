package com.alravo.client.utils;

import android.app.ProgressDialog;
import android.content.Context;

/*****************************************************
 * 圈子中弹出框
 *****************************************************/
public class ProgressDialogUtil {
	/**
	 * 菊花
	 * 
	 * @param context
	 * @param tittle
	 * @param msg
	 * @return
	 */
	public static ProgressDialog show(Context context, String tittle, String msg) {
		// Shows the dialog at once and returns it; the caller is responsible for dismissing it.
		// A new dialog is never showing yet, so the isShowing check always passes.
		ProgressDialog mpDialog = new ProgressDialog(context);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle(tittle);
		mpDialog.setMessage(msg);
		mpDialog.setIndeterminate(false);
		if (!mpDialog.isShowing()) {
			mpDialog.show();
		}
		return mpDialog;
	}

}
