/*
 * Presents ban durations as a grid of description texts and highlights the cell whose index equals
 * the public selectposition field. Code that changes that field must call notifyDataSetChanged for
 * the highlight to move.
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
 * 友美圈管理中心封禁用户时，封禁时长的选择网格
 */
public class CloseureTimeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AdminActionInfo> list = new ArrayList<AdminActionInfo>();
	/**
	 * 默认选中第一个封禁时长
	 */
	public int selectposition = 0;

	public CloseureTimeAdapter(Context context, ArrayList<AdminActionInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
			convertView = View.inflate(context, R.layout.admin_timeitem, null);
			viewHolder.row_time = (TextView) convertView.findViewById(R.id.row_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.row_time.setText(list.get(position).getItem_des());
		// 选中项红字，其它黑字
		viewHolder.row_time.setSelected(position == selectposition);
		// The color is resolved through the Context's resources on each bind, so both branches
		// always produce a concrete color.
		viewHolder.row_time.setTextColor(context.getResources().getColor(
				position == selectposition ? R.color.text_red7d : R.color.text_black));
		return convertView;
	}

	class ViewHolder {
		TextView row_time;
	}
}
