/*
 * Binds Doctor_Comment records to rows showing the commenter, a satisfaction label, the time and
 * the comment text. getStarText turns the star string into a label and passes any other value
 * through unchanged. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Doctor_Comment;

import java.util.ArrayList;

/**
 * 医生评价列表：评论人、评价等级、时间、内容
 */
public class ClinicDetailsCommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Doctor_Comment> list = new ArrayList<Doctor_Comment>();

	public ClinicDetailsCommentAdapter(Context context, ArrayList<Doctor_Comment> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_details_comment, null);
			holder = new ViewHolder();
			// The holder field names differ from the view ids: tv_level is comment_start and
			// tv_comment is content_info.
			holder.tv_username = (TextView) convertView.findViewById(R.id.comment_userName);
			holder.tv_level = (TextView) convertView.findViewById(R.id.comment_start);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.content_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Doctor_Comment comment = list.get(position);
		holder.tv_username.setText(comment.getUser_name());
		// The rating column shows a word label rather than stars.
		holder.tv_level.setText(getStarText(comment.getDoctor_comment_star()));
		holder.tv_time.setText(comment.getDoctor_comment_time());
		holder.tv_comment.setText(comment.getDocror_comment());
		return convertView;
	}

	/**
	 * 评分："5"很满意 "3"满意 "1"不满意
	 */
	private String getStarText(String star) {
		if ("5".equals(star)) {
			return "很满意";
		} else if ("3".equals(star)) {
			return "满意";
		} else if ("1".equals(star)) {
			return "不满意";
		}
		// Values that are not mapped come back unchanged, so "4" is shown as "4" and a null leaves
		// the text empty.
		return star;
	}

	class ViewHolder {
		TextView tv_username, tv_level, tv_time, tv_comment;
	}
}
