/*
 * Shows a list of ListType entries, with one TextView per row holding the entry's name. getView
 * inflates item_job only when no recycled row is given. It caches the TextView in a ViewHolder
 * stored as the view's tag and refills the text on every call.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.ListType;

import java.util.ArrayList;

/**
 * 职称、科室、筛选条件等选择列表，每行只显示名称
 */
public class JobAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ListType> list = new ArrayList<ListType>();

	/**
	 * Keeps the caller's list itself in place of the empty default list; a null list gives zero
	 * rows.
	 */
	public JobAdapter(Context context, ArrayList<ListType> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_job, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
	}
}
