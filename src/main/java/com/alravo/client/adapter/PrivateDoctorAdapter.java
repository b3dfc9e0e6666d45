/*
 * Lists ClinicDoctorBean doctors with a photo, name, star text, department, title, hospital and
 * tag text in each row. The photo loads through ImageLoader, with the docno drawable as the
 * fallback. Each row is inflated once, and its views are cached in a ViewHolder in the view tag
 * for rebinding.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.ClinicDoctorBean;

import java.util.ArrayList;

/**
 * 我关注的医生Adapter
 * 
 */
public class PrivateDoctorAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so a null list passed to the constructor still gives zero rows. A non-null
	 * list is kept by reference.
	 */
	private ArrayList<ClinicDoctorBean> list = new ArrayList<ClinicDoctorBean>();
	private DisplayImageOptions options;

	public PrivateDoctorAdapter(Context context, ArrayList<ClinicDoctorBean> beanList) {
		this.context = context;
		if (beanList != null) {
			this.list = beanList;
		}
		// docno shows while loading, on failure and for an empty URI. Images are cached in memory
		// and on disk and shown with a zero-length fade.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.docno)// 设置图片下载期间显示的图片
		.showImageOnFail(R.drawable.docno)
		// 设置图片加载或解码过程中发生错误显示的图片
		.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.docno) // 设置图片Uri为空或是错误的时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)
		.displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY)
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.clinic_isfollow_doctor, null);
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.doc_name = (TextView) convertView.findViewById(R.id.tv_docname);
			holder.tv_star=(TextView)convertView.findViewById(R.id.tv_star);
			holder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
			holder.tv_professional = (TextView) convertView.findViewById(R.id.tv_professional);
			holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.tv_goodat = (TextView) convertView.findViewById(R.id.tv_goodat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem returns the list entry, so this cast matches the list's element type.
		ClinicDoctorBean bean = (ClinicDoctorBean) getItem(position);
		holder.doc_name.setText(bean.doctor_name);
		holder.tv_hospital.setText(bean.visit_hospital);
		holder.tv_office.setText(bean.department);
		holder.tv_professional.setText(bean.professional);
		// The doctor_tag_ids value is shown exactly as it arrives, with no conversion.
		holder.tv_goodat.setText(bean.doctor_tag_ids);
		// The star value is joined with the suffix "星", so a star of 4 shows "4星".
		holder.tv_star.setText(bean.star + "星");
		ImageLoader.getInstance().displayImage(bean.doctor_photo, holder.img_photo, options);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_photo;
		public TextView doc_name;
		public TextView tv_hospital;
		public TextView tv_office;
		public TextView tv_professional;
		public TextView tv_goodat;
		public TextView tv_star;
		public RatingBar rb;
	}
}
