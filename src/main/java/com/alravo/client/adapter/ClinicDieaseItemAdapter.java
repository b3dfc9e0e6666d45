/*
 * Shows the disease names of one department in the right column of the disease picker, one
 * TextView per row, reusing rows through a ViewHolder. The list is kept by reference, so the owner
 * can change its contents when another department is chosen and then refresh the adapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.DieasedetailModel;

import java.util.ArrayList;

/**
 * 按疾病找门诊时，右侧某科室下的疾病列表
 */
public class ClinicDieaseItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DieasedetailModel> list = new ArrayList<DieasedetailModel>();

	public ClinicDieaseItemAdapter(Context context, ArrayList<DieasedetailModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.clinic_diease_item, null);
			holder.item_content = (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the disease name is bound, and getItem returns the whole model for click handling.
		holder.item_content.setText(list.get(position).getDisease_name());
		return convertView;
	}

	class ViewHolder {
		TextView item_content;
	}
}
