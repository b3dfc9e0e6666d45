/*
 * Lists doctor talk articles from FamousDoctorBean: the doctor's photo, name, department joined
 * with professional title, article title, abstract and publish time. Text fields are set at once,
 * while the photo goes to the shared ImageLoader with this adapter's options, so doctor_default
 * covers loading, failure and empty URLs.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.FamousDoctorBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 阳光名医说列表：医生头像、姓名、科室职称、标题、摘要、发布时间
 */
public class FamousDoctorAdpter extends BaseAdapter {
	private Context context;
	private ArrayList<FamousDoctorBean> list = new ArrayList<FamousDoctorBean>();
	/**
	 * Built once per adapter and reused for all rows, with memory and disk caching so a photo
	 * shown before can come from cache.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.doctor_default)
			.showImageOnFail(R.drawable.doctor_default)
			.showImageForEmptyUri(R.drawable.doctor_default)
			.cacheInMemory(true).cacheOnDisk(true).build();

	public FamousDoctorAdpter(Context context, ArrayList<FamousDoctorBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_famous_doctor, null);
			holder = new ViewHolder();
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_abstract = (TextView) convertView.findViewById(R.id.tv_abstract);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItemId returns the position, so item ids change when the list is reordered.
		FamousDoctorBean bean = list.get(position);
		holder.tv_name.setText(bean.getDoctorName());
		// Department and professional title share one TextView with a single space between them,
		// so 内科 and 主任医师 read "内科 主任医师".
		holder.tv_dept.setText(bean.getDeptName() + " " + bean.getProfessional());
		holder.tv_title.setText(bean.getTitle());
		holder.tv_abstract.setText(bean.getAbstractContent());
		// getPubTime is shown as given; no formatting happens here.
		holder.tv_time.setText(bean.getPubTime());
		ImageLoader.getInstance().displayImage(bean.getDoctorPhoto(), holder.img_photo, options);
		return convertView;
	}

	class ViewHolder {
		ImageView img_photo;
		TextView tv_name, tv_dept, tv_title, tv_abstract, tv_time;
	}
}
