/*
 * Builds a bottom-anchored dialog that lists one text button per action item plus a trailing
 * cancel button. All buttons share one click handler, which dismisses the dialog and then forwards
 * the clicked view to the caller. The caller tells the actions apart by view id: each item's
 * parsed item_id, or DEFAULT_BTN_CANCEL_ID for cancel. createDialog handles the window and the
 * click wiring, while initView only builds the views.
 */
package com.alravo.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.AdminActionInfo;

import java.util.ArrayList;

/**
 * 继续观察提问 举报提问
 */
public class ReportDialog {
    private Context context;
    private static Dialog dialog;
    private static ImageView image_state;
    private static TextView tv_state;
    /**
     * View id given to the cancel button; an item whose item_id is also -1 could not be told apart
     * from cancel in the caller's handler.
     */
    public final static int DEFAULT_BTN_CANCEL_ID = -1;

    /**
     * 创建dialog
     * 
     * @param items 按钮数据列表
     * @param onClick 点击监听器
     * @return
     */
    public static Dialog createDialog(final Context context, ArrayList<AdminActionInfo> items,
            String title, final View.OnClickListener onClick) {
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // Dismissing before delegating means the caller's handler runs on an already closed
        // dialog; with a null onClick, any button just closes it.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        };
        dialog.setContentView(initView(context, items, title, mOnClickListener));
        // 设置对话框显示位置
        Window dialogWindow = dialog.getWindow();
        // Full width, content height and bottom gravity place the dialog across the bottom of the
        // screen, entering with the dialogAnimation style.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public static View initView(Context context, ArrayList<AdminActionInfo> items, String title,
            View.OnClickListener mOnClickListener) {
        // Dimension resources come back already converted to pixels, so they are applied with
        // COMPLEX_UNIT_PX to avoid scaling them a second time.
        int textSize = (int) context.getResources().getDimension(R.dimen.dialog_textSize);
        int titleTextSize = (int) context.getResources().getDimension(R.dimen.dialog_title_textSize);
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams params = new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(params);
        TextView txtTitle = new TextView(context);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        txtTitle.setText(title);
        txtTitle.setTextColor(0xffff7d7d);
        txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // The title view is created either way but added only when the title is non-empty, so a
        // null title leaves no blank row.
        if (!TextUtils.isEmpty(title)) {
            layout.addView(txtTitle);
        }

        LinearLayout.LayoutParams btnParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context
                .getResources().getDimension(R.dimen.dialog_btn_height));
        btnParams.gravity = Gravity.CENTER;

        for (int i = 0; i < items.size(); i++) {
            TextView btn = new TextView(context);
            btn.setText(items.get(i).getItem_des());
            btn.setBackgroundColor(Color.WHITE);
            // item_id is parsed as an integer to become the view id; a non-numeric id throws
            // NumberFormatException while the dialog is being built.
            btn.setId(Integer.valueOf(items.get(i).getItem_id()));
            btn.setTextColor(0xff16c5ab);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            btn.setOnClickListener(mOnClickListener);
            btn.setGravity(Gravity.CENTER);
            // Each item is followed by a one-pixel divider, so two items give item, line, item,
            // line, cancel. An empty list leaves only the cancel button.
            LinearLayout.LayoutParams params_line = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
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
        btn.setId(DEFAULT_BTN_CANCEL_ID);
        btn.setBackgroundColor(Color.WHITE);
        layout.addView(btn, btnParams);
        return layout;
    }
}
