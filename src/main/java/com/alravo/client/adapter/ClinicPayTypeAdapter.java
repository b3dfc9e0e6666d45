/*
 * Lists the clinic payment methods, each row filled from a ClinicBasicItemModel whose image
 * resource id, name and description fill the row. The public selectedposition field is the only
 * selection state: the hosting code writes it, and getView compares each row against it to pick
 * the checked or unchecked icon.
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
import com.alravo.client.model.ClinicBasicItemModel;

import java.util.ArrayList;

/**
 * 门诊支付方式：图标、名称、说明（如钱包余额），选中项打勾
 */
public class ClinicPayTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClinicBasicItemModel> list;
	/**
	 * 默认选中第一项（钱包）
	 */
	public int selectedposition = 0;

	public ClinicPayTypeAdapter(Context context, ArrayList<ClinicBasicItemModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_pay_type, null);
			holder = new ViewHolder();
			holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_des = (TextView) convertView.findViewById(R.id.item_des);
			holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClinicBasicItemModel item = list.get(position);
		// getImg is used as a drawable resource id, not as a URL.
		holder.item_icon.setImageResource(item.getImg());
		holder.item_name.setText(item.getName());
		holder.item_des.setText(item.getContent());
		// With selectedposition 0 and three methods, row 0 gets select_y and rows 1 and 2 get
		// select_n.
		holder.item_check.setImageResource(position == selectedposition ? R.drawable.select_y : R.drawable.select_n);
		return convertView;
	}

	class ViewHolder {
		ImageView item_icon, item_check;
		TextView item_name, item_des;
	}
}
