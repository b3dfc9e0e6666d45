/*
 * Binds a list of Doctor records to clinic_isfollow_doctor rows that show name, hospital,
 * department, job title, specialties and star count, with the photo loaded through the ImageLoader
 * singleton. Rows are recycled through a ViewHolder kept as the view's tag.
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
import com.alravo.client.model.Doctor;

import java.util.ArrayList;

/**
 * 我关注的医生
 * 
 */
public class MyDoctorAdapter extends BaseAdapter {

	private ArrayList<Doctor> docList;
	private Context context;
	private String from;
	private DisplayImageOptions options;

	public MyDoctorAdapter(Context context, ArrayList<Doctor> docList,
			String from) {
		this.context = context;
		this.docList = docList;
		this.from = from;
		// The docno drawable is shown both when loading fails and when the photo URI is empty.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.docno)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.docno).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public static class ViewHolder {
		private TextView doc_name;
		private ImageView img_photo;
		private TextView tv_office;// 科室
		private TextView tv_professional;// 职位
		private TextView tv_hospital; // 医院
		private TextView tv_goodat;// 擅长
		private TextView tv_star;// 星级
		private RatingBar rb;
	}

	@Override
	public int getCount() {

		// docList is the caller's list used by reference, so it must be non-null.
		return docList.size();
	}

	@Override
	public Object getItem(int position) {
		return docList.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position itself serves as the row id.
		return id;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder = null;
		// Child views are looked up only when a row is inflated; recycled rows reuse the holder
		// from their tag.
		if (view == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);

			view = mInflater.inflate(R.layout.clinic_isfollow_doctor, null);

			holder.img_photo = (ImageView) view.findViewById(R.id.img_photo);
			holder.doc_name = (TextView) view.findViewById(R.id.tv_docname);
			holder.tv_star = (TextView) view.findViewById(R.id.tv_star);
			holder.tv_office = (TextView) view.findViewById(R.id.tv_office);
			holder.tv_professional = (TextView) view
					.findViewById(R.id.tv_professional);
			holder.tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
			holder.tv_goodat = (TextView) view.findViewById(R.id.tv_goodat);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Any binding exception is printed and swallowed, and later fields keep the previous
		// doctor's values.
		try {
			holder.doc_name.setText(docList.get(i).getDoctor_name());
			holder.tv_hospital.setText(docList.get(i).getDoctor_hospital_name());
			holder.tv_office.setText(docList.get(i).getJob_office());
			holder.tv_professional.setText(docList.get(i).getJob_title());
			// Full-width commas become enumeration commas, e.g. "内科，外科" becomes "内科、外科". A null
			// adept string throws here, so the star text and the photo below keep the values of
			// the row's previous doctor.
			holder.tv_goodat.setText(docList.get(i).getJob_adept()
					.replaceAll("，", "、"));
			// The star value is followed by 星, e.g. 4 is shown as "4星".
			holder.tv_star.setText(docList.get(i).getStar() + "星");
			ImageLoader.getInstance().displayImage(
					docList.get(i).getDoctor_photo(), holder.img_photo,
					options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

}
