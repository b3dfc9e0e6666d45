/*
 * Builds the emoji panel. The emoji list is cut into pages of 20, each shown as a seven-column
 * grid with a trailing delete cell, and all pages are built up front and kept. One indicator dot
 * per page sits in layoutPoint, and page changes move the highlighted dot. Tapping an emoji
 * inserts it into the edit text; tapping the last cell deletes before the cursor.
 */
package com.alravo.client.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alravo.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：ViewPager每页一个表情格子(最后一格删除)，下方圆点指示页码；点表情插入输入框
 */
public class FaceViewPagerinit {
	private static final int PAGE_SIZE = 20;
	private final Context context;
	private final MyEditTextEx editText;
	private final LinearLayout layoutPoint;
	private final List<ImageView> points = new ArrayList<ImageView>();

	public FaceViewPagerinit(Context context, MyEditTextEx editText, ViewPager viewPager, LinearLayout layoutPoint) {
		this.context = context;
		this.editText = editText;
		this.layoutPoint = layoutPoint;
		List<ChatEmoji> emojis = FaceConversionUtil.getInstace().getEmojis(context);
		final List<View> pages = new ArrayList<View>();
		// Example: 45 emojis give pages of 20, 20 and 5; with no emojis there are no pages and no
		// dots.
		for (int i = 0; i < emojis.size(); i += PAGE_SIZE) {
			pages.add(newPage(emojis.subList(i, Math.min(i + PAGE_SIZE, emojis.size()))));
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are built once and reused, so instantiateItem adds the same view back and
				// destroyItem only detaches it.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		initPoints(pages.size());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPoint(position);
			}
		});
	}

	private View newPage(final List<ChatEmoji> pageEmojis) {
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// One extra cell holds the delete icon, so a full page has 21 cells, three rows of
				// seven.
				return pageEmojis.size() + 1;
			}

			@Override
			public Object getItem(int position) {
				return position < pageEmojis.size() ? pageEmojis.get(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused only if it is an ImageView.
				ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
				int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
				iv.setPadding(pad, pad, pad, pad);
				iv.setImageResource(position < pageEmojis.size() ? pageEmojis.get(position).getId() : R.drawable.face_del_icon);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position past the last emoji can only be the delete cell.
				if (position < pageEmojis.size()) {
					editText.insertIcon(pageEmojis.get(position));
				} else {
					editText.deleteIcon();
				}
			}
		});
		return grid;
	}

	private void initPoints(int count) {
		// Earlier dots are cleared so a second call does not stack them.
		layoutPoint.removeAllViews();
		points.clear();
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not scaled by density.
			lp.leftMargin = lp.rightMargin = 8;
			layoutPoint.addView(point, lp);
			points.add(point);
		}
		// Highlights the first dot to match the pager's start page; with no pages there is nothing
		// to highlight.
		selectPoint(0);
	}

	private void selectPoint(int index) {
		for (int i = 0; i < points.size(); i++) {
			// Only the dot at index is green and the rest gray; an index out of range leaves all
			// gray.
			points.get(i).setImageResource(i == index ? R.drawable.green_point : R.drawable.gray_point);
		}
	}
}
