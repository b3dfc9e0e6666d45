/*
 * Lists PregnantClass hospitals with the name, course count and comment count in each row. Tapping
 * a row opens SchoolActivity with that hospital's id in the "hospitalId" extra. A null list is
 * treated as empty.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.school.SchoolActivity;
import com.alravo.client.model.PregnantClass;

import java.util.ArrayList;

/**
 * 专属孕妈
 */
public class PregnantCirclesAdapter extends BaseAdapter{

	private ArrayList<PregnantClass> pregnants;
	/**
	 * A single holder field shared across calls. Each getView call overwrites it before using it.
	 */
	private ViewHolder holder;
	private Context context;
	
	public PregnantCirclesAdapter(Context context,ArrayList<PregnantClass> pregnants) {
		super();
		this.pregnants = pregnants;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not reached for it.
		return pregnants==null ? 0 : pregnants.size();
	}

	@Override
	public Object getItem(int position) {
		return pregnants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pregnantcircles, null);
			holder = new ViewHolder();
			holder.hospital_name = (TextView) convertView.findViewById(R.id.hospital_name);
			holder.hospital_cousecounts = (TextView) convertView.findViewById(R.id.hospital_cousecounts);
			holder.hospital_commentcounts = (TextView) convertView.findViewById(R.id.hospital_commentcounts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hospital_name.setText(pregnants.get(position).getHospital_name());
		holder.hospital_cousecounts.setText(pregnants.get(position).getHospital_courcecounts());
		holder.hospital_commentcounts.setText(pregnants.get(position).getHospital_commentcounts());
		// The listener is set again on every bind, so a recycled row opens the hospital at its
		// current position, captured through the final parameter.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SchoolActivity.class);
				// The list is read when the row is tapped, so the index refers to the list's
				// contents at that moment.
				intent.putExtra("hospitalId",pregnants.get(position).getHospital_id());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	private class ViewHolder {
		TextView hospital_name;
		TextView hospital_commentcounts;
		TextView hospital_cousecounts;
	}

}
