/*
 * Shows one name per row for a list of City objects. getItem returns the City itself, so a click
 * handler can read the chosen entry.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.City;

import java.util.ArrayList;

/**
 * 省份/城市/医院选择列表，每行只显示名称
 */
public class CityAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<City> list = new ArrayList<City>();

	public CityAdapter(Context context, ArrayList<City> list) {
		this.context = context;
		// The list is kept by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged.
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
			// Each row is inflated only once, and recycled rows reuse the holder stored in their
			// tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
			holder = new ViewHolder();
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_city.setText(list.get(position).getCityname());
		return convertView;
	}

	class ViewHolder {
		TextView tv_city;
	}
}
