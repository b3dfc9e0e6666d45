/*
 * Lists comments, each row showing user name, level, formatted time, optional text and the
 * comment's tags wrapped into rows. getView clears the row's tag container and builds one view per
 * tag. It adds each tag to the current horizontal row while the row's remaining width is at least
 * the tag's measured width; otherwise it starts a new row. The available width is computed once,
 * from the screen width and the container's padding, and then cached for the adapter's lifetime.
 * The holder field carries the current row's container from getView into the width helpers.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.TimeUtil;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The initial empty list is replaced by the constructor argument; getCount treats a null list
	 * as empty.
	 */
	private ArrayList<CommentModel> list = new ArrayList<CommentModel>();
	/**
	 * getReleaseRowLayoutWidth reads holder.childGroupLayout, so getView must assign holder for
	 * the current row before laying out its tags.
	 */
	private ViewHolder holder;
	private ArrayList<View> viewList; // 每一个adapter行 中包含的所有列的集合
	/**
	 * 0 means not yet computed; the first row that lays out tags sets it, and later rows reuse it.
	 */
	private  int avaiableSpaceWidth = 0; // 布局尺寸
	public CommentAdapter(Context context, ArrayList<CommentModel> model) {
		this.context = context;
		list = model;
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
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.commentadapter, null);
			holder = new ViewHolder();
			holder.tv_username=(TextView)convertView.findViewById(R.id.comment_userName);
			holder.tv_level=(TextView)convertView.findViewById(R.id.comment_start);
			holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_comment=(TextView)convertView.findViewById(R.id.content_info);
			holder.childGroupLayout=(LinearLayout)convertView.findViewById(R.id.specialityguide_main_speciality_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_username.setText(list.get(position).getUsername());
		holder.tv_level.setText(list.get(position).getLevel());
		holder.tv_time.setText(TimeUtil.getStringtoDatehh(list.get(position).getTime()));
		// Visibility is set in both branches because a recycled row may have hidden the text for
		// an earlier comment. A null or empty comment hides it.
		if (TextUtils.isEmpty(list.get(position).getComment())) {
			holder.tv_comment.setVisibility(View.GONE);
		}else {
			holder.tv_comment.setVisibility(View.VISIBLE);
			holder.tv_comment.setText(list.get(position).getComment());
		}
		// Removes the tags left by the comment this recycled row showed before; without it, tags
		// from both comments would accumulate.
		holder.childGroupLayout.removeAllViews();
		viewList = new ArrayList<View>();
		// For-each on the result of getTags, so a null tag list throws here.
		for (Tags tags : list.get(position).getTags()) {
			viewList.add(getChildItemView(tags));
		}
		// A first row is always added, even when there are no tags, so the container gains an
		// empty row.
		LinearLayout itemRowLayout = getRowLinearLayout(holder.childGroupLayout);
		for (int i =0; i<viewList.size();i++) {
			View childView = viewList.get(i);
			// 如果当前一行的剩余空间加添加的子view,大于可用的总的空间，重新添加新行
			if(getReleaseRowLayoutWidth(itemRowLayout)>= getViewMeasureWidth(childView)){
				itemRowLayout.addView(childView);
			}else{
				itemRowLayout = getRowLinearLayout(holder.childGroupLayout);
				itemRowLayout.addView(childView);
			}
		}
		
		return convertView;
	}
	
	/**
	 * 添加新行
	 *
	 * @param groupLayout
	 * @return
	 */
	private LinearLayout getRowLinearLayout(LinearLayout groupLayout) {
		// Each row fills the parent's width and wraps its height.
		LinearLayout itemRowLayout = new LinearLayout(context);
		itemRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		groupLayout.addView(itemRowLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		return itemRowLayout;
	}
	
	/**
	 * 获取单个子view
	 *
	 * @param tags
	 * @return
	 */
	private View getChildItemView(Tags tags) {
		      	View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
				TextView title_text = (TextView) childItemView
						.findViewById(R.id.tv);
									title_text
									.setText(tags.getTagContent());
							// The tag text is stored as the view's tag.
							childItemView.setTag(title_text
									.getText()
									.toString());
			
		return childItemView;
	}
	
	/**
	 * 获取当前行剩余宽度
	 *
	 * @param itemRowLayout
	 * @return
	 */ 
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout) {
		// Computed from the current holder's container on first use; later calls reuse it even for
		// other rows.
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = getAvaiableSpaceWidth(holder.childGroupLayout);
		}
		int totalSize = avaiableSpaceWidth;

		// Every child already in the row is measured again on each call, so checking a row's
		// remaining width costs more as the row fills.
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				int childViewWidth = getViewMeasureWidth(itemRowLayout
						.getChildAt(i));
				totalSize -= childViewWidth;
			}
		}
		return totalSize;
	}
	/**
	 * 获取总的可用的距离
	 *
	 * @param view
	 * @return
	 */
	private int getAvaiableSpaceWidth(View view) {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		int screenWidth = context.getResources()
				.getDisplayMetrics().widthPixels;
		// Each horizontal padding is subtracted twice. For example, a 1080 px screen with 15 px
		// left and right padding gives 1080 − 60 = 1020.
		return screenWidth
				- (view.getPaddingLeft() + view.getPaddingRight()) * 2;
	}
	/**
	 * 获取单个 子view宽度
	 *
	 * @param view
	 * @return
	 */
	private int getViewMeasureWidth(View view) {
		// Measuring with UNSPECIFIED in both directions yields the tag's natural width. 10 px is
		// added as spacing, so a tag measuring 120 counts as 130.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		return width + 10;
	}
	class ViewHolder{
		TextView tv_username;
		TextView tv_level;
		TextView tv_time;
		TextView tv_comment;
		LinearLayout childGroupLayout;
	}
}
