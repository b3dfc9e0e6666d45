/*
 * Binds a list of circle comments to list rows. Each row shows the author's avatar, name, floor
 * number, short time and text with inline GIF emoticons, plus an optional photo thumbnail and an
 * optional quoted comment that the row replies to. getView reuses rows through a ViewHolder kept
 * as the view's tag, so each branch must reset the visibility and tags an earlier row may have
 * left. Text is set at once, then a My_img task hands the same string back on the UI thread to
 * insertGif. The text view's tag holds the newest task, so results from a stale binding are
 * dropped.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.asynctask.InformationImageHttpTask;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.CircleFile;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.PhotoViewPagerActivity;

import java.util.ArrayList;

public class TopicDetailAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, so the adapter shares that list rather
	 * than copying it.
	 */
	private ArrayList<CircleComment> list = new ArrayList<CircleComment>();
	private Context context;
	public TopicDetailAdapter(Context context, ArrayList<CircleComment> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	/**
	 * Shared by both avatar views: the default icon shows while loading, on failure and for an
	 * empty URL, and bitmaps are cached in memory and on disk.
	 */
	private DisplayImageOptions optionsUser = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.eat_default_icon)
	.showImageOnFail(R.drawable.eat_default_icon)
	.imageScaleType(ImageScaleType.EXACTLY)
	.showImageForEmptyUri(R.drawable.eat_default_icon).cacheInMemory(true)
	.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(300))
	.imageScaleType(ImageScaleType.EXACTLY).build();
	public View getView(final int position,View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored by setTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.topicdetailadapter, null);
			holder.img_photo = (ImageView)convertView.findViewById(R.id.img_photo);

			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_floor = (TextView)convertView.findViewById(R.id.tv_floor);
			holder.tv_content = (MyTextViewEx)convertView.findViewById(R.id.tv_comment);
			holder.img_comment = (ImageView)convertView.findViewById(R.id.img_comment);
			holder.img_photo_h = (ImageView)convertView.findViewById(R.id.img_photo_h);

			holder.tv_name_h = (TextView)convertView.findViewById(R.id.tv_name_h);
			holder.tv_time_h = (TextView)convertView.findViewById(R.id.tv_time_h);
			holder.tv_floor_h = (TextView)convertView.findViewById(R.id.tv_floor_h);
			holder.tv_content_h = (MyTextViewEx)convertView.findViewById(R.id.tv_comment_h);
			holder.layout_huifu = (RelativeLayout)convertView.findViewById(R.id.layout_huifu);
			holder.layout_comment = (RelativeLayout)convertView.findViewById(R.id.layout_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_content.setText(list.get(position).getComment_txt());
		// The floor number gets the 楼 suffix, so a height of 3 shows as "3楼".
		holder.tv_floor.setText(list.get(position).getComment_height()+"楼");
		holder.tv_name.setText(list.get(position).getNike_name());
		holder.tv_time.setText(TimeUtil.getShortTime(list.get(position).getComment_time()));
		if (!TextUtils.isEmpty(list.get(position).getTopic_comment_photo_small())) {
			holder.img_comment.setVisibility(View.VISIBLE);
			// The task receives only the view, so the thumbnail URL travels in the view's tag and
			// must be set before execute.
			holder.img_comment.setTag(list.get(position).getTopic_comment_photo_small());
			InformationImageHttpTask imageTask = new InformationImageHttpTask(context);
			imageTask.execute(holder.img_comment);
			// Opens the full-size photo rather than the small one, as a one-item CircleFile list
			// under "circleFiles" with the same URL as "id". Any exception while starting it shows
			// a toast instead.
			holder.img_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(context,PhotoViewPagerActivity.class);
						Bundle bundle = new Bundle();
						ArrayList<CircleFile> filelist = new ArrayList<CircleFile>();
						CircleFile file = new CircleFile();
						file.setFile_url(list.get(position).getTopic_comment_photo());
						filelist.add(file);
						bundle.putSerializable("circleFiles", filelist);
						bundle.putString("id", list.get(position).getTopic_comment_photo());
						intent.putExtras(bundle);
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "图片不正确", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else {
			// Hides a thumbnail that a recycled row may still show.
			holder.img_comment.setVisibility(View.GONE);
		}
		ClientApplication.imageLoader.displayImage(list.get(position).getUser_photo(), holder.img_photo,optionsUser);
		// The quoted block appears only when the replied-to comment has text; otherwise it is
		// hidden for this row.
		if (TextUtils.isEmpty(list.get(position).getComment_h_txt())) {
			holder.layout_comment.setVisibility(View.GONE);
		}else {
			holder.layout_comment.setVisibility(View.VISIBLE);
			holder.tv_content_h.setText(list.get(position).getComment_h_txt());
			My_img myImg = new My_img(holder.tv_content_h);
			// The tag is set before execute so that onPostExecute accepts this task and rejects
			// any older task bound to the same view.
			holder.tv_content_h.setTag(myImg);
			myImg.execute(list.get(position).getComment_h_txt());
			holder.tv_floor_h.setText(list.get(position).getComment_h_height()+"楼");
			holder.tv_name_h.setText(list.get(position).getUser_h_name());
			holder.tv_time_h.setText(TimeUtil.getShortTime(list.get(position).getComment_h_time()));
			ClientApplication.imageLoader.displayImage(list.get(position).getUser_h_photo(), holder.img_photo_h,optionsUser);
		}
		// Clearing the tag makes a pending task from the row's previous binding give up, even when
		// this comment has no text and no new task starts.
		holder.tv_content.setTag(null);
		if (!TextUtils.isEmpty(list.get(position).getComment_txt())) {
			My_img myImg = new My_img(holder.tv_content);
			holder.tv_content.setTag(myImg);
			myImg.execute(list.get(position).getComment_txt());
		}
		holder.layout_huifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("id", list.get(position).getComment_id());
				bundle.putString("name", list.get(position).getNike_name());
				msg.setData(bundle);
				msg.what=1;
			}
		});

		return convertView;
	}
	/**
	 * Fields ending in _h belong to the quoted comment block.
	 */
	class ViewHolder{
		ImageView img_photo,img_comment,img_photo_h;
		TextView tv_name,tv_time,tv_floor,tv_name_h,tv_time_h,tv_floor_h;
		MyTextViewEx tv_content,tv_content_h;
		RelativeLayout layout_huifu;
		RelativeLayout layout_comment;
	}


	// Renders emoticon GIFs into the comment text once the task completes
	public class My_img extends AsyncTask<String, String, String>{
		MyTextViewEx tvContent;

		public My_img(){}

		public My_img(MyTextViewEx tvContent){
			this.tvContent=tvContent;
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the text unchanged; the task only defers insertGif to the UI thread.
			return params[0];
		}
		@Override
		protected void onPostExecute(String result) {
			// A recycled row may since have been bound to another comment.
			if (tvContent.getTag() != this) {
				return;
			}
			tvContent.insertGif(result);
			super.onPostExecute(result);
		}
	}
}
