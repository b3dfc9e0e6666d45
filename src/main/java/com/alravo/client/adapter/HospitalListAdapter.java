/*
 * Lists clinic entries from ClinicDoctorModel. Each row shows the hospital name, its address, the
 * getGetdistance value and a picture, plus a location area whose tap starts map navigation to that
 * hospital. The adapter keeps the caller's list by reference and recycles rows through a
 * ViewHolder kept in the tag. One SunImageLoaderHelper, created in the constructor, serves all
 * rows.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.MapUtil;

import java.util.ArrayList;

public class HospitalListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClinicDoctorModel> visits;
	private SunImageLoaderHelper sunImageLoaderHelper;

	public HospitalListAdapter(Context context, ArrayList<ClinicDoctorModel> visits) {
		this.context = context;
		this.visits = visits;
		sunImageLoaderHelper = new SunImageLoaderHelper();
	}

	@Override
	public int getCount() {
		// visits must be non-null; it is read without a check.
		return visits.size();
	}

	@Override
	public Object getItem(int position) {
		return visits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		TextView vist_item_name, vist_item_hospital, vist_item_goodat;
		RoundImageView vist_img_pho;
		View locationView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_hospital_item, parent, false);

			holder.vist_item_name = (TextView) convertView
					.findViewById(R.id.vist_item_name);
			holder.vist_item_hospital = (TextView) convertView
					.findViewById(R.id.vist_item_hospital);
			holder.vist_item_goodat = (TextView) convertView
					.findViewById(R.id.vist_item_goodat);
			holder.vist_img_pho = (RoundImageView) convertView
					.findViewById(R.id.vist_img_pho);
			// Held as a plain View because only its click listener is used.
			holder.locationView = convertView.findViewById(R.id.location_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// If any getter or the image call throws, the catch logs it. The fields not yet set then
		// keep the values of the row this view last showed.
		try {
			holder.vist_item_name
					.setText(visits.get(position).getHospital());
			holder.vist_item_hospital.setText(visits.get(position)
					.getHospital_address());
			// The listener is replaced on each bind and captures this call's position. At tap time
			// it reads that entry's hospital name from the list again and passes it to
			// MapUtil.navigation.
			holder.locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtil.navigation(context, visits.get(position).getHospital());
                }
            });
			// This view is given the entry's getGetdistance value.
			holder.vist_item_goodat.setText(visits.get(position).getGetdistance());
			// The hospital image is passed to the shared helper together with the clinicno
			// drawable.
			sunImageLoaderHelper.displayImgv(visits
					.get(position).getHospital_img(),
					holder.vist_img_pho, R.drawable.clinicno);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
