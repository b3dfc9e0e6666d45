/*
 * Fills each row of a hospital list with one HospitalEntity from the inherited mList: the hospital
 * name, its address and its distance text, plus a photo loaded by the superclass image helper with
 * a clinic placeholder. Rows are recycled through a ViewHolder kept as the view's tag. Tapping the
 * row's location area starts map navigation to that hospital's coordinates.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.HospitalEntity;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.utils.MapUtil;

public class HospitalListAdapterNew extends SunBaseAdapter<HospitalEntity> {

	public HospitalListAdapterNew(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row can be recycled, so the row is inflated and its child
		// views are looked up once; the holder stored as the tag lets recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing parent with attachToRoot false lets the parent's layout params apply without
			// adding the row to it here.
			convertView = LayoutInflater.from(ClientApplication.context)
					.inflate(R.layout.adapter_hospital_item, parent, false);

			holder.vist_item_name = (TextView) convertView
					.findViewById(R.id.vist_item_name);
			holder.vist_item_hospital = (TextView) convertView
					.findViewById(R.id.vist_item_hospital);
			holder.vist_item_goodat = (TextView) convertView
					.findViewById(R.id.vist_item_goodat);
			holder.vist_img_pho = (RoundImageView) convertView
					.findViewById(R.id.vist_img_pho);
			holder.locationView = convertView.findViewById(R.id.location_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HospitalEntity hospitalEntity = mList.get(position);
		holder.vist_item_name.setText(hospitalEntity.hospitalName);
		holder.vist_item_hospital.setText(hospitalEntity.hospitalAddress);
		// The distance string is shown in the view whose id is vist_item_goodat.
		holder.vist_item_goodat.setText(hospitalEntity.distance);

		// The listener is replaced on every bind, so a recycled row navigates to its current
		// entity and not to one bound earlier.
		holder.locationView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// latitude and longitude are unboxed here, so an entity with either one null
				// throws when tapped.
				MapUtil.navigation(ClientApplication.context, hospitalEntity.latitude.doubleValue(), hospitalEntity.longitude.doubleValue(), 18, hospitalEntity.hospitalName);
			}
		});
		sImageLoaderHelper.displayImgv(hospitalEntity.imgPath,
				holder.vist_img_pho, R.drawable.clinicno);
		return convertView;
	}

	public static class ViewHolder {
		TextView vist_item_name;
		TextView vist_item_hospital;
		TextView vist_item_goodat;
		RoundImageView vist_img_pho;
		View locationView;
	}
}
