/*
 * Lists AnalyClassModel class records with item name, time and pregnancy week on each row. Rows
 * recycle through a ViewHolder kept in the view tag, and getView writes all three fields on each
 * call so reused rows show the current record.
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
 * 用户详情分析中的上课记录：课程名、日期、孕周
 */
public class UserSchoolAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AnalyClassModel> list = new ArrayList<AnalyClassModel>();

	/**
	 * The caller's list replaces the empty default; passing null results in zero rows.
	 */
	public UserSchoolAdapter(Context context, ArrayList<AnalyClassModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_school, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AnalyClassModel model = list.get(position);
		holder.tv_name.setText(model.getItem_Name());
		// The time string is shown as received, without formatting.
		holder.tv_time.setText(model.getTime());
		// The week is framed by 孕 and 周, so week 20 shows as 孕20周.
		holder.tv_week.setText("孕" + model.getWeek() + "周");
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_time, tv_week;
	}
}
