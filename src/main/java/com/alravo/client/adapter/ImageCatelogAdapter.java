/*
 * Shows local album folders from ImageObjectVO: the folder name, the image count with 张, and a
 * thumbnail from the stored image path loaded through the shared ImageLoader. Display options are
 * built once per adapter and reused for every row.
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
import com.alravo.client.model.ImageObjectVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 相册目录列表：目录首张图片、目录名、图片数
 */
public class ImageCatelogAdapter extends BaseAdapter {
	private Context context;
	private List<ImageObjectVO> list;
	/**
	 * sc_loding shows while loading and on failure. Images are cached only in memory, EXIF
	 * orientation is applied, and IN_SAMPLE_INT decodes at a whole-number subsampling factor to
	 * keep large photos small in memory.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sc_loding)
			.showImageOnFail(R.drawable.sc_loding)
			.cacheInMemory(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	public ImageCatelogAdapter(Context context, List<ImageObjectVO> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.image_catelog_item, null);
			holder = new ViewHolder();
			holder.img_catelog = (ImageView) convertView.findViewById(R.id.img_catelog);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageObjectVO vo = list.get(position);
		holder.tv_name.setText(vo.bucket_display_name);
		// count is joined directly, so 12 shows as 12张.
		holder.tv_count.setText(vo.count + "张");
		ImageLoader.getInstance().displayImage("file://" + vo.data, holder.img_catelog, options);
		return convertView;
	}

	class ViewHolder {
		ImageView img_catelog;
		TextView tv_name, tv_count;
	}
}
