/*
 * Lists BMI records, showing each record's creation time, the time elapsed between its creation
 * time and first time as weeks plus days, and the recorded weight in kilograms.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.utils.TimeUtil;

import java.util.ArrayList;

public class BmiAdapter extends BaseAdapter{
	private Context context;
	ArrayList<Bmi_User> bmi_Users;
	public BmiAdapter(Context context,ArrayList<Bmi_User> bmi_Users) {
		this.context=context;
		this.bmi_Users=bmi_Users;
	}
	@Override
	public int getCount() {
		return bmi_Users.size();
	}

	@Override
	public Object getItem(int position) {
		return bmi_Users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = new ViewHolder();
		
		// A new row is inflated on every call and convertView is not reused, so no holder tag is
		// set.
		convertView=LayoutInflater.from(context).inflate(R.layout.mbilist_item, null);
		
		viewHolder.createtime=(TextView) convertView.findViewById(R.id.createtime);
		viewHolder.firsttime=(TextView) convertView.findViewById(R.id.firsttime);
		viewHolder.firstweight=(TextView) convertView.findViewById(R.id.firstweight);
		
		try {
			viewHolder.createtime.setText(bmi_Users.get(position).getCreatetime());
			
			// The getTian result for creation time and first time is cast to int; getWeek's text
			// is split on '-' and its first two parts are shown, so for example '3-2' becomes
			// 3周2天.
			int tian=(int) TimeUtil.getTian(bmi_Users.get(position).getCreatetime(), bmi_Users.get(position).getFirsttime());
			String str[]=TimeUtil.getWeek(tian).split("-");
			viewHolder.firsttime.setText(str[0]+"周"+str[1]+"天");
			viewHolder.firstweight.setText(bmi_Users.get(position).getCreateweight()+"公斤");
			
		} catch (Exception e) {
			
			// Any failure in the conversion or a split with fewer than two parts is only printed;
			// the creation time, set first, stays shown, and the later fields keep what the
			// freshly inflated layout holds.
			e.printStackTrace();
		}
		return convertView;
	}
	public static class ViewHolder {
		private TextView firsttime;
		private TextView firstweight;
		private TextView createtime;
	}

}
