/*
 * Shows one row per Personal entry, with its name, description, user count, claimDesc text and an
 * image loaded through ImageLoader. Each row is inflated once and its child views are kept in a
 * ViewHolder in the view tag, so later calls only rebind the data. The constructor keeps the
 * caller's list reference, so changes to that list appear after notifyDataSetChanged.
 */
package com.alravo.client.adapter;

import android.content.Context;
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
import com.alravo.client.model.Personal;

import java.util.ArrayList;

public class PersonalIndexAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Personal> doctors;
	private DisplayImageOptions options;

	public PersonalIndexAdapter(Context context, ArrayList<Personal> doctors) {
		this.context = context;
		this.doctors = doctors;
		// The default icon is both the stub and the loading image, and is also used on failure and
		// for an empty URI. Images are cached in memory and on disk and shown with a zero-length
		// fade.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.eat_default_icon) // 设置图片下载期间显示的图片
				.showImageOnLoading(R.drawable.eat_default_icon)
				// 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.eat_default_icon)
				// 设置图片加载或解码过程中发生错误显示的图片
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.eat_default_icon) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		// doctors must be non-null, since its size is read directly.
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.personal_item, null);

			holder.school_icon = (ImageView) convertView.findViewById(R.id.school_icon);
			holder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
			holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
			holder.tv_usernum = (TextView) convertView.findViewById(R.id.tv_usernum);
			holder.discountprice_tv = (TextView) convertView.findViewById(R.id.discountprice_tv);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed and swallowed. The row is still returned,
		// possibly only partly filled, instead of stopping the list from drawing.
		try {
			holder.tv_school.setText(doctors.get(position).getpDoctorName());
			holder.tv_describe.setText(doctors.get(position).getPDoctorDesc());
			holder.tv_usernum.setText(doctors.get(position).getUserNum());
			holder.discountprice_tv.setText(doctors.get(position).claimDesc);
			ImageLoader.getInstance().displayImage(doctors.get(position).getAdvImageUrl(), holder.school_icon, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public static class ViewHolder {
		private ImageView school_icon;
		private TextView tv_school;
		private TextView tv_describe;
		private TextView tv_usernum;
		private TextView discountprice_tv;
	}
}
