/*
 * Binds ClinicDoctorBean entries into clinic_doctor_search_item rows. Each row shows department
 * and title, name, star rating, the hospital with an optional grade badge, tags, a service count,
 * a formatted outpatient price and a photo. A Holder kept in each row's tag caches the child
 * views, so recycled rows only rebind data. getView has no try/catch, so an exception during
 * binding reaches the caller.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.alravo.client.model.ClinicDoctorBean;
import com.alravo.client.utils.PriceUtils;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 门诊医生
 *
 */
public class DoctorFindingAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so that a null list passed to the constructor still gives a count of 0; a
	 * non-null list replaces it and is the caller's own object.
	 */
	private ArrayList<ClinicDoctorBean> list = new ArrayList<ClinicDoctorBean>();;
	private DisplayImageOptions options;

	public DoctorFindingAdapter(Context context, ArrayList<ClinicDoctorBean> beanList) {
		this.context = context;
		if (beanList != null) {
			this.list = beanList;
		}

		// docno covers loading, failure and empty or null URIs, so a bean without doctor_photo
		// still shows the placeholder.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.docno)
				.showImageOnFail(R.drawable.docno)
				.imageScaleType(ImageScaleType.EXACTLY)//指图片大小一定要按照我给定的来显示
				.showImageForEmptyUri(R.drawable.docno).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY)//指图片大小一定要按照我给定的来显示
				.build();
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		 Holder holder=null;
		 if (convertView==null) {
			holder = new Holder();
			convertView = View.inflate(context,
					R.layout.clinic_doctor_search_item, null);
			holder.departAndPro = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_departAndPro);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_name);
			holder.star = (TextView) convertView
					.findViewById(R.id.tv_doctor_star);
			holder.visitHospital = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_hospital);
			holder.hospital_grade = (ImageView) convertView
					.findViewById(R.id.tv_clinic_doctor_grade);
			holder.doctorTags = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_tags);
			holder.serviceCount = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_service_count);
			holder.outpatientPrice = (TextView) convertView
					.findViewById(R.id.tv_clinic_doctor_price);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.riv_photo);
			// These are hidden once at inflation because the price text set below carries its own
			// ￥ sign and unit.
			convertView.findViewById(R.id.tv_price_first).setVisibility(View.GONE);//不显示￥
			convertView.findViewById(R.id.tv_price_last).setVisibility(View.GONE);

			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}

		ClinicDoctorBean bean = (ClinicDoctorBean) getItem(position);
		// For example, department "Cardiology" and professional "Chief" are shown as "Cardiology |
		// Chief".
		holder.departAndPro.setText(bean.department +" | "+bean.professional);
		holder.name.setText(bean.doctor_name);
		holder.star.setText(bean.star + "星");
		holder.visitHospital.setText(bean.visit_hospital);
		// Only the string "1" shows the grade badge, and the hospital name is then capped at 15
		// ems instead of 30 while the badge is visible.
		if (TextUtils.equals("1", bean.hospital_grade)) {
			holder.hospital_grade.setVisibility(View.VISIBLE);
			holder.visitHospital.setMaxEms(15);
		} else {
			holder.hospital_grade.setVisibility(View.GONE);
			holder.visitHospital.setMaxEms(30);
		}
		holder.doctorTags.setText(bean.doctor_tag_ids);
		holder.serviceCount.setText(bean.service_count);
		// An empty or null price clears the text, so a recycled row never keeps the previous
		// doctor's price.
		if (!TextUtils.isEmpty(bean.user_outpatient_price))
			holder.outpatientPrice.setText("￥"
					+ NumberUtil.format2Points(bean.user_outpatient_price)
					+ PriceUtils
							.getPriceUnit(bean.user_outpatient_unit));
		else
			holder.outpatientPrice.setText("");
		 // Called on every bind, including for null URLs, which the options map to docno.
		 ImageLoader.getInstance().displayImage(bean.doctor_photo,
		 holder.photoView, options);

		return convertView;
	}
	
	public static class Holder {
		TextView departAndPro;
		TextView name;
		TextView star;
		TextView visitHospital;
		ImageView hospital_grade;
		TextView doctorTags;
		TextView serviceCount;
		TextView outpatientPrice;
		ImageView photoView;
	}
}
