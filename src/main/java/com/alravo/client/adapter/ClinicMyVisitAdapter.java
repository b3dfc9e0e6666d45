/*
 * Binds a list of ClinicOrderModel visit orders to rows inflated from clinic_my_item, one row per
 * order. getView reuses a recycled row through the ViewHolder stored in its tag. It then picks a
 * status label, text color and dot drawable from the order's numeric status, using one of two
 * status tables depending on Util.getType(). Next it fills the doctor, hospital and time text, and
 * loads the doctor photo through the Universal Image Loader singleton with the shared options. The
 * adapter reads the caller's list directly, so the count and items always reflect that list's
 * current contents.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.didi.DidiMainActivity;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.IntentUtil;

import java.util.ArrayList;

public class ClinicMyVisitAdapter extends BaseAdapter {
	/**
	 * Held by reference rather than copied; getCount calls size() on it directly, so a null list
	 * throws there.
	 */
	private ArrayList<ClinicOrderModel> orders;
	private Context context;
	/**
	 * Overwritten on every getView call with the holder of the row being bound, so it is only
	 * meaningful inside that call.
	 */
	private ViewHolder viewHolder;
    /**
     * The doctor_default drawable stands in while loading, on a failed load and for a null or
     * empty URL; bitmaps are cached in memory and on disk, and a fade of 0 ms shows them at once.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.doctor_default)
		.showImageOnFail(R.drawable.doctor_default)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageForEmptyUri(R.drawable.doctor_default).cacheInMemory(true)
		.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY).build();
	public ClinicMyVisitAdapter(Context context, ArrayList<ClinicOrderModel> orders){
		this.context = context;
		this.orders = orders;
	}
	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		return orders.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift when orders are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered; the holder stored as its
		// tag means the findViewById lookups run once per row view, not once per bind.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.clinic_my_item, null);
			viewHolder.docStarTv = (TextView) convertView.findViewById(R.id.doctorstar);
			viewHolder.vist_item_name = (TextView) convertView.findViewById(R.id.vist_item_name);
			viewHolder.vist_item_partment = (TextView) convertView.findViewById(R.id.vist_item_partment);
			viewHolder.vist_item_addr = (TextView) convertView.findViewById(R.id.vist_item_addr);
			viewHolder.vist_item_des = (TextView) convertView.findViewById(R.id.vist_item_des);
			viewHolder.vist_item_hospital = (TextView) convertView.findViewById(R.id.vist_item_hospital);
			viewHolder.vist_item_goodat = (TextView) convertView.findViewById(R.id.vist_item_goodat);
			viewHolder.vist_item_time = (TextView) convertView.findViewById(R.id.vist_item_time);
			viewHolder.vist_img_pho = (ImageView) convertView.findViewById(R.id.vist_img_pho);
			viewHolder.ll_reason = (LinearLayout) convertView.findViewById(R.id.ll_reason);
			viewHolder.visit_item_reason = (TextView) convertView.findViewById(R.id.vist_item_reason);
			viewHolder.img_point = (ImageView) convertView.findViewById(R.id.img_point);
			viewHolder.didiTaxi =  (ImageView) convertView.findViewById(R.id.didi_taxi);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed and the row is still returned, holding whatever
		// was set before the failure. For example, a status that Integer.parseInt cannot read
		// leaves the recycled row's old label in place.
		try {
			ClinicOrderModel order = orders.get(position);
			// When the type is "1", each status gets its own dot color and text color; for any
			// other type, all statuses share a gray dot and gray text.
			if(Util.getType().equals("1")){
				// For example, status "3" gives a yellow dot with 未评价. Statuses 4 and 5 show the
				// same blue label, as do 7 and 8, and 10 and 11. Any other value, such as 6, falls
				// to the blue 退款中 default.
				switch(Integer.parseInt(order.getStatus())){
					case 1:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_orange);
						viewHolder.visit_item_reason.setText("未支付");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_orange));
						break;
					case 2:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_green);
						viewHolder.visit_item_reason.setText("未就诊");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.titie_bg));
						break;
					case 3:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_yellow);
						viewHolder.visit_item_reason.setText("未评价");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_yellow));
						break;
					case 4:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_bule);
						viewHolder.visit_item_reason.setText("保证金退款中");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_blue));
						break;
					case 5:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_bule);
						viewHolder.visit_item_reason.setText("保证金退款中");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_blue));
						break;
					case 7:
					case 8:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_bule);
						viewHolder.visit_item_reason.setText("停诊退款中");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_blue));
						break;
					case 10:
					case 11:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_bule);
						viewHolder.visit_item_reason.setText("取消退款中");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_blue));
						break;
					default:
						viewHolder.img_point.setBackgroundResource(R.drawable.point_bule);
						viewHolder.visit_item_reason.setText("退款中");
						viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_blue));
						break;
				}
			}else{
				// The gray styling is set before the switch so every status in this table shares
				// it and only the text varies. Statuses "9" and "14" both read 已停诊, and an
				// unlisted value such as "3" reads 已完成.
				viewHolder.img_point.setBackgroundResource(R.drawable.point_gray);
				viewHolder.visit_item_reason.setTextColor(convertView.getResources().getColor(R.color.color_text_gray));
				switch(Integer.parseInt(order.getStatus())){
					case 2:
						viewHolder.visit_item_reason.setText("未就诊");
						break;
					case 9:
						viewHolder.visit_item_reason.setText("已停诊");
						break;
					case 12:
					case 13:
						viewHolder.visit_item_reason.setText("已取消");
						break;
					case 14:
						viewHolder.visit_item_reason.setText("已停诊");
						break;	
						/**
						 * 已过期订单
						 */
					case 15:
						viewHolder.visit_item_reason.setText("已过期");
						break;
					default:
						viewHolder.visit_item_reason.setText("已完成");
						break;
				}
			}
    		// doctorStar is read as a field, not through a getter, and has 星 appended.
    		viewHolder.docStarTv.setText(order.doctorStar+"星");//根据接口返回的星级显示
			viewHolder.vist_item_name.setText(order.getDoctor_name());
			viewHolder.vist_item_partment.setText(order.getDoctor_department());
			viewHolder.vist_item_des.setText(order.getProfessional());
			viewHolder.vist_item_hospital.setText(order.getHospitalBelongs());
			// Concatenating "" forces a String, so a null value shows as the text null rather than
			// clearing the view.
			viewHolder.vist_item_goodat.setText(order.getGood_at()+"");
			// The hospital name and address are joined with no separator, after one leading space.
			viewHolder.vist_item_addr.setText(" "+order.getDoctor_hospital()+order.getHospital_address());
			viewHolder.vist_item_time.setText(" "+order.getTime_date()+" "+order.getTime_time());
			ImageLoader.getInstance().displayImage(order.getDoctor_photo(), viewHolder.vist_img_pho, options);
			
			// The listener is reassigned on every bind, and a click opens DidiMainActivity
			// whichever order the row shows.
			viewHolder.didiTaxi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					IntentUtil.startActivity(context, DidiMainActivity.class);
				}
			});
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return convertView;
	}
		
	/**
	 * Caches a row's child views so rebinding a recycled row skips the view lookups; ll_reason is
	 * looked up but getView never writes to it.
	 */
	public static class ViewHolder{
		TextView docStarTv;  //医生星级控件
		TextView vist_item_name;
		TextView vist_item_partment;
		TextView vist_item_addr;
		TextView vist_item_des;
		TextView vist_item_hospital;
		TextView vist_item_goodat;
		TextView vist_item_time;
		ImageView vist_img_pho;
		ImageView img_point;
		TextView visit_item_reason;
		LinearLayout ll_reason;
		ImageView didiTaxi;
		
	}
	
}
