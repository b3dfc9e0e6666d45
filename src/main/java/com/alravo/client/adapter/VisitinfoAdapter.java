/*
 * Lists VisitInfoModel entries as rows of name, birthday and phone, each shown exactly as the
 * model returns it. getView inflates item_visitinfo only when no recycled view is supplied and
 * keeps the three TextViews in a ViewHolder set as the view's tag. It refills every field so
 * reused rows carry no old data.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.VisitInfoModel;

import java.util.ArrayList;

/**
 * 预约人列表：姓名、出生日期、电话
 */
public class VisitinfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<VisitInfoModel> list;

	/**
	 * Holds the caller's list reference; null means zero rows, and list changes appear after
	 * notifyDataSetChanged.
	 */
	public VisitinfoAdapter(Context context, ArrayList<VisitInfoModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_visitinfo, null);
			holder = new ViewHolder();
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_birth = (TextView) convertView.findViewById(R.id.item_birth);
			holder.item_tel = (TextView) convertView.findViewById(R.id.item_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VisitInfoModel info = list.get(position);
		holder.item_name.setText(info.getInfo_name());
		holder.item_birth.setText(info.getInfo_birthday());
		holder.item_tel.setText(info.getInfo_tel());
		return convertView;
	}

	class ViewHolder {
		TextView item_name, item_birth, item_tel;
	}
}
