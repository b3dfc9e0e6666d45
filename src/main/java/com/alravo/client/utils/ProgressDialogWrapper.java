/*
 * Shows loading dialogs in two styles: a stock ProgressDialog, and an AlertDialog whose window is
 * replaced by a custom layout with a looping frame animation. Both swallow exceptions during
 * setup. As a result, showDialog may return null and showLoadingDialog may return a dialog that is
 * only partly set up.
 */
package com.alravo.client.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alravo.client.R;

public class ProgressDialogWrapper {

    public static ProgressDialog showDialog(Context cxt, String title, String msg) {
        ProgressDialog dlg = null;
        try {
            // The dialog is shown as indeterminate and not cancelable, then setCancelable(true)
            // overrides that so the back key can close it.
            dlg = android.app.ProgressDialog.show(cxt, title, msg, true, false);
            dlg.setCancelable(true);
        } catch (Exception e) {
        }
        return dlg;
    }
    public interface OnDialogCanceledListener {
        void onCanceled();
    }
    public static AlertDialog showLoadingDialog(Context context) {
        return showLoadingDialog(context, null);
    }

    /**
     * 显示加载提示框
     * 
     * @param context
     * @param listener 取消事件
     */

    public static AlertDialog showLoadingDialog(final Context context, final OnDialogCanceledListener listener) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The listener runs only on cancel, such as the back key, not when code calls dismiss().
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCanceled();
                }
            }
        });
        try {
            if (!dlg.isShowing()) {
                // The content view is replaced after show(), because showing an AlertDialog
                // installs its standard layout; content set earlier would be overwritten.
                dlg.show();
            }

            Window window = dlg.getWindow();

            window.setContentView(R.layout.dialog_loading);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1.0f;
            window.setAttributes(lp);
            ImageView imgv_loading = (ImageView) window.findViewById(R.id.imgv_loading);
            imgv_loading.setBackgroundResource(R.drawable.loading_animation);
            AnimationDrawable animaition = (AnimationDrawable) imgv_loading.getBackground();
            animaition.setOneShot(false);
            // Stopping first makes start() replay from the first frame, and setOneShot(false)
            // keeps the animation looping.
            if (animaition.isRunning()) {
                animaition.stop();
            }
            animaition.start();

        }
        catch (Exception e) {
        }
        return dlg;
    }
}
