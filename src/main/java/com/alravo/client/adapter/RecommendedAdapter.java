/*
 * Lists recommended apps, each row showing the name, memo and icon of an App_recommend. Icons load
 * through ImageLoader: a listener puts recommended_icon in the view's background while loading, on
 * failure, on cancel and when no bitmap arrives, and on success replaces the image with a cropped,
 * framed copy. Rows reuse their views through the ViewHolder stored in each view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.alravo.client.model.App_recommend;
import com.alravo.client.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 类名: RecommendedAdapter <br/>
 * 描述: 推荐应用 <br/>
 */
public class RecommendedAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; getCount and getView read it at call time.
	 */
	private ArrayList<App_recommend> app_recommends;
	private DisplayImageOptions options;// 加载图片

	public RecommendedAdapter(Context context,
			ArrayList<App_recommend> app_recommends) {
		this.context = context;
		this.app_recommends = app_recommends;
		// recommended_icon doubles as the loading image, and EXIF orientation is ignored when
		// decoding.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.recommended_icon)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();

	}

	@Override
	public int getCount() {
		return app_recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return app_recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recommemdedlist_item, null);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.imageview_photo);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.textview_nikename);
			viewHolder.info = (TextView) convertView
					.findViewById(R.id.textview_info);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Any exception while binding is printed and swallowed, so the row is still returned,
		// possibly only partly filled.
		try {

			viewHolder.name.setText(app_recommends.get(position)
					.getApp_recommend_name());
			viewHolder.info.setText(app_recommends.get(position)
					.getApp_recommend_memo());
			final ViewHolder holder = viewHolder;
			ImageLoader.getInstance().displayImage(
					app_recommends.get(position).getApp_recommend_ico(),
					viewHolder.photo, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String arg0, View arg1) {
							holder.photo
									.setBackgroundResource(R.drawable.recommended_icon);
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							holder.photo
									.setBackgroundResource(R.drawable.recommended_icon);
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// A null bitmap is handled like a failure.
							if (arg2 == null) {
								holder.photo
										.setBackgroundResource(R.drawable.recommended_icon);
							} else {

								// The downloaded bitmap is cropped with ImageUtils.ImageCrop and
								// passed to createFramedPhoto with 200, 200 and 30, and the result
								// replaces what the loader displayed.
								holder.photo.setImageBitmap(ImageUtils
										.createFramedPhoto(200, 200,
												ImageUtils.ImageCrop(arg2), 30));
							}

						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
							holder.photo
									.setBackgroundResource(R.drawable.recommended_icon);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public static class ViewHolder {
		private ImageView photo;
		private TextView name;
		private TextView info;
	}

}
