/*
 * Binds a list of Doctor objects to rows showing name, hospital, department, title, specialty and
 * a booking badge. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * views are looked up only when a row is first inflated. The avatar is loaded asynchronously with
 * Universal Image Loader and replaced by a cropped, framed bitmap once it arrives. Tapping a row
 * opens VisitsDoctorDetails with the doctor id, a booking flag derived from user_outpatient and
 * the price.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alravo.client.R;
import com.alravo.client.activity.visits.VisitsDoctorDetails;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.StringUtil;

import java.util.ArrayList;

/**
 * 专家列表适配器
 */
public class ExpertListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Doctor> doctors;
	/**
	 * Shows the doctor drawable while loading, caches in memory and on disk, and ignores EXIF
	 * orientation.
	 */
	private DisplayImageOptions options;

	
	public ExpertListAdapter(Context context, ArrayList<Doctor> doctors,String tag) {
		this.context = context;
		this.doctors = doctors;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.doctor)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
		
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A view is inflated only when there is nothing to recycle; the holder saved as its tag
		// lets later calls skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expert_list, null);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.imageview_photo);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.textview_nikename);
			viewHolder.info = (TextView) convertView
					.findViewById(R.id.textview_info);
			viewHolder.session = (TextView) convertView
					.findViewById(R.id.textview_session);
			viewHolder.tv_medical_service  = (TextView) convertView
					.findViewById(R.id.tv_medical_service);
			viewHolder.tv_the_title  = (TextView) convertView
					.findViewById(R.id.tv_the_title);
			viewHolder.textview_jieda = (TextView) convertView .findViewById(R.id.textview_jieda);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// An exception while binding is printed, the remaining binding steps are skipped, and the
		// row is still returned with its click listener.
		try {
			final Doctor doctor = doctors.get(position);
			// A null name shows as empty text; otherwise surrounding spaces are trimmed.
			viewHolder.name.setText(doctor.getDoctor_name() == null ? "" : doctor.getDoctor_name().trim());
			viewHolder.info.setText(doctor.getDoctor_hospital_name());
			viewHolder.tv_medical_service.setText(doctor.getJob_office());
			viewHolder.tv_the_title.setText(doctor.getJob_title());
			viewHolder.session.setText(StringUtil.base64decode(doctor.getJob_adept()));
			// INVISIBLE hides the badge but keeps its space, so rows with and without it line up;
			// any value other than "0" shows it.
			if(doctor.getUser_outpatient().equals("0")){
				viewHolder.textview_jieda.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.textview_jieda.setVisibility(View.VISIBLE);
			}
			// A final copy is needed so the anonymous listener can reach the holder.
			final ViewHolder holder = viewHolder;
			// On start, failure, cancel or a null bitmap the doctor drawable is set as the
			// background; on success the bitmap is cropped by ImageCrop and passed to
			// createFramedPhoto with 200, 200 and 30f.
			ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(),viewHolder.photo, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					holder.photo.setBackgroundResource(R.drawable.doctor);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					holder.photo.setBackgroundResource(R.drawable.doctor);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					if (loadedImage==null) {
						holder.photo.setBackgroundResource(R.drawable.doctor);
						
					} else {
						holder.photo.setImageBitmap(ImageUtils.createFramedPhoto(200,200, ImageUtils.ImageCrop(loadedImage), 30f));
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					holder.photo.setBackgroundResource(R.drawable.doctor);
				}
			});
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The doctor is fetched again at click time; user_outpatient "0" sends isSubscribe
				// false, and any other value, such as "1", sends true.
				Doctor doc = doctors.get(position);
				Intent intent = new Intent(context, VisitsDoctorDetails.class);
				intent.putExtra("id", doc.getDoctor_id());
				if(doc.getUser_outpatient().equals("0")){
					intent.putExtra("isSubscribe", false);
				}else{
					intent.putExtra("isSubscribe", true);
				}
				// The price string is forwarded unchanged and becomes the cost shown on the detail
				// screen's button.
				intent.putExtra("cost", doc.getUser_outpatient_price());
				context.startActivity(intent);
				
					
				
			}
		});
		
		return convertView;
	}

	/**
	 * Holds one row's views so recycled rows can be rebound without new lookups.
	 */
	public static class ViewHolder {
		private ImageView photo;
		private TextView name, info, session,tv_medical_service,tv_the_title,textview_jieda;
	}


}
