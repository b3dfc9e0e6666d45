/*
 * Binds the user's outpatient appointment records to rows showing the doctor, hospital,
 * department, title, booking time, order number and a coloured status label. Rows are recycled
 * through a ViewHolder stored in the view's tag, and each avatar is loaded asynchronously and
 * replaced by a cropped, framed bitmap when it arrives. The label text and colour come from the
 * record's numeric state, and for state 1 also from whether a visit date is set. Tapping a row
 * opens OrderDetailsActivity with the appointment's id.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.alravo.client.activity.my.OrderDetailsActivity;
import com.alravo.client.model.OrderBean;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.utils.ImageUtils;

import java.util.ArrayList;

/**
 * <p>功能描述:医生门诊预约列表adap</p>
 */
public class OutpatientListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OutpatientBean> outpatients;
	/**
	 * Shows the doctor drawable while loading, caches in memory and on disk, and ignores EXIF
	 * orientation.
	 */
	private DisplayImageOptions options;

	public OutpatientListAdapter(Context context, ArrayList<OutpatientBean> outpatients) {
		this.context = context;
		this.outpatients = outpatients;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.doctor)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
	}

	@Override
	public int getCount() {
		return outpatients.size();
	}

	@Override
	public Object getItem(int position) {
		return outpatients.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up only when a new row is inflated; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_outpatient_list, null);
			viewHolder.photo = (ImageView) convertView.findViewById(R.id.imageview_photo);
			viewHolder.name = (TextView) convertView. findViewById(R.id.textview_nikename);
			viewHolder.tv_medical_service  = (TextView) convertView.findViewById(R.id.tv_medical_service);
			viewHolder.tv_the_title  = (TextView) convertView.findViewById(R.id.tv_the_title);
			viewHolder.info = (TextView) convertView.findViewById(R.id.textview_info);
			viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.textview_jieda = (TextView) convertView .findViewById(R.id.textview_jieda);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Any exception, such as from a null order or a state that is not a number, is printed and
		// skips the remaining steps of this block; the row is still returned with its click
		// listener.
		try {
			OutpatientBean outpatientBean = outpatients.get(position);
			// The order number is stored on the nested OrderBean, not on the appointment itself.
			OrderBean orderBean = outpatientBean.getOrder();
			
			viewHolder.name.setText(outpatientBean.getDoctor_nike_name().trim());
			viewHolder.info.setText(outpatientBean.getHospital_name());
			viewHolder.tv_medical_service.setText(outpatientBean.getJob_office());
			viewHolder.tv_the_title.setText(outpatientBean.getJob_title());
			viewHolder.tv_order_time.setText(outpatientBean.getOutpatient_insert_time());
			viewHolder.tv_order_number.setText(orderBean.getOrder_number());
			String state = outpatientBean.getState();
			// State 0 is awaiting payment, 2 cancelled and 3 completed; a value outside 0 to 3
			// matches no case and leaves the label as it was.
			switch (Integer.parseInt(state)) {
			case 0:
				viewHolder.textview_jieda.setText("待支付");
				viewHolder.textview_jieda.setTextColor(Color.parseColor("#C76B2A"));
				break;
			case 1:
				// TextUtils.isEmpty is true for both null and "", so state "1" with no visit date
				// shows 待确认, and with a date such as "2024-05-01" shows 待就诊.
				if(TextUtils.isEmpty(outpatientBean.getDoctor_outpatient_date())){
					viewHolder.textview_jieda.setText("待确认");
					viewHolder.textview_jieda.setTextColor(Color.parseColor("#0AC2BA"));
				}else{
					viewHolder.textview_jieda.setText("待就诊");
					viewHolder.textview_jieda.setTextColor(Color.parseColor("#f74a6b"));
				}
				break;
			case 2:
				viewHolder.textview_jieda.setText(" 已取消"); 
				viewHolder.textview_jieda.setTextColor(Color.parseColor("#AAAAAA"));
				break;
			case 3:
				viewHolder.textview_jieda.setText("已完成");
				viewHolder.textview_jieda.setTextColor(Color.parseColor("#AAAAAA"));
				break;
			}
			// A final copy is needed so the anonymous listener can reach the holder.
			final ViewHolder holder = viewHolder;
			// The doctor drawable is set as the background on start, failure, cancel or a null
			// bitmap; a loaded bitmap is cropped and passed to createFramedPhoto with 200, 200 and
			// 30f.
			ImageLoader.getInstance().displayImage(outpatientBean.getDoctor_user_photo(), viewHolder.photo, options, new ImageLoadingListener() {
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
				// The record is fetched again at click time, and only its outpatient id is passed,
				// under the "id" key.
				OutpatientBean doc = outpatients.get(position);
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				intent.putExtra("id", doc.getOutpatient_id());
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
		private TextView name, info, tv_order_number,tv_order_time,tv_medical_service,tv_the_title,textview_jieda;
	}


}
