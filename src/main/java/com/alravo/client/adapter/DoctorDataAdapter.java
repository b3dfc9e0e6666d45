/*
 * Fills a grid of per-doctor statistics from DoctorData. The name, sign count, new count and cost
 * are set as text right away, and the photo URL goes to the shared ImageLoader singleton, which
 * loads it into the same ImageView in the background.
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
import com.alravo.client.model.DoctorData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 医生统计网格：头像、姓名、签到数、新增数、费用
 */
public class DoctorDataAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DoctorData> list = new ArrayList<DoctorData>();

	public DoctorDataAdapter(Context context, ArrayList<DoctorData> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_data, null);
			holder = new ViewHolder();
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each bind reads the DoctorData at this position again, so edits to the list show once
		// notifyDataSetChanged triggers a rebind.
		DoctorData doctor = list.get(position);
		holder.tv_name.setText(doctor.getName());
		holder.tv_sign.setText(doctor.getSign_number());
		holder.tv_add.setText(doctor.getAdd_number());
		holder.tv_cost.setText(doctor.getCost());
		// No DisplayImageOptions are passed, so the loader's global defaults decide placeholders
		// and caching; unlike EncourageAdapter and FamousDoctorAdpter, no placeholder is named
		// here.
		ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.img_photo);
		return convertView;
	}

	class ViewHolder {
		ImageView img_photo;
		TextView tv_name, tv_sign, tv_add, tv_cost;
	}
}
