/*
 * Shows circle titles in a grid for choosing the destination circle of a moved post. The title at
 * selectposition is marked selected and drawn in text_red7d, and all other titles use text_black.
 * The owner changes selectposition and refreshes the adapter to move the highlight.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.CircleListBean;

import java.util.List;

/**
 * 友美圈移帖时，选择目标圈的网格
 */
public class CircleChooseAdapter extends BaseAdapter {
	private Context context;
	private List<CircleListBean> list;
	/**
	 * 默认选中第一个圈
	 */
	public int selectposition = 0;

	public CircleChooseAdapter(Context context, List<CircleListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid.
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.admin_circleitem, null);
			viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.row_title.setText(list.get(position).getBbsTitle());
		// Both the selected state and the color are set for every cell, because recycled cells
		// would otherwise keep the previous highlight.
		viewHolder.row_title.setSelected(position == selectposition);
		viewHolder.row_title.setTextColor(context.getResources().getColor(
				position == selectposition ? R.color.text_red7d : R.color.text_black));
		return convertView;
	}

	class ViewHolder {
		TextView row_title;
	}
}
