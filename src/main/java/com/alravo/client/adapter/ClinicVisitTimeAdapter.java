/*
 * Binds each yyyyMMdd visit date string in the inherited list to a date label and a weekday label.
 * TimeUtil produces both labels from a dashed copy of the string.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.utils.TimeUtil;

/**
 * 按时间找门诊：每行一个出诊日期(yyyyMMdd)，显示为"MM月dd日"和星期
 */
public class ClinicVisitTimeAdapter extends SunBaseAdapter<String> {

	public ClinicVisitTimeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_clinic_visit_time, null);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every entry must have at least 8 characters, or substring throws
		// StringIndexOutOfBoundsException.
		String dt = mList.get(position);
		// yyyyMMdd -> yyyy-MM-dd，与点击时的转换一致
		dt = dt.substring(0, 4) + "-" + dt.substring(4, 6) + "-" + dt.substring(6, 8);
		// substring(5) drops the first five characters of the formatted text, which under this
		// pattern are the four-digit year and 年, leaving only the month and day.
		holder.tv_date.setText(TimeUtil.formatDate(dt, "%4d年%2d月%2d日").substring(5));
		holder.tv_week.setText(TimeUtil.getDayofweek(dt));
		return convertView;
	}

	static class ViewHolder {
		TextView tv_date, tv_week;
	}
}
