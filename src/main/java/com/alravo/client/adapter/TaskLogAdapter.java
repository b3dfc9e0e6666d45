/*
 * Shows Task_log entries in rows of the mbilist_item layout, using the position as the id. On
 * first use getView inflates a row and caches its three TextViews in a tag. Recycled rows reuse
 * that tag. The task name goes into the view with id createtime, gold into firsttime, and count
 * into firstweight.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Task_log;

import java.util.ArrayList;

public class TaskLogAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private ArrayList<Task_log> task_logs;

	public TaskLogAdapter(Context context, ArrayList<Task_log> task_logs) {

		this.context = context;
		// The caller's list is held directly, so later changes to it show once the adapter is
		// notified.
		this.task_logs = task_logs;

	}

	@Override
	public int getCount() {
		return task_logs.size();
	}

	@Override
	public Object getItem(int position) {
		return task_logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a null convertView triggers inflation; a recycled view is assumed to carry this
		// adapter's ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mbilist_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.createtime);
			holder.gold = (TextView) convertView.findViewById(R.id.firsttime);
			holder.count = (TextView) convertView
					.findViewById(R.id.firstweight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(task_logs.get(position).getTask_name());
		holder.gold.setText(task_logs.get(position).getGold());
		holder.count.setText(task_logs.get(position).getCount());
		return convertView;
	}

	class ViewHolder {
		TextView name, gold, count;

	}
}
