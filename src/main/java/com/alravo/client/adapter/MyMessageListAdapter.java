/*
 * Renders MessageBean items as rows with a title, a body, a creation time and an unread dot.
 * getView recycles rows through a ViewHolder in the view tag and rewrites every field, including
 * the dot's visibility, so a reused row never keeps the previous message's state. The fields are
 * protected so that PersonalMessageListAdapter can reuse them.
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
import com.alravo.client.model.MessageBean;
import com.alravo.client.utils.TimeUtil;

import java.util.ArrayList;

/**
 * 系统消息列表：标题、内容、时间，未读消息显示红点
 */
public class MyMessageListAdapter extends BaseAdapter {
	protected Context context;
	protected ArrayList<MessageBean> list = new ArrayList<MessageBean>();

	public MyMessageListAdapter(Context context, ArrayList<MessageBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iv_msg_dot = (ImageView) convertView.findViewById(R.id.iv_msg_dot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any isRead value other than "1", null included, leaves the red dot visible.
		MessageBean msg = list.get(position);
		holder.tv_title.setText(msg.title);
		// The body shows text when it is non-empty and falls back to description when text is null
		// or empty.
		holder.tv_content.setText(TextUtils.isEmpty(msg.text) ? msg.description : msg.text);
		// The raw createTime string is passed through TimeUtil.getStringtoDatehh for display.
		holder.tv_time.setText(TimeUtil.getStringtoDatehh(msg.createTime));
		// isRead为"1"表示已读
		holder.iv_msg_dot.setVisibility("1".equals(msg.isRead) ? View.GONE : View.VISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title, tv_content, tv_time;
		ImageView iv_msg_dot;
	}
}
