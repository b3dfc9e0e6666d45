/*
 * Lists search-result categories, each row showing a SearchClassfyBean's name and count. Rows are
 * recycled with a ViewHolder stored in the view tag, and both TextViews are rewritten on each
 * getView call so no stale text remains.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.SearchClassfyBean;

import java.util.ArrayList;

/**
 * 搜索结果的分类：分类名和结果数
 */
public class SearchClassfyAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SearchClassfyBean> list;

	/**
	 * Stores the caller's list directly, so later changes to it show after notifyDataSetChanged;
	 * null means no rows.
	 */
	public SearchClassfyAdapter(Context context, ArrayList<SearchClassfyBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_classfy, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchClassfyBean bean = list.get(position);
		holder.tv_name.setText(bean.getName());
		// The count goes to setText exactly as getCount returns it, with no formatting.
		holder.tv_count.setText(bean.getCount());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_count;
	}
}
