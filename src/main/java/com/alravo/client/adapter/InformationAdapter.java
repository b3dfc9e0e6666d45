/*
 * Lists News items, one per row, showing time, comment count, title and an optional photo. Rows
 * are recycled through a ViewHolder stored as the view's tag. A photo is loaded asynchronously:
 * its URL is stored as the ImageView's tag and InformationImageHttpTask is run with that view.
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
import com.alravo.client.asynctask.InformationImageHttpTask;
import com.alravo.client.model.News;

import java.util.ArrayList;

public class InformationAdapter extends BaseAdapter {

	public static class ViewHolder {
		TextView time_tv;
		TextView comment_tv;
		TextView content;
		ImageView user_photo;
	}

	/**
	 * The caller's list is kept by reference, so later changes to it show up through getCount and
	 * getView once the adapter is notified.
	 */
	private  ArrayList<News> newslists;
	private Context context;

	public InformationAdapter(Context context,ArrayList<News> newslists) {
		this.context = context;
		this.newslists = newslists;
	}

	@Override
	public int getCount() {
		return newslists.size();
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

		View view = convertView;
		ViewHolder holder = null;

		if (convertView == null) {

			holder = new ViewHolder();

			LayoutInflater mInflater = LayoutInflater.from(context);

			// The row is inflated with a null parent, so layout params from the list are not
			// applied at inflation.
			view = mInflater.inflate(
					R.layout.information_itme, null);

			holder.time_tv = (TextView) view
					.findViewById(R.id.time_tv);
			
			holder.comment_tv = (TextView) view
					.findViewById(R.id.comment_tv);
			
			holder.content = (TextView) view
					.findViewById(R.id.content);
			
			holder.user_photo = (ImageView) view
					.findViewById(R.id.user_photo);

			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();

		}

		// Any exception while binding is printed and swallowed, and the row is returned with
		// whatever the steps before the failure set.
		try {

			News news = newslists.get(position);

			if ( news != null ) {

				holder.time_tv.setText(news.getNews_time());
				
				holder.comment_tv.setText(news.getNews_comment_count());
				
				holder.content.setText(news.getNews_title());
				
				if(!news.getNews_photo().equals("")){
					// execute receives only the view, so the URL reaches the task only through
					// this tag.
					holder.user_photo.setTag(news.getNews_photo());
					InformationImageHttpTask listImageHttpTask = new InformationImageHttpTask(context);
			        listImageHttpTask.execute(holder.user_photo);
				} else {
					// Clears any picture left from the news item the recycled row showed before.
					holder.user_photo.setImageDrawable(null);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return view;

	}

}
