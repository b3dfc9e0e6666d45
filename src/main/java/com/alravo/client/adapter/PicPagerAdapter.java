/*
 * Pages through CircleFile images in a ViewPager, inflating one item_pic_pager view per page and
 * loading its file_url with Universal Image Loader. instantiateItem adds the page view to the
 * container and returns it as the page key, and destroyItem removes it. setPrimaryItem records the
 * current page's ImageView in a static field.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alravo.client.R;
import com.alravo.client.model.CircleFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 大图浏览的ViewPager，每页显示一张图片
 */
public class PicPagerAdapter extends PagerAdapter {
	/**
	 * 当前显示页的图片控件，保存图片时使用
	 */
	public static ImageView imageView;
	private Context context;
	private ArrayList<CircleFile> list;
	/**
	 * Loading and failure both show sc_loding, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sc_loding)
			.showImageOnFail(R.drawable.sc_loding)
			.cacheInMemory(true).cacheOnDisk(true).build();

	public PicPagerAdapter(Context context, ArrayList<CircleFile> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_pic_pager, container, false);
		ImageView img = (ImageView) view.findViewById(R.id.img_pic);
		ImageLoader.getInstance().displayImage(list.get(position).getFile_url(), img, options);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Runs when the ViewPager sets its current page. Because the field is static, every
		// instance shares it, and the last adapter to run this sets its value.
		imageView = (ImageView) ((View) object).findViewById(R.id.img_pic);
	}
}
