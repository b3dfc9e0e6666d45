/*
 * Shows the doctor search history as one row per SearchModel text plus a trailing row that clears
 * the history. getCount, getItem and getView all treat position == list.size() as that clear row.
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
 * 找医生搜索页的历史记录；有记录时最后一行为"清空历史记录"
 */
public class ClinicSearchResultAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SearchModel> list = new ArrayList<SearchModel>();

	public ClinicSearchResultAdapter(Context context, ArrayList<SearchModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// 多出的一行是清空按钮
		return list == null || list.size() == 0 ? 0 : list.size() + 1;
	}

	/**
	 * 返回搜索的文字；清空行返回null
	 */
	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position).getSearch_text() : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_history_search, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both kinds of row share one layout and holder, so a recycled view can be rebound as
		// either kind.
		if (position < list.size()) {
			holder.tv_content.setText(list.get(position).getSearch_text());
		} else {
			holder.tv_content.setText("清空历史记录");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_content;
	}
}
