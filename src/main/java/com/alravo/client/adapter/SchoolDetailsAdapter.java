/*
 * Binds a list of SchoolComment objects to list rows: each row shows a numbered floor label, the
 * commenter's name, avatar and text, an optional photo, and an optional reply block. getView
 * inflates schooldetails_itme only when no recycled view is offered, and keeps its child views in
 * a ViewHolder stored as the view's tag. It fills them from the comment at the requested position.
 * Images go through the application's shared imageLoader, with rounded options for avatars and
 * plain options for the comment photo. Tapping a shown photo opens ImageSldingActivity with the
 * photo URL under the "imageurl" extra.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.question.ImageSldingActivity;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.model.SchoolComment;

import java.util.ArrayList;

public class SchoolDetailsAdapter extends BaseAdapter {

	/**
	 * Held by reference, so getCount and getItem read whatever the caller's list holds at the
	 * time; it must be non-null because its size is read without a check.
	 */
	private ArrayList<SchoolComment> schoolComments;
	private Context context;
	private DisplayImageOptions optionsUser;
	private DisplayImageOptions options;

	public SchoolDetailsAdapter(Context context,
			ArrayList<SchoolComment> schoolComments) {
		this.context = context;
		this.schoolComments = schoolComments;

		// Avatar options: a stub drawable while loading, a separate drawable on failure or empty
		// URI, caching in memory and on disc, and a RoundedBitmapDisplayer with corner radius 150
		// to round the picture.
		this.optionsUser = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showStubImage(R.drawable.userphoto)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(R.drawable.my_user_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置图片Uri为空的时候显示的图片
				.showImageForEmptyUri(R.drawable.my_user_photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				// 设置成圆角图片
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY).build(); // 创建配置过的DisplayImageOption对象

		// Comment-photo options use the same placeholder for loading, failure and empty URI;
		// FadeInBitmapDisplayer(0) has a zero-millisecond duration, so the bitmap appears without
		// a visible fade.
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.sc_loding)
				.showImageOnFail(R.drawable.sc_loding)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.sc_loding).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public int getCount() {
		return schoolComments.size();
	}

	public Object getItem(int position) {
		return schoolComments.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever items are inserted or removed before a
	 * row.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A fresh row is inflated only here; the findViewById lookups below run once per
			// inflated view instead of on every bind.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.schooldetails_itme, null);
			viewHolder.size = (TextView) convertView.findViewById(R.id.size);
			viewHolder.nike_name = (TextView) convertView
					.findViewById(R.id.nike_name);
			viewHolder.classroom_comment_txt = (MyTextViewEx) convertView
					.findViewById(R.id.classroom_comment_txt);
			viewHolder.user_photo = (ImageView) convertView
					.findViewById(R.id.user_photo);

			viewHolder.classroom_comment_h_txt = (MyTextViewEx) convertView
					.findViewById(R.id.classroom_comment_h_txt);

			viewHolder.classroom_comment_photo1 = (ImageView) convertView
					.findViewById(R.id.classroom_comment_photo1);

			viewHolder.layout_comment = (LinearLayout) convertView.findViewById(R.id.layout_comment);
			viewHolder.layout_huifu = (LinearLayout) convertView.findViewById(R.id.layout_huifu);
			viewHolder.tv_name_h = (TextView) convertView.findViewById(R.id.tv_name_h);

			// Storing the holder as the tag is what lets the recycled branch recover the same
			// child views without another lookup.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		try {
			final SchoolComment scb = schoolComments.get(position);

			// The floor label is the comment's height value followed by the 楼 suffix, e.g. a value
			// of 3 shows as "3楼".
			viewHolder.size.setText(scb.getClassroom_comment_height() + "楼");
			viewHolder.nike_name.setText(scb.getNike_name());
			viewHolder.classroom_comment_txt.setText(scb
					.getClassroom_comment_txt());
			ClientApplication.getInstance().imageLoader.displayImage(
					scb.getUser_photo(), viewHolder.user_photo, optionsUser);

			// user_photo_h is never bound from the layout; skip it instead of failing the whole row
			if (viewHolder.user_photo_h != null) {
				ClientApplication.getInstance().imageLoader.displayImage(
						scb.getUser_h_photo(), viewHolder.user_photo_h,
						optionsUser);
			}
			viewHolder.tv_name_h.setText(scb.getNike_h_name());

			// An empty or null photo URL hides the image view.
			if (scb.getClassroom_comment_photo1() == null
					|| scb.getClassroom_comment_photo1().equals("")) {
				viewHolder.classroom_comment_photo1.setVisibility(View.GONE);
			} else {
				viewHolder.classroom_comment_photo1.setVisibility(View.VISIBLE);
				ClientApplication.getInstance().imageLoader.displayImage(
						scb.getClassroom_comment_photo1(),
						viewHolder.classroom_comment_photo1, options);
				// The listener is replaced on every bind and captures this row's scb, so a
				// recycled view opens the photo of the comment it currently shows.
				viewHolder.classroom_comment_photo1
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,
										ImageSldingActivity.class);
								intent.putExtra("imageurl", scb
										.getClassroom_comment_photo1());
								context.startActivity(intent);
							}
						});
			}

			// A null reply text throws here and lands in the catch, leaving layout_comment with
			// whatever visibility the recycled row last had.
			if (scb.getClassroom_comment_h_txt().equals("")) {
				viewHolder.layout_comment.setVisibility(View.GONE);
			} else {
				viewHolder.layout_comment.setVisibility(View.VISIBLE);
				viewHolder.classroom_comment_h_txt.setText(scb
						.getClassroom_comment_h_txt());
			}

		} catch (Exception e) {
			// Binding stops at the first failing field; fields after it keep the values from the
			// view's previous use, and the row is still returned.
			e.printStackTrace();
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView size;
		TextView nike_name;
		MyTextViewEx classroom_comment_txt;
		ImageView user_photo;
		MyTextViewEx classroom_comment_h_txt;
		ImageView classroom_comment_photo1;
		LinearLayout layout_comment;
		LinearLayout layout_huifu;
		ImageView user_photo_h;
		TextView tv_name_h;
	}
}
