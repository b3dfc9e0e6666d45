/*
 * Binds a list of Doctor entries to rows showing name, hospital, office, title, booking and
 * consultation time ranges, and a photo. Rows are recycled through a ViewHolder kept in the view's
 * tag. The time ranges are cut from the doctor's interrogation strings at fixed character
 * positions. The photo loads asynchronously; a listener keeps the doctor drawable as the
 * background until a bitmap arrives, then sets a cropped, framed version.
 */
package com.alravo.client.adapter;

import android.content.Context;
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
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.ImageUtils;

import java.util.ArrayList;

/**
 * @类名称: PunditsAdapter.java
 * @类描述: 查看专家列表的Adapter
 */
public class PunditsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Read directly for the count, items and binding; the adapter keeps the caller's list
	 * reference rather than a copy.
	 */
	private ArrayList<Doctor> doctors;
	private DisplayImageOptions options; 
   
	public PunditsAdapter(Context context, ArrayList<Doctor> doctors) {
		super();
		this.context = context;
		this.doctors = doctors;
		// Only a loading placeholder is set here; failure, cancel and null results are handled by
		// the listener in getView. Images are cached in memory and on disk, and EXIF orientation
		// is not applied.
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.doctor)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(false)
			.build();
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int item) {
		
		return doctors.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHodler;
		// With no row to reuse, inflate the layout and cache its child views in a holder tag;
		// otherwise reuse the holder from the recycled row.
		if(convertView==null){
			viewHodler=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.punditslist_item, null);
			viewHodler.photo=(ImageView) convertView.findViewById(R.id.imageview_photo); 
			viewHodler.name=(TextView) convertView.findViewById(R.id.textview_nikename); 
			viewHodler.info=(TextView) convertView.findViewById(R.id.textview_info); 
			viewHodler.job_office=(TextView) convertView.findViewById(R.id.job_office); 
			viewHodler.job_title=(TextView) convertView.findViewById(R.id.job_title); 
			viewHodler.time_yuyue_value=(TextView) convertView.findViewById(R.id.time_yuyue_value); 
			viewHodler.time_wenzhen_value=(TextView) convertView.findViewById(R.id.time_wenzhen_value);
			
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHolder) convertView.getTag();
		}
		// Any exception while binding is only printed and the row is still returned; a null
		// interrogation or a short time string clears both time fields and the photo is still
		// requested.
		try {
			viewHodler.name.setText(doctors.get(position).getDoctor_name());
			viewHodler.info.setText(doctors.get(position).getDoctor_hospital_name());
			viewHodler.job_office.setText(doctors.get(position).getJob_office());
			viewHodler.job_title.setText(doctors.get(position).getJob_title());
		 	// A final copy of the holder so the anonymous listener below can reach this row's
		 	// photo view.
		 	final  ViewHolder holder = viewHodler;
			// An empty booking time clears both time fields.
			try {
			if(!doctors.get(position).getInterrogation().getInterrogation_yytime().equals("")){
			 	String yuyuetime = doctors.get(position).getInterrogation().getInterrogation_yytime();
			 	// Keeps the first 16 characters of the booking time, then appends "~" and
			 	// characters 11 to 15 of the start time; either string shorter than 16 characters
			 	// throws here.
			 	yuyuetime = yuyuetime.substring(0, 16) + "~" + doctors.get(position).getInterrogation().getInterrogation_startime().substring(11, 16);
				viewHodler.time_yuyue_value.setText(yuyuetime);
			 	String wztime = doctors.get(position).getInterrogation().getInterrogation_startime();
			 	// Same cut for the consultation range: the first 16 characters of the start time,
			 	// "~", then characters 11 to 15 of the end time.
			 	wztime = wztime.substring(0, 16) + "~" + doctors.get(position).getInterrogation().getInterrogation_endtime().substring(11, 16);
				viewHodler.time_wenzhen_value.setText(wztime);
			}else{
				viewHodler.time_yuyue_value.setText("");
				viewHodler.time_wenzhen_value.setText("");
			}
			} catch (Exception e) {
				// If only the end time is too short, the booking text has already been set, but
				// this catch clears it along with the consultation text.
				e.printStackTrace();
				viewHodler.time_yuyue_value.setText("");
				viewHodler.time_wenzhen_value.setText("");
			}
			ImageLoader.getInstance()
					.displayImage(doctors.get(position).getDoctor_photo(), viewHodler.photo, options, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String arg0, View arg1) {
							// The doctor drawable is shown as the background behind the image view
							// while the photo loads.
							holder.photo.setBackgroundResource(R.drawable.doctor);
						}
						
						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							holder.photo.setBackgroundResource(R.drawable.doctor);
						}
						
						@Override
						public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
							// A completed load with no bitmap falls back to the placeholder
							// background.
							if(arg2== null){
								holder.photo.setBackgroundResource(R.drawable.doctor);
							}else{
								// The bitmap passes through ImageUtils.ImageCrop and then
								// createFramedPhoto with 200, 200 and 30 before being set as the
								// image, drawn over the placeholder background.
								holder.photo.setImageBitmap(ImageUtils.createFramedPhoto(200, 200, ImageUtils.ImageCrop(arg2), 30));
							}
						}
						
						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
							holder.photo.setBackgroundResource(R.drawable.doctor);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Holds one row's child views so a recycled row skips the lookups.
	 */
	static public class ViewHolder{
		private ImageView photo;//照片
		private TextView name;//姓名
		private TextView info;//医院科别
		private TextView time_yuyue_value;
		private TextView time_wenzhen_value;
		private TextView job_office;//科室
		private TextView job_title;//职称
	}
	
	

}
