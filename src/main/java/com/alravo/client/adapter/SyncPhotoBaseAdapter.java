/*
 * Base for adapters that show local image files. It holds the list and the AbsListView and
 * supplies count, item and id. getView is left to subclasses, which call setImageView to load a
 * file path asynchronously.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alravo.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

/**
 * 本地相册图片网格的基础适配器：图片异步加载，列表滚动时暂停加载
 */
public abstract class SyncPhotoBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<? extends T> list;
	protected AbsListView listView;
	/**
	 * Caches in memory only. EXIF orientation is applied, decoding downsamples by an integer
	 * factor, and sc_loding is shown while loading or on failure.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sc_loding)
			.showImageOnFail(R.drawable.sc_loding)
			.cacheInMemory(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	public SyncPhotoBaseAdapter(Context context, AbsListView view, List<? extends T> list) {
		this.context = context;
		this.listView = view;
		this.list = list;
		// With pauseOnScroll false and pauseOnFling true, loading pauses only during a fling; this
		// replaces any scroll listener already set on the view.
		view.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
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

	/**
	 * 按本地路径异步显示图片
	 */
	protected void setImageView(T item, ImageView imageView, String path) {
		ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
	}
}
