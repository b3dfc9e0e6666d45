/*
 * Supplies a fixed number of doctor rows, all inflated from the same item layout. The row count
 * comes from the constructor rather than from a data list, and getItem returns the position
 * itself. Rows are recycled, with a ViewHolder kept in each view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alravo.client.R;
import com.alravo.client.model.Doctor;

public class OenToOenDoctorAdapter extends BaseAdapter {
	// 用于显示
	public static class ViewHolder {
		private ImageView photo, isquanwei;// 头像 ，是否权威
		private TextView name, info, session, solved, time_wenzhen_value,
				time_yuyue_value;
		private RatingBar rb;// 评估

		private LinearLayout linearlayout_001, linearlayout_002;
		private RelativeLayout relativelayout_001;
	}

	// 数据部分
	private java.util.ArrayList<Doctor> doctors;
	private DisplayImageOptions options;
	private Context context;
	/**
	 * Returned unchanged by getCount, so the list shows exactly this many rows.
	 */
	private int size;// 条目数
	private String from;
  // 构造函数
	public OenToOenDoctorAdapter(Context context, int size) {
		this.context = context;
		this.doctors=doctors;
		this.size = size;
		// The doctor drawable is shown while an image loads. EXIF rotation and flip data are
		// ignored.
		options = new DisplayImageOptions.Builder()//
				// 设置图片下载期间显示的图片
				.showImageOnLoading(R.drawable.doctor).cacheInMemory(true)//
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)//
				// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(false)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.build();// 构建完成
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// Inflates only when the list offers no recycled view. A reused row keeps the ViewHolder
		// created when it was first inflated.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.oentooen_doctor_itme, null);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		return convertView;
	}

}
