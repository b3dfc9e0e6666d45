/*
 * Shows stored search texts from SearchModel records, one per row, for the clinic search history.
 * getItem returns the SearchModel and getItemId returns the position. Rows are recycled through a
 * ViewHolder kept as the view tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.SearchModel;

import java.util.ArrayList;

/**
 * 门诊搜索的历史记录列表
 */
public class ClinicHistorySearchAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SearchModel> list = new ArrayList<SearchModel>();

	public ClinicHistorySearchAdapter(Context context, ArrayList<SearchModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
			// A null parent is passed to inflate, so the layout params on the row's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_history_search, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_content.setText(list.get(position).getSearch_text());
		return convertView;
	}

	class ViewHolder {
		TextView tv_content;
	}
}
