/*
 * Shows a list of Hospital entries by name only, reusing each row's single TextView through a
 * holder in the view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Hospital;

import java.util.ArrayList;

/**
 * 医院选择列表，每行只显示医院名称
 */
public class HospitalAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts as an empty list but is overwritten by the constructor argument; getCount returns 0
	 * if that argument is null.
	 */
	private ArrayList<Hospital> list = new ArrayList<Hospital>();

	public HospitalAdapter(Context context, ArrayList<Hospital> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole Hospital object, so click handlers can read more than the name shown.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital, null);
			holder = new ViewHolder();
			holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_hospital.setText(list.get(position).getHospital_name());
		return convertView;
	}

	class ViewHolder {
		TextView tv_hospital;
	}
}
