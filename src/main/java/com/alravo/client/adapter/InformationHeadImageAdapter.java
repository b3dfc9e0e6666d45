/*
 * Supplies the pages of a Gallery-based header carousel from a Bitmap array, one full-size
 * ImageView per entry, created in code rather than inflated.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alravo.client.R;

/**
 * 资讯页头部轮播图，每页一张图片；图片为空时显示默认图
 */
@SuppressWarnings("deprecation")
public class InformationHeadImageAdapter extends BaseAdapter {
	private Context context;
	private Bitmap[] bitmaps;

	public InformationHeadImageAdapter(Context context, Bitmap[] bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps == null ? 0 : bitmaps.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view can be cast straight to ImageView because getView only ever returns
		// ImageViews.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// MATCH_PARENT layout params make each image fill the carousel, and FIT_XY stretches
			// the bitmap to those bounds whatever its aspect ratio.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		// A null slot in the array shows the information drawable instead.
		if (bitmaps[position] != null) {
			imageView.setImageBitmap(bitmaps[position]);
		} else {
			imageView.setImageResource(R.drawable.information);
		}
		return imageView;
	}
}
