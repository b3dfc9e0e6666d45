/*
 * Binds Doctor_Hot entries to doctor rows showing name, tags, hospital, title, department, star
 * rating, buyer count, and an optional top badge. Each row shows an original monthly price with
 * strike-through and a discounted price whose number is drawn at a set size. getView recycles rows
 * through a ViewHolder kept as the view's tag. It reads each field from the doctor at the position
 * and loads the photo with the library's global ImageLoader instance.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.Doctor_Hot;

import java.util.ArrayList;

public class ServerDoctorAdapter extends BaseAdapter {
	private ArrayList<Doctor_Hot> doctors;
	private Context context;
	private DisplayImageOptions options;
	public ServerDoctorAdapter(Context context, ArrayList<Doctor_Hot> doctors) {

		 this.context = context;
		this.doctors = doctors;
		 
		// Only a loading placeholder is set, with memory and disk caching and a zero-length fade;
		// no failure or empty-URI image is configured.
		this.options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.docno)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		 .displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY).build(); // 创建配置过的DisplayImageOption对象
	}

	/**
	 * The doctor list must be non-null because its size is read without a check.
	 */
	public int getCount() {
		return doctors.size();
	}

	public Object getItem(int position) {
		return doctors.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.serverdoctorlist_item,
					null);
			viewHolder.img_photo = (ImageView) view.findViewById(R.id.img_photo);
			viewHolder.isTop = (ImageView) view.findViewById(R.id.isTop);
			viewHolder.tv_docname = (TextView) view.findViewById(R.id.tv_docname);
			viewHolder.tv_office = (TextView) view.findViewById(R.id.tv_office);
			viewHolder.tv_goodat = (TextView) view.findViewById(R.id.tv_goodat);
			viewHolder.tv_professional = (TextView) view.findViewById(R.id.tv_professional);
			viewHolder.tv_hospitalname = (TextView) view.findViewById(R.id.tv_hospitalname);
			viewHolder.doctorstar = (TextView) view.findViewById(R.id.doctorstar);
			viewHolder.usableCoubt = (TextView) view.findViewById(R.id.price_tv);
			viewHolder.originalPrice = (TextView) view.findViewById(R.id.tv_original_price);
			// Visibility and strike-through never vary per row, so they are set once at inflation
			// and survive recycling. The strike-through is added to the paint's flags.
			viewHolder.originalPrice.setVisibility(View.VISIBLE);
			viewHolder.originalPrice.getPaint().setFlags(viewHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.discountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
			viewHolder.discountPrice.setVisibility(View.VISIBLE);
			

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Binding stops at the first exception, and the remaining fields, including the photo,
		// keep the recycled view's earlier content.
		try {
			viewHolder.tv_docname.setText(doctors.get(position).getDoctorName());
			viewHolder.tv_goodat.setText(doctors.get(position).getDoctorTags());
			viewHolder.tv_hospitalname.setText(doctors.get(position).getHospitalName());
			viewHolder.tv_professional.setText(doctors.get(position).getProfessional());
			viewHolder.tv_office.setText(doctors.get(position).getMedicaldeptName());
			viewHolder.doctorstar.setText(doctors.get(position).getDoctorStar()+"星");
			// The buyer count is followed by the suffix 人购买.
			viewHolder.usableCoubt.setText(doctors.get(position).getUsableCount() + "人购买");
			viewHolder.originalPrice.setText("¥"+doctors.get(position).getPrice() + "/月");
			// The discounted price is built by getPriceString so its number can carry its own size
			// span.
			viewHolder.discountPrice.setText(getPriceString(doctors.get(position).getDiscountPrice()));
			// Only the value "0" hides the top badge; any other value shows it, and a null value
			// throws into the catch before the photo is bound.
			if(doctors.get(position).getIsTop().equals("0")){
				viewHolder.isTop.setVisibility(View.GONE);
			}else {
				viewHolder.isTop.setVisibility(View.VISIBLE);
			}


			// An empty photo URL starts no load; any pending load is cancelled and the default image shown.
			if (!doctors.get(position).getDoctorPhoto().equals("")) {
				ImageLoader.getInstance().displayImage(
						doctors.get(position).getDoctorPhoto(),
						viewHolder.img_photo, options);
			} else {
				// Cancelling the pending load stops an image requested for this view's previous
				// doctor from overwriting the default picture.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.img_photo);
				viewHolder.img_photo.setImageResource(R.drawable.docno);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;

	}
	/**
	 * Builds "¥" + price + "/月" and sizes only the price characters, from index 1 up to
	 * price.length()+1, at 14 dip through AbsoluteSizeSpan. For "99.5", the text "¥99.5/月" has the
	 * span over "99.5". A null price throws at price.length(), which getView's catch absorbs.
	 */
	public SpannableString getPriceString(String price){
		SpannableString span = new SpannableString("¥"+price + "/月");
		span.setSpan(new AbsoluteSizeSpan(14, true),1,price.length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}
	/**
	 * The fields are private, but getView can still reach them because this class is nested in the
	 * adapter.
	 */
	public static class ViewHolder {
		private ImageView img_photo;
		private TextView tv_docname;
		private TextView doctorstar;
		private TextView tv_professional;
		private TextView tv_office;
		private TextView tv_hospitalname;
		private TextView usableCoubt;
		private TextView tv_goodat;
		private TextView originalPrice;
		private ImageView isTop;
		private TextView discountPrice;
		

	}
}
