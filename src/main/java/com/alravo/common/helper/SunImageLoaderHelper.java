/*
 * Shows images in ImageViews through the shared Universal Image Loader instance, using one option
 * set per helper object. The options give a placeholder for loading, failure and empty URIs, exact
 * scaling, memory and disk caching, and a zero-length fade. Both methods build the options on the
 * first display call and then reuse them, so the placeholder chosen first sticks for the life of
 * that helper.
 */
package com.alravo.common.helper;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.common.R;

/**
 * 
 * 图片加载，負責初始化圖片，使用ImageLoader緩存圖片
 */
public class SunImageLoaderHelper {

	/**
	 * Null until the first display call; shared by both overloads.
	 */
	private DisplayImageOptions options;

	public void displayImgv(String imageUrl, ImageView imageView) {
		if (null == options) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.commen_icon) // resource or drawable
					.showImageOnFail(R.mipmap.commen_icon) // resource or drawable
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.mipmap.commen_icon) // resource or drawable
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(0))
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}
		ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
	}

	public void displayImgv(String imageUrl, ImageView imageView, int drawableId) {
		// drawableId takes effect only if this is the helper's first call; otherwise the earlier
		// placeholder is kept, even one set by the other overload.
		if (null == options) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(drawableId) // resource or drawable
					.showImageOnFail(drawableId) // resource or drawable
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(drawableId) // resource or drawable
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(0))
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}

		ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
	}
}
