/*
 * Shows a drop-down menu below an anchor view, with rows filled by PpListAdapter. Tapping row 0, 1
 * or 2 logs an analytics event and starts the question-add, screen-list or doctor-list activity
 * for a result, using request codes 11, 12 and 13. The menu then closes. The popup lives in a
 * static field that is replaced on each open and set to null on dismiss. Touches on the content
 * view also dismiss it.
 */
package com.alravo.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alravo.client.R;
import com.alravo.client.activity.question.DoctorList;
import com.alravo.client.activity.question.FreeQuestionAddActivity;
import com.alravo.client.activity.question.QutstionActivity;
import com.alravo.client.activity.question.ScreenListActivity;
import com.alravo.client.adapter.PpListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PopupView{

	private ListView pplistview;
	private static PopupWindow popupWindow;
	/**
	 * context must be an Activity, because the click handler casts it to call
	 * startActivityForResult.
	 */
	public PopupWindow openGroupPopupwin( final Context context,View anchorView,final QutstionActivity act,List<String[]> stringArray) { //构建一个popupwindow的布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup menuView = (ViewGroup) inflater.inflate(R.layout.gridview_pop, null, true);
		pplistview = (ListView)menuView.findViewById(R.id.pplistview);
		pplistview.setVerticalScrollBarEnabled(true);
		PpListAdapter ppListAdapter = new PpListAdapter(context, stringArray);
		pplistview.setAdapter(ppListAdapter);
		pplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				switch (arg2) {
				case 0:
					MobclickAgent.onEvent(context, "QuestionAdd", "问答提问");
					Intent intent1 = new Intent(context,FreeQuestionAddActivity.class);
					((Activity)context).startActivityForResult(intent1, 11);
					break;
				case 1:
					MobclickAgent.onEvent(context, "Questionscreen", "问答筛选");
					Intent intent2 = new Intent(context,ScreenListActivity.class);
					// The "form" extra is passed as an empty string.
					intent2.putExtra("form", "");
					((Activity)context).startActivityForResult(intent2, 12);
					break;
				case 2:
					MobclickAgent.onEvent(context, "Questiondoc", "问答找医");
					Intent intent3 = new Intent(context,DoctorList.class);
					((Activity)context).startActivityForResult(intent3, 13);
					break;
				}
				// Rows past index 2 only close the menu without starting anything.
				popupWindow.dismiss();
			}

		});
		// The width comes from a dimension resource, and the height wraps the list.
		popupWindow = new PopupWindow(menuView, context.getResources().getDimensionPixelSize(R.dimen.index_pp_w), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Drops below the anchor, shifted down by the size9 dimension with no horizontal shift.
		popupWindow.showAsDropDown(anchorView, 0, context.getResources().getDimensionPixelSize(R.dimen.size9));
		popupWindow.update();
		//点击外面的控件也可以使得PopUpWindow dimiss
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				// Clearing the static field stops it from holding the dismissed window and its
				// views.
				popupWindow = null;
			}
		});
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so a touch that reaches the content view only
				// closes the menu.
				popupWindow.dismiss();
				return true;
			}
		});
		//取得popup空间的任意位置并且关闭popup
		return popupWindow;
	}
}
