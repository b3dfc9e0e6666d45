/*
 * Fills the encouragement wall with one row per EncouragModel: the user name, the amount with 元,
 * the comment text, and an avatar loaded by the shared ImageLoader with this adapter's own display
 * options. The options object is built once per adapter and reused for every row.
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
import com.alravo.client.model.EncouragModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 送鼓励墙：用户头像、昵称、鼓励金额、鼓励语
 */
public class EncourageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EncouragModel> list = new ArrayList<EncouragModel>();
	/**
	 * my_user_photo shows while loading, after a failed load and when the URL is empty. Results
	 * are cached in memory and on disk, so an avatar seen before can be served from cache.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.my_user_photo)
			.showImageOnFail(R.drawable.my_user_photo)
			.showImageForEmptyUri(R.drawable.my_user_photo)
			.cacheInMemory(true).cacheOnDisk(true).build();

	public EncourageAdapter(Context context, ArrayList<EncouragModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_encourage, null);
			holder = new ViewHolder();
			holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EncouragModel model = list.get(position);
		holder.tv_username.setText(model.getUser_name());
		// The amount is joined as it is, so a value of 5 displays as 5元.
		holder.tv_money.setText(model.getMoney() + "元");
		holder.tv_comment.setText(model.getComment());
		// Universal Image Loader tracks requests per ImageView, so rebinding a recycled view
		// replaces its earlier request instead of painting another user's avatar.
		ImageLoader.getInstance().displayImage(model.getImg_photo(), holder.img_photo, options);
		return convertView;
	}

	class ViewHolder {
		ImageView img_photo;
		TextView tv_username, tv_money, tv_comment;
	}
}
