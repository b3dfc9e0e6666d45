/*
 * Shows closure reasons as single-choice rows, each displaying the reason's description. The row
 * at selectposition gets a check background and red text, while every other row gets no background
 * and black text. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.AdminActionInfo;

import java.util.ArrayList;

/**
 * 友美圈的管理中心的Adpater，在封禁理由中，用户可以选择某个封禁理由
 * row_title：封禁理由
 * row_check：选择
 */
public class AdminCloseureAdapter extends BaseAdapter {
	private Context context;
	/**
	 * 封禁理由列表
	 */
	private ArrayList<AdminActionInfo> list = new ArrayList<AdminActionInfo>();
	/**
	 * 默认选中第一个封禁理由
	 */
	public int selectposition = 0;

	public AdminCloseureAdapter(Context context, ArrayList<AdminActionInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.admin_stringitem, null);
			viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
			viewHolder.row_check = (TextView) convertView.findViewById(R.id.row_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background and the text color, so a recycled row that was selected
		// is reset when it shows another reason; passing 0 to setBackgroundResource removes the
		// background.
		if (position == selectposition) {
			viewHolder.row_check.setBackgroundResource(R.drawable.admincenter13);
			viewHolder.row_title.setTextColor(context.getResources().getColor(R.color.text_red7d));
		} else {
			viewHolder.row_check.setBackgroundResource(0);
			viewHolder.row_title.setTextColor(context.getResources().getColor(R.color.text_black));
		}
		viewHolder.row_title.setText(list.get(position).getItem_des());
		return convertView;
	}

	class ViewHolder {
		TextView row_title;
		TextView row_check;

	}

}
