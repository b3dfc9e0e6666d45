/*
 * Shows Courseware items as rows with a name, an info line and a rounded photo loaded through the
 * app-wide image loader. The constructor builds the image options once, and getView reuses row
 * views through a ViewHolder held in each view's tag.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.Courseware;

import java.util.ArrayList;

public class CoursewareListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Courseware> coursewares;
	private DisplayImageOptions options;

	public CoursewareListAdapter(Context context, ArrayList<Courseware> coursewares) {
		this.context = context;
		this.coursewares = coursewares;
		// Built once per adapter: the default icon shows while loading, on failure and for an
		// empty URI; images are cached in memory and on disc and drawn by RoundedBitmapDisplayer
		// with a radius of 300.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.eat_default_icon)
				.showImageOnFail(R.drawable.eat_default_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.eat_default_icon)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(300))// 设置成圆角图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	public int getCount() {
		return coursewares.size();
	}

	@Override
	public Object getItem(int position) {
		return coursewares.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are looked up only when a row is first inflated; recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.studylist_itme, null);
			viewHolder.study_class_name = (TextView) convertView.findViewById(R.id.study_class_name);
			viewHolder.study_photo = (ImageView) convertView.findViewById(R.id.study_photo);
			viewHolder.courseware_info=(TextView) convertView.findViewById(R.id.courseware_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is only printed.
		// The row is then returned partly bound.
		try {
			viewHolder.study_class_name.setText(coursewares.get(position).getCourseware_name());
			viewHolder.courseware_info.setText(coursewares.get(position).getCourseware_info());
			// When the photo path is null or empty, no load starts; any pending load is cancelled
			// and the default icon is shown.
			String photo = coursewares.get(position).getCourseware_photo();
			if (photo != null && !photo.equals("")) {
				// A recycled row's earlier load is replaced by this one for the same ImageView, so
				// the old photo does not land on the new row.
				ClientApplication.imageLoader.displayImage(photo, viewHolder.study_photo,options);
			} else {
				ClientApplication.imageLoader.cancelDisplayTask(viewHolder.study_photo);
				viewHolder.study_photo.setImageResource(R.drawable.eat_default_icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Static so it holds no reference to the adapter.
	 */
	public static class ViewHolder {
		ImageView study_photo;
		TextView study_class_name, courseware_info;
	}
}
