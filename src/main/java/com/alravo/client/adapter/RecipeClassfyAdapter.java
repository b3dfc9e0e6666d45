/*
 * Shows recipe categories as rows of image, name and description taken from RecipeClassBean.
 * getView reuses rows through a ViewHolder kept in the view tag and sets both texts on every call.
 * It then asks Universal Image Loader to load the category image into the row's ImageView, which
 * first shows the loading placeholder in place of any image left from a recycled row.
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
import com.alravo.client.model.RecipeClassBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 食谱分类列表：分类图片、名称、简介
 */
public class RecipeClassfyAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<RecipeClassBean> list;
	/**
	 * All three placeholder cases use eat_default_icon. EXACTLY decodes the image scaled to the
	 * target view's size, and results are cached in memory and on disk.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.eat_default_icon)
			.showImageOnFail(R.drawable.eat_default_icon)
			.showImageForEmptyUri(R.drawable.eat_default_icon)
			.cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * The list reference is kept as given; a null list yields zero rows.
	 */
	public RecipeClassfyAdapter(Context context, ArrayList<RecipeClassBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recipe_classfy, null);
			holder = new ViewHolder();
			holder.imv_photo = (ImageView) convertView.findViewById(R.id.imv_photo);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecipeClassBean bean = list.get(position);
		holder.tv_title.setText(bean.getRecipes_class_name());
		holder.tv_info.setText(bean.getRecipes_class_info());
		// Runs on every bind, recycled rows included, so the loader retargets the ImageView to the
		// current category's URL.
		ImageLoader.getInstance().displayImage(bean.getRecipes_class_img(), holder.imv_photo, options);
		return convertView;
	}

	class ViewHolder {
		ImageView imv_photo;
		TextView tv_title, tv_info;
	}
}
