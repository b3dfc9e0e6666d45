/*
 * Lists news items from News with title, time, comment count and an image. Each bind resets the
 * image to the information placeholder. When a photo URL exists, it stores the URL in the
 * ImageView's tag and starts a new InforImageHttpTask on that view.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.asynctask.InforImageHttpTask;
import com.alravo.client.model.News;

import java.util.ArrayList;

/**
 * 资讯列表：大图、标题、时间、评论数；图片由InforImageHttpTask按360x113加载
 */
public class InforAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<News> newslists;

	public InforAdapter(Context context, ArrayList<News> newslists) {
		this.context = context;
		this.newslists = newslists;
	}

	@Override
	public int getCount() {
		return newslists == null ? 0 : newslists.size();
	}

	@Override
	public Object getItem(int position) {
		return newslists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_infor, null);
			holder = new ViewHolder();
			holder.img_infor = (ImageView) convertView.findViewById(R.id.img_infor);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.comment_tv = (TextView) convertView.findViewById(R.id.comment_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		News news = newslists.get(position);
		holder.tv_title.setText(news.getNews_title());
		holder.time_tv.setText(news.getNews_time());
		holder.comment_tv.setText(news.getNews_comment_count());
		// 图片地址放在tag上，由任务读取
		holder.img_infor.setImageResource(R.drawable.information);
		// An empty or null URL starts no task, so the placeholder stays.
		if (!TextUtils.isEmpty(news.getNews_photo())) {
			holder.img_infor.setTag(news.getNews_photo());
			// A new task is created on every bind because an AsyncTask instance can run only once.
			new InforImageHttpTask(context).execute(holder.img_infor);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_infor;
		TextView tv_title, time_tv, comment_tv;
	}
}
