/*
 * Builds a full-width selection sheet anchored to the bottom of the screen. createDialog wraps the
 * view from initView in a themed Dialog. Every item row and the cancel row share one listener that
 * dismisses the dialog and then forwards the clicked view to the caller's listener.
 */
package com.alravo.client.activity.tools;

import android.app.Dialog;
import android.content.Context;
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

import java.util.List;

public class ManageDialog {
	
	/**
	 * Set as the cancel row's id so the caller's listener can tell it apart via getId().
	 * View.generateViewId, used for item rows, returns positive values, so -1 cannot collide with
	 * them.
	 */
	public static final int DEFAULT_BTN_CANCEL_ID = -1;
	private static Dialog dialog;
	private static ImageView image_state;
	private static TextView tv_state;
	private Context context;
	
	public static Dialog createDialog( Context context,List<String>items,String title,View.OnClickListener onClick ){
		 // This local dialog, not the static field, is the one captured by the listener and
		 // returned.
		 final Dialog dialog = new Dialog(context,R.style.todoDialogTheme );
		   dialog.setCanceledOnTouchOutside(true); //Dialog外点击屏幕可消失
		   
		   final View.OnClickListener mOnClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses before forwarding, so a null onClick still closes the sheet on any
				// row.
				dialog.dismiss();
				if ( onClick != null) {
					onClick.onClick(v);
				}
				}
		};
		dialog.setContentView(initView(context, items, title, mOnClickListener));
		Window dialogWindow = dialog.getWindow();
        // Width matches the screen, height wraps the rows, and gravity pins the window to the
        // bottom.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogAnimation); // 添加动画
        dialog.getWindow().setAttributes(lp);
		return dialog;
	}
	

	public static View initView(Context context,List<String>items,String title ,View.OnClickListener mOnClickListener){
		String strCancel = "取消";
		
		// getDimension returns pixels, which is why text sizes are set with COMPLEX_UNIT_PX.
		int textSize = (int) context.getResources().getDimension(
				R.dimen.dialog_textSize);
		int titleTextSize = (int) context.getResources().getDimension(
				R.dimen.dialog_title_textSize);
		// 线性布局,根布局
		LinearLayout layout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF );
		layout.setLayoutParams(params);
		
		TextView txtTitle = new TextView(context);
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		txtTitle.setText(title);
		txtTitle.setTextColor(0xFFFF7D7D );
		txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout.LayoutParams btnParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, (int) context.getResources()
						.getDimension(R.dimen.dialog_btn_height));
		
		btnParams.gravity = Gravity.CENTER;
		// Rows appear in list order, each followed by a 1-pixel divider. An empty list leaves only
		// the cancel row.
		for(int i = 0;i < items.size();i++){
			TextView  btn = new TextView(context);
			btn.setText(items.get(i));
			// Gives each item row a distinct generated id.
			btn.setId(View.generateViewId());
			btn.setBackgroundColor(0xFFFFFFFF );
			btn.setTextColor(0xFFFF7D7D );
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			btn.setOnClickListener(mOnClickListener);
			btn.setGravity(Gravity.CENTER);
			LayoutParams params_line = new LayoutParams(LayoutParams.MATCH_PARENT,1);
			View line=new View(context);
			line.setBackgroundColor(0xFFCDCDCD);
			line.setLayoutParams(params_line);
			btn.setLayoutParams(btnParams);
			layout.addView(btn);
			layout.addView(line);
		}

		//取消按钮
		TextView btn = new TextView(context);
		btn.setGravity(Gravity.CENTER);
		btn.setOnClickListener(mOnClickListener);
		btn.setText(strCancel);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		btn.setTextColor(0xFFFF7D7D );
		btn.setId(DEFAULT_BTN_CANCEL_ID);
		btn.setBackgroundColor(0xFFFFFFFF );
		// The cancel row is added last, with the same height parameters as the item rows.
		layout.addView(btn,btnParams);
		return layout;
	}

}
