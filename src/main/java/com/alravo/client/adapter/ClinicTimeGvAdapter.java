/*
 * Shows each ClinicCalendarEntity as a grid cell with date and weekday text, a visit indicator and
 * a selected state. List storage and mLayoutInflater come from SunBaseAdapter. setSeclection only
 * stores a position. getItemView compares that position on each bind, so the highlight moves only
 * when cells are bound again.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.model.ClinicCalendarEntity;

public class ClinicTimeGvAdapter extends SunBaseAdapter<ClinicCalendarEntity> {
	/**
	 * -1 matches no position, since positions start at 0, so no cell is highlighted until
	 * setSeclection is called.
	 */
	private int clickTemp = -1;
	/**
	 * 初始化
	 */
	public ClinicTimeGvAdapter(Context context) {
		super(context);
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_clinic_time_gv, null, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ClinicCalendarEntity entity = mList.get(position);
		viewHolder.dateTv.setText(entity.date);
		viewHolder.weekTv.setText(entity.week);
		// Comparing from the "1" literal makes a null isVisit hide the indicator instead of
		// throwing.
		if ("1".equals(entity.isVisit)) {
			viewHolder.indicator.setVisibility(View.VISIBLE);
		} else {
			viewHolder.indicator.setVisibility(View.GONE);
		}
		
		// Both branches set the selected state so a recycled cell does not keep the highlight of
		// the cell it showed before.
		if (clickTemp == position) {
			viewHolder.dateLayout.setSelected(true);
			viewHolder.weekTv.setSelected(true);
		}else{
			viewHolder.dateLayout.setSelected(false);
			viewHolder.weekTv.setSelected(false);
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.date)
		TextView dateTv;

		@InjectView(R.id.week)
		TextView weekTv;
		
		@InjectView(R.id.indicator)
		ImageView indicator;
		
		@InjectView(R.id.date_layout)
		RelativeLayout dateLayout;
		
		ViewHolder(View view) {
			// Fills the four annotated fields from view; an absent id fails here when the row is
			// first inflated.
			ButterKnife.inject(this, view);
		}
	}

	
}
