/*
 * Binds AnalyClassModel records to rows showing the item name, its count and its new count.
 * Inflated rows are reused through a ViewHolder kept as the view tag. getItem returns the model at
 * a position, and getItemId returns the position itself.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.AnalyClassModel;

import java.util.ArrayList;

/**
 * 按月份的课程列表：课程名、人数、新增数
 */
public class AnalysisClassForMonthAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AnalyClassModel> list = new ArrayList<AnalyClassModel>();

	public AnalysisClassForMonthAdapter(Context context, ArrayList<AnalyClassModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is reported as empty.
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
			// Inflating with a null parent means the root layout params of item_analysis_class are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_class, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
			// The holder is kept as the tag, so later calls for this view skip the three
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AnalyClassModel model = list.get(position);
		holder.tv_name.setText(model.getItem_Name());
		holder.tv_count.setText(model.getItem_Count());
		holder.tv_new.setText(model.getItem_New());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_count, tv_new;
	}
}
