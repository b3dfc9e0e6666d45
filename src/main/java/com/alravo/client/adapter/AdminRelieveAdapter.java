/*
 * Binds AdminClosureCls records to rows showing the photo, nickname, ban duration, reason and ban
 * time. The row at selectposition gets a check mark. The owner picks a row by setting
 * selectposition and calling notifyDataSetChanged, and getView then redraws every row's check
 * state. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.AdminClosureCls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 友美圈管理中心封禁用户列表，选中一个用户后可以解封
 * row_nm：用户昵称  row_time：封禁时长  row_reason：封禁事由  row_dt：封禁时间
 */
public class AdminRelieveAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list and keeps that reference, so rows the
	 * caller adds appear after notifyDataSetChanged.
	 */
	private ArrayList<AdminClosureCls> list = new ArrayList<AdminClosureCls>();
	/**
	 * 默认选中第一个用户
	 */
	public int selectposition = 0;

	public AdminRelieveAdapter(Context context, ArrayList<AdminClosureCls> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
		ViewHolder viewHolder;
		// findViewById runs once per inflated row, and recycled rows reuse the holder stored in
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.admin_relieveitem, null);
			viewHolder.row_photo = (ImageView) convertView.findViewById(R.id.row_photo);
			viewHolder.row_nm = (TextView) convertView.findViewById(R.id.row_nm);
			viewHolder.row_time = (TextView) convertView.findViewById(R.id.row_time);
			viewHolder.row_reason = (TextView) convertView.findViewById(R.id.row_reason);
			viewHolder.row_dt = (TextView) convertView.findViewById(R.id.row_dt);
			viewHolder.row_check = (TextView) convertView.findViewById(R.id.row_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AdminClosureCls cls = list.get(position);
		viewHolder.row_nm.setText(cls.getNike_name());
		viewHolder.row_time.setText(cls.getGag_time_title());
		viewHolder.row_reason.setText(cls.getGag_txt_title());
		viewHolder.row_dt.setText(cls.getGag_insert_time());
		// Photos load through the ImageLoader singleton, which has to be configured before the
		// first row is drawn.
		ImageLoader.getInstance().displayImage(cls.getUser_photo(), viewHolder.row_photo);
		// Both states are set on every call because a recycled row may still carry the other
		// drawable.
		viewHolder.row_check.setBackgroundResource(position == selectposition
				? R.drawable.admincenter12 : R.drawable.admincenter11);
		return convertView;
	}

	class ViewHolder {
		ImageView row_photo;
		TextView row_nm;
		TextView row_time;
		TextView row_reason;
		TextView row_dt;
		TextView row_check;
	}
}
