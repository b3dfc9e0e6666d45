/*
 * Lists ordered services from Tags entries, one row per tag with its name and price. The
 * ViewHolder in each row's tag lets recycled rows skip the view lookups, and getView rewrites both
 * fields every time.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Tags;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 购买服务页的订单明细：tagContent为服务名称，tagId为价格
 */
public class ServerAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Tags> list;

	/**
	 * Keeps the given list reference; a null list shows no rows.
	 */
	public ServerAdapter(Context context, ArrayList<Tags> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_server, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Tags tag = list.get(position);
		holder.tv_name.setText(tag.getTagContent());
		// The tagId string is passed through NumberUtil.format2Points, and the result is prefixed
		// with "¥".
		holder.tv_price.setText("¥" + NumberUtil.format2Points(tag.getTagId()));
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_price;
	}
}
