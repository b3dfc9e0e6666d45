/*
 * Lists String arrays in a dropdown, showing only each array's last element as the row text, with
 * ViewHolder-based row recycling.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;

import java.util.List;

/**
 * 问答下拉菜单的选项列表；每项是一个字符串数组，最后一个元素为显示文字
 */
public class PpListAdapter extends BaseAdapter {
	private Context context;
	private List<String[]> list;

	/**
	 * Keeps the caller's list; null gives zero rows, and the earlier array elements stay reachable
	 * through getItem.
	 */
	public PpListAdapter(Context context, List<String[]> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pp_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String[] item = list.get(position);
		// An empty array shows an empty string instead of indexing past the array; for {"12",
		// "Cardiology"} the row reads "Cardiology".
		holder.tv_name.setText(item.length > 0 ? item[item.length - 1] : "");
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
	}
}
