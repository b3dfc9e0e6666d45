/*
 * Shows one row per offline group, with the group's name and phone number each prefixed by fixed
 * text. Rows are inflated once and then reused through a ViewHolder stored in the view tag. Every
 * bind hides the left text view with GONE and shows the right image.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.OfflineOCGroup;

import java.util.ArrayList;

public class OffLineOCAdapter extends BaseAdapter {

	/**
	 * Public and starts at 0, meaning the first group.
	 */
	public int selectedgroup = 0;
	/**
	 * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged. It
	 * must not be null, because getCount calls size() on it directly.
	 */
	private ArrayList<OfflineOCGroup> ocGroups;
	private Context context;

	public OffLineOCAdapter(Context context, ArrayList<OfflineOCGroup> list) {
		this.ocGroups = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return ocGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return ocGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holderParent;
		// The four child views are found only when a row is first inflated.
		if (convertView == null) {
			holderParent = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.offline_exitem, null);

			holderParent.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);

			holderParent.tv_left = (TextView) convertView
					.findViewById(R.id.tv_left);
			holderParent.tv_tel = (TextView) convertView
					.findViewById(R.id.tv_tel);
			holderParent.img_right = (ImageView) convertView
					.findViewById(R.id.img_right);

			convertView.setTag(holderParent);
		} else {
			holderParent = (ViewHolder) convertView.getTag();
		}

		// Name and phone are set on every call so a recycled row never keeps the previous group's
		// text.
		OfflineOCGroup bean = ocGroups.get(position);
		holderParent.tv_name.setText("大师傅"+bean.getOc_name());
		holderParent.tv_tel.setText("地方阿道夫"+bean.getOc_phone());
		// GONE removes the left text from the layout entirely, so it takes no space, unlike
		// INVISIBLE.
		holderParent.tv_left.setVisibility(View.GONE);
		holderParent.img_right.setVisibility(View.VISIBLE);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_tel;
		TextView tv_left;
		ImageView img_right;
	}
}
