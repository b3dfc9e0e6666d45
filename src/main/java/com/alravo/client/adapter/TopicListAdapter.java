/*
 * Lists forum topics with badge icons, a rounded user photo, title, abstract, author, time and
 * counts. Image options are built once in the constructor. getView inflates and caches views on
 * first use and reuses them through the tag. Title and abstract each pass through a My_img task,
 * whose background step returns the text unchanged, so MyTextViewEx.insertGif runs later on the
 * main thread. The holder field is shared and only ever refers to the row being bound.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.model.TopicListItemBean;

import java.util.List;

public class TopicListAdapter extends BaseAdapter{
	private List<TopicListItemBean> list;
	private ViewHolder holder;
	private Context context;
	private DisplayImageOptions optionsUser;
	public TopicListAdapter(Context context, List<TopicListItemBean> list) {
		this.list = list;
		this.context = context;
		 // The userphoto drawable covers loading, failure and an empty address. Images are cached
		 // in memory and on disc and drawn by RoundedBitmapDisplayer with radius 300. The repeated
		 // EXACTLY scale type sets the same value twice.
		 optionsUser = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.userphoto)
        .showImageOnFail(R.drawable.userphoto).imageScaleType(ImageScaleType.EXACTLY)
        .showImageForEmptyUri(R.drawable.userphoto).cacheInMemory(true).cacheOnDisc(true)
        .displayer(new RoundedBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY)
        .build();
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a position.
		return list==null?0:list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_post_bar_list, null);
			holder = new ViewHolder();
			holder.imv_top_icon = (ImageView) convertView.findViewById(R.id.imv_top_icon);
			holder.imv_cream_icon = (ImageView) convertView.findViewById(R.id.imv_cream_icon);
			holder.imv_photo_icon = (ImageView) convertView.findViewById(R.id.imv_photo_icon);
			holder.imv_user_photo = (ImageView) convertView.findViewById(R.id.imv_user_photo);
			holder.tv_title = (MyTextViewEx) convertView.findViewById(R.id.tv_title);
			holder.tv_abstract = (MyTextViewEx) convertView.findViewById(R.id.tv_abstract);
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_look_number = (TextView) convertView.findViewById(R.id.tv_look_number);
			holder.tv_comment_number = (TextView) convertView.findViewById(R.id.tv_comment_number);
			holder.lin_bottom = (LinearLayout) convertView.findViewById(R.id.lin_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TopicListItemBean tlib = list.get(position);
		
		// Each badge shows only for "Y"; the getters' results are compared directly, so they must
		// not be null.
		holder.imv_cream_icon.setVisibility(tlib.getTopicCream().equals("Y")?View.VISIBLE:View.GONE);
		holder.imv_photo_icon.setVisibility(tlib.getTopicPhoto().equals("Y")?View.VISIBLE:View.GONE);
		// This runs after the two lines above, so a top topic shows only the top badge and
		// overrides the cream and photo badges just set.
		if(tlib.getTopicTop().equals("Y")){
			holder.imv_top_icon.setVisibility(View.VISIBLE);
			holder.imv_cream_icon.setVisibility(View.GONE);
			holder.imv_photo_icon.setVisibility(View.GONE);
		}else{
			holder.imv_top_icon.setVisibility(View.GONE);
		}
	     // Uses the application-wide loader with the rounded options built in the constructor.
	     ClientApplication.imageLoader.displayImage(tlib.getUser().getUserPhoto(), holder.imv_user_photo, optionsUser);
	     // A new task is started on each bind; insertGif receives the text in onPostExecute rather
	     // than here.
	     new My_img(holder.tv_title).execute(tlib.getTopicTitle());
	     new My_img(holder.tv_abstract).execute(tlib.getTopicInfo());
		holder.tv_user_name.setText(tlib.getUser().getUserName());
		holder.tv_time.setText(tlib.getTopicTimeStr());
		holder.tv_look_number.setText(tlib.getTopicLook());
		holder.tv_comment_number.setText(tlib.getTopicComment());
		return convertView;
	}
	private class ViewHolder {
		ImageView			imv_top_icon, imv_photo_icon, imv_cream_icon, imv_user_photo;
		MyTextViewEx		tv_title, tv_abstract;
		TextView			tv_user_name, tv_time, tv_look_number, tv_comment_number;
		LinearLayout		lin_bottom;
	}
	/**
	 * With the no-argument constructor tvContent stays null; the adapter only uses the one that
	 * takes a view.
	 */
	public class My_img extends AsyncTask<String, String, String> {
		MyTextViewEx tvContent;
		public My_img() {
			super();
		}
		public My_img(MyTextViewEx tvContent) {
			this.tvContent = tvContent;
		}
		@Override
		protected String doInBackground(String... params) {
			// Only the first argument is used and it is returned unchanged.
			return params[0];
		}
		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so insertGif may touch the view here.
			tvContent.insertGif(result);
			super.onPostExecute(result);
		}
	}
	
}
