/*
 * Lists User records as rows of nickname, user_name shown in the phone column, and pregnancy week.
 * Each row's TextViews are cached in a ViewHolder stored as the view tag. All three are reset on
 * every getView call, since a recycled row still holds the previous user's text.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.User;

import java.util.ArrayList;

/**
 * 用户分析列表：昵称、手机号、孕周
 */
public class UserAnalysisAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<User> list = new ArrayList<User>();

	/**
	 * The constructor replaces the empty default list with the caller's; null gives zero rows.
	 */
	public UserAnalysisAdapter(Context context, ArrayList<User> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_analysis, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User user = list.get(position);
		holder.tv_name.setText(user.getNike_name());
		holder.tv_phone.setText(user.getUser_name());
		// The week is wrapped in Chinese text, so a week of 12 shows as 孕12周.
		holder.tv_week.setText("孕" + user.getWeek() + "周");
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_phone, tv_week;
	}
}
