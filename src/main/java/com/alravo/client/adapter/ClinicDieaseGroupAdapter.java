/*
 * Lists department names for the left column of the disease picker. The row at selectposition is
 * highlighted with a titie_bg marker and titie_bg text on a white background. Every other row uses
 * color_bg with black text. The owner sets selectposition and refreshes the adapter to move the
 * highlight.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.DieaseDepartmentModel;

import java.util.ArrayList;

/**
 * 按疾病找门诊时，左侧的科室列表；选中的科室高亮
 */
public class ClinicDieaseGroupAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DieaseDepartmentModel> list = new ArrayList<DieaseDepartmentModel>();
	/**
	 * 默认选中第一个科室
	 */
	public int selectposition = 0;

	public ClinicDieaseGroupAdapter(Context context, ArrayList<DieaseDepartmentModel> list) {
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.clinic_diease_group, null);
			holder.group_content = (TextView) convertView.findViewById(R.id.group_content);
			holder.item_left = (TextView) convertView.findViewById(R.id.item_left);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.group_content.setText(list.get(position).getDepartment_name());
		// Both branches set all three colors, because a recycled row may have been the highlighted
		// one.
		if (selectposition == position) {
			// item_left acts as a side marker: it takes the accent color when selected and blends
			// into color_bg otherwise.
			holder.item_left.setBackgroundColor(context.getResources().getColor(R.color.titie_bg));
			holder.group_content.setTextColor(context.getResources().getColor(R.color.titie_bg));
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.item_left.setBackgroundColor(context.getResources().getColor(R.color.color_bg));
			holder.group_content.setTextColor(context.getResources().getColor(R.color.color_text_black));
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_bg));
		}
		return convertView;
	}

	class ViewHolder {
		TextView group_content;
		TextView item_left;
		LinearLayout itemLayout;
	}
}
