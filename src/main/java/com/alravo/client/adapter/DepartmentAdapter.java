/*
 * Lists departments by name and marks one selected row with a colored side bar, colored text and a
 * white background. The selected index is kept in the adapter and compared with each position
 * while binding. The list in mList and the getItemView hook come from SunBaseAdapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.DepartmentEntity;

public class DepartmentAdapter extends SunBaseAdapter<DepartmentEntity> {
	/**
	 * Index of the highlighted row; starts at 0, so the first department is highlighted before any
	 * call to setSelectposition.
	 */
	private int selectposition = 0;

	public DepartmentAdapter(Context context) {
		super(context);
	}

	/**
	 * Only stores the index; the highlight moves when rows are bound again, and an index outside
	 * the list highlights nothing.
	 */
	public void setSelectposition(int position) {
		selectposition = position;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates through the application-wide context rather than the one given to the
			// constructor, and with no parent.
			convertView = LayoutInflater.from(ClientApplication.context).inflate(
					R.layout.clinic_diease_group, null);
			holder.group_content = (TextView) convertView
					.findViewById(R.id.group_content);
			holder.item_left = (TextView) convertView
					.findViewById(R.id.item_left);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DepartmentEntity entity = mList.get(position);
		holder.group_content.setText(entity.medicaldeptName);
		// Both branches set the side bar, the text color and the background, so a recycled row
		// never keeps a highlight from its earlier position.
		if (selectposition == position) {
			holder.item_left.setBackgroundColor(ClientApplication.context.getResources().getColor(
					R.color.titie_bg));
			holder.group_content.setTextColor(ClientApplication.context.getResources().getColor(
					R.color.titie_bg));
			holder.itemLayout.setBackgroundColor(ClientApplication.context.getResources()
					.getColor(R.color.white));
		} else {
			holder.item_left.setBackgroundColor(ClientApplication.context.getResources().getColor(
					R.color.color_bg));
			holder.group_content.setTextColor(ClientApplication.context.getResources().getColor(
					R.color.color_text_black));
			holder.itemLayout.setBackgroundColor(ClientApplication.context.getResources()
					.getColor(R.color.color_bg));
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView group_content;
		TextView item_left;
		LinearLayout itemLayout;
	}
}
