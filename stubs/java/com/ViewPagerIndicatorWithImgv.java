// Stand-in for the ViewPager tab indicator widget: a row of tabs, one per patient (its user name),
// the current page's tab highlighted; a tap opens that page, and page changes go on to the listener.
package com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.model.PatientEntity;

import java.util.List;

public class ViewPagerIndicatorWithImgv extends LinearLayout {
	public interface PageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private ViewPager viewPager;
	private PageChangeListener listener;

	public ViewPagerIndicatorWithImgv(Context context) {
		this(context, null);
	}

	public ViewPagerIndicatorWithImgv(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	public void setViewPager(ViewPager pager, int position) {
		viewPager = pager;
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int p, float offset, int offsetPixels) {
				if (listener != null) listener.onPageScrolled(p, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int p) {
				highlight(p);
				if (listener != null) listener.onPageSelected(p);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (listener != null) listener.onPageScrollStateChanged(state);
			}
		});
		pager.setCurrentItem(position);
		highlight(position);
	}

	public void setTabItemTitles(List<PatientEntity> patients) {
		removeAllViews();
		if (patients == null) return;
		for (int i = 0; i < patients.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(patients.get(i).username);
			tab.setGravity(Gravity.CENTER);
			int side = (int) (8 * getResources().getDisplayMetrics().density);
			tab.setPadding(side, 0, side, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (viewPager != null) viewPager.setCurrentItem(index);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
	}

	private void highlight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
			tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
