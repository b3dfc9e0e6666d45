/*
 * Lays out food categories as rows of up to three EatClassfyBean cells, each with a name and a
 * rounded image. The caller supplies the rows already grouped: the outer list holds the rows, and
 * each inner list holds that row's cells in order. Tapping a visible cell opens EatListActivity
 * with that category's id and name.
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
import com.alravo.client.activity.tools.EatListActivity;
import com.alravo.client.model.EatClassfyBean;

import java.util.ArrayList;

public class EatClassfyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The outer index is the row position; only indexes 0 to 2 of each inner list are shown, so a
	 * fourth entry is never displayed.
	 */
	private ArrayList<ArrayList<EatClassfyBean>> lists;
	private DisplayImageOptions options;
	
	 private ImageLoader imageLoader;
	
	
	public EatClassfyAdapter(Context context,ArrayList<ArrayList<EatClassfyBean>> lists)
	{
		this.context = context;
		this.lists = lists;
		
		// eat_default_icon covers loading, failure and empty URIs, and RoundedBitmapDisplayer(150)
		// rounds the corners with a 150-pixel radius.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.eat_default_icon)
		.showImageOnFail(R.drawable.eat_default_icon).
		imageScaleType(ImageScaleType.EXACTLY)/* 指图片大小一定要按照我给定的来显示 */
		.showImageForEmptyUri(R.drawable.eat_default_icon).cacheInMemory(true)
		.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(150))
		.imageScaleType(ImageScaleType.EXACTLY).// 指图片大小一定要按照我给定的来显示
		build();
		// Image loads go through the static loader held by ClientApplication.
		imageLoader = ClientApplication.imageLoader;
		
	}
	
	
	
	
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole inner list for the row, not a single category.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_eat_classfy, null);
			
			viewHolder.imv1 = (ImageView) convertView.findViewById(R.id.imv1);
			viewHolder.imv2 = (ImageView) convertView.findViewById(R.id.imv2);
			viewHolder.imv3 = (ImageView) convertView.findViewById(R.id.imv3);
			
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			
			viewHolder.lin1 = (LinearLayout) convertView.findViewById(R.id.lin1);
			viewHolder.lin2 = (LinearLayout) convertView.findViewById(R.id.lin2);
			viewHolder.lin3 = (LinearLayout) convertView.findViewById(R.id.lin3);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		try {
			ArrayList<EatClassfyBean> list=lists.get(position);
			
			// A cell is shown only if the inner list reaches its index; for a list of size 2, lin1
			// and lin2 are visible and lin3 is INVISIBLE. INVISIBLE keeps the empty cell's space,
			// so the filled cells stay in their columns.
			if(list.size()>0){
				
				EatClassfyBean bean1 = list.get(0);
				
				viewHolder.tv1.setText(bean1.getEat_class_name());
				
				imageLoader.displayImage(bean1.getEat_class_img(), viewHolder.imv1, options);
				
				viewHolder.lin1.setVisibility(View.VISIBLE);
				
			}else {
				viewHolder.lin1.setVisibility(View.INVISIBLE);
			}
			
			if(list.size()>1){
				
				EatClassfyBean bean2 = list.get(1);
				
				viewHolder.tv2.setText(bean2.getEat_class_name());
				
				imageLoader.displayImage(bean2.getEat_class_img(), viewHolder.imv2, options);	
				viewHolder.lin2.setVisibility(View.VISIBLE);
				
			}else {
				viewHolder.lin2.setVisibility(View.INVISIBLE);
			}
			
			if(list.size()>2){
				
				EatClassfyBean bean3 = list.get(2);
				
				viewHolder.tv3.setText(bean3.getEat_class_name());
				
				imageLoader.displayImage(bean3.getEat_class_img(), viewHolder.imv3, options);
				viewHolder.lin3.setVisibility(View.VISIBLE);
				
			}else {
				viewHolder.lin3.setVisibility(View.INVISIBLE);
			}
			// Listeners are set again on every bind, so a recycled row captures the current
			// position instead of the one it was inflated for.
			viewHolder.lin1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The row is read again at click time and its size rechecked, so if the inner
					// list has shrunk the click does nothing instead of indexing past its end.
					ArrayList<EatClassfyBean> list=lists.get(position);
					
					if (list.size()>0) {
						
						Intent intent=new Intent(context, EatListActivity.class);
						// EatListActivity receives the category id under "id" and its name under
						// "title".
						intent.putExtra("id", list.get(0).getEat_class_id());
						intent.putExtra("title", list.get(0).getEat_class_name());
						
						context.startActivity(intent);
						
					}
				}
			});
			
			viewHolder.lin2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			
					ArrayList<EatClassfyBean> list=lists.get(position);
					
					if (list.size()>1) {
						
						Intent intent=new Intent(context, EatListActivity.class);
						intent.putExtra("id", list.get(1).getEat_class_id());
						intent.putExtra("title", list.get(1).getEat_class_name());
						
						context.startActivity(intent);
						
					}
				}
			});
			
			viewHolder.lin3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			
					ArrayList<EatClassfyBean> list=lists.get(position);
					
					if (list.size()>2) {
						
						Intent intent=new Intent(context, EatListActivity.class);
						intent.putExtra("id", list.get(2).getEat_class_id());
						intent.putExtra("title", list.get(2).getEat_class_name());
						
						context.startActivity(intent);
						
					}
				}
			});
			
		} catch (Exception e) {
			// Any exception while binding is printed and the row is still returned, with cells
			// after the failing step left as they were.
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Holds each cell's container, image and label, where cells 1 to 3 match inner-list indexes 0
	 * to 2.
	 */
	public static class ViewHolder
	{
		LinearLayout lin1;
		LinearLayout lin2;
		LinearLayout lin3;
		
		ImageView imv1;
		ImageView imv2;
		ImageView imv3;
		
		TextView tv1;
		TextView tv2;
		TextView tv3;
		
	}

}
