/*
 * Shows nutrition categories in a list where each row holds up to three cells, and each cell has a
 * rounded image and a name. Each outer list entry is one row. Its inner list fills cells 0, 1 and
 * 2 in order, and cells with no entry stay in the layout but are set INVISIBLE. Images load
 * through the application-wide image loader, using one options object built in the constructor.
 * Tapping a filled cell starts NutritionListActivity with that category's id as "id" and its name
 * as "title".
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.tools.NutritionListActivity;
import com.alravo.client.model.NutritionClassfyBean;

import java.util.ArrayList;

public class NutritionClassfyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The outer list holds the rows and each inner list holds that row's categories. Entries past
	 * index 2 of an inner list are never shown.
	 */
	private ArrayList<ArrayList<NutritionClassfyBean>> lists;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public NutritionClassfyAdapter(Context context,
			ArrayList<ArrayList<NutritionClassfyBean>> lists) {
		super();
		this.context = context;
		this.lists = lists;

		// Built once and shared by every cell. The same default icon covers loading, failure and
		// an empty URI, and results are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()//
				.showStubImage(R.drawable.eat_default_icon)//
				// 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.eat_default_icon)//
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.eat_default_icon)//
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)//
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)//
				.displayer(new RoundedBitmapDisplayer(150))// 设置成圆角图片
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置图片以如何的编码方式显示
				.build();// 构建完成

		// Uses the loader instance stored on the application object instead of creating its own.
		imageLoader = ClientApplication.getInstance().imageLoader;

	}

	@Override
	public int getCount() {
		// A null row list gives an empty list, so getItem and getView are not called for it.
		return (lists == null) ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole row, which is the inner list of up to three categories, not a single
		// bean.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates and looks up child views only when no recycled row is offered. A recycled row
		// carries its ViewHolder in its tag, so the findViewById calls run once per row view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_eat_classfy, null);
			viewHolder.imv1 = (ImageView) convertView.findViewById(R.id.imv1);
			viewHolder.imv2 = (ImageView) convertView.findViewById(R.id.imv2);
			viewHolder.imv3 = (ImageView) convertView.findViewById(R.id.imv3);

			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);

			viewHolder.lin1 = (LinearLayout) convertView
					.findViewById(R.id.lin1);
			viewHolder.lin2 = (LinearLayout) convertView
					.findViewById(R.id.lin2);
			viewHolder.lin3 = (LinearLayout) convertView
					.findViewById(R.id.lin3);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			// Every cell is either filled or hidden on each call, because a recycled row may still
			// show the cells of an earlier position. For example, a row with two categories fills
			// cells 1 and 2 and sets cell 3 INVISIBLE. INVISIBLE, unlike GONE, keeps that cell's
			// space in the layout.
			ArrayList<NutritionClassfyBean> list = lists.get(position);
			if (list.size() > 0) {
				NutritionClassfyBean nutritionClassfyBean = list.get(0);
				viewHolder.tv1.setText(nutritionClassfyBean
						.getNutrition_class_name());
				imageLoader.displayImage(
						nutritionClassfyBean.getNutrition_class_img(),
						viewHolder.imv1, options);

				viewHolder.lin1.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin1.setVisibility(View.INVISIBLE);
			}

			if (list.size() > 1) {
				NutritionClassfyBean nutritionClassfyBean = list.get(1);
				viewHolder.tv2.setText(nutritionClassfyBean
						.getNutrition_class_name());

				imageLoader.displayImage(
						nutritionClassfyBean.getNutrition_class_img(),
						viewHolder.imv2, options);
				viewHolder.lin2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin2.setVisibility(View.INVISIBLE);
			}

			if (list.size() > 2) {
				NutritionClassfyBean nutritionClassfyBean = list.get(2);
				viewHolder.tv3.setText(nutritionClassfyBean
						.getNutrition_class_name());
				imageLoader.displayImage(
						nutritionClassfyBean.getNutrition_class_img(),
						viewHolder.imv3, options);
				viewHolder.lin3.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin3.setVisibility(View.INVISIBLE);
			}

			// Listeners are set again on every bind so a recycled cell opens the category for its
			// current position. Each listener captures the final position, rereads the row when
			// clicked, and checks the size again before reading the bean.
			viewHolder.lin1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionClassfyBean> list = lists.get(position);
					if (list.size() > 0) {
						Intent intent = new Intent(context, NutritionListActivity.class);
						intent.putExtra("id", list.get(0)
								.getNutrition_class_id());
						intent.putExtra("title", list.get(0)
								.getNutrition_class_name());
						context.startActivity(intent);
					}
				}
			});
			viewHolder.lin2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionClassfyBean> list = lists.get(position);
					if (list.size() > 1) {
						Intent intent = new Intent(context,NutritionListActivity.class);
						intent.putExtra("id", list.get(1)
								.getNutrition_class_id());
						intent.putExtra("title", list.get(1)
								.getNutrition_class_name());
						context.startActivity(intent);
					}
				}
			});
			viewHolder.lin3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionClassfyBean> list = lists.get(position);
					if (list.size() > 2) {
						Intent intent = new Intent(context,
								NutritionListActivity.class);
						intent.putExtra("id", list.get(2)
								.getNutrition_class_id());
						intent.putExtra("title", list.get(2)
								.getNutrition_class_name());
						context.startActivity(intent);
					}
				}
			});

		} catch (Exception e) {
			// Any exception while binding, for example a null inner list, is only printed. The row
			// view is still returned and shows whatever it was last bound to.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Keeps the three image, layout and text views of one row so that recycled rows skip the
	 * lookups.
	 */
	public static class ViewHolder {
		private ImageView imv1, imv2, imv3;
		private LinearLayout lin1, lin2, lin3;
		private TextView tv1, tv2, tv3;
	}
}
