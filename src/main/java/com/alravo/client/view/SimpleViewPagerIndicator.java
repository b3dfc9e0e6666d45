/*
 * Draws a row of equal-width tab titles with an underline segment that follows a pager's scroll
 * position. updateIndicatorData rebuilds one weighted TextView per title and recolours the
 * selected one. scroll is fed from a page-scroll callback: it moves mTranslationX, re-selects the
 * nearer tab and invalidates. dispatchDraw then paints the line after the children, so it sits on
 * top of them. A tap on a title reports the title and its index through the stored callback.
 */
package com.alravo.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.interfaces.ChatCallback;

/**
 * ViewPager顶部的标题栏，下方指示线随页面滑动
 */
public class SimpleViewPagerIndicator extends LinearLayout {
	private static final int COLOR_NORMAL = 0xff666666;
	/**
	 * Starts empty, so scroll and dispatchDraw return early until titles have been set.
	 */
	private String[] mTitles = new String[0];
	private int mColor = 0xff39b3a5;
	private int mSelected = 0;
	private float mTranslationX;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ChatCallback mCallback;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		// The stroke is 3dp, for example 9px at density 3.
		mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	/** 设置标题、选中颜色和点击回调(回调参数：标题, 位置) */
	public void setTitles(String[] titles, int color, ChatCallback callback) {
		mCallback = callback;
		updateIndicatorData(titles, color);
	}

	public void updateIndicatorData(String[] titles, int color) {
		mTitles = titles;
		mColor = color;
		mPaint.setColor(color);
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			final int index = i;
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(titles[i]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCallback != null) {
						// The title is looked up in the current mTitles array at click time, not
						// taken from the array the view was built from.
						mCallback.onCallback(mTitles[index], index);
					}
				}
			});
			// Width 0 with weight 1 splits the row evenly among all the titles.
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Keeps the previous selection but clamps it to the last index, or to 0 when there are no
		// titles; for example, selection 4 with 3 titles becomes 2.
		select(Math.min(mSelected, Math.max(titles.length - 1, 0)));
	}

	private void select(int position) {
		mSelected = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? mColor : COLOR_NORMAL);
		}
	}

	/** ViewPager的onPageScrolled里调用 */
	public void scroll(int position, float offset) {
		if (mTitles.length == 0) {
			return;
		}
		// The tab width (getWidth()/length is integer division) is multiplied by the fractional
		// page. For example, width 1080 with 3 titles at position 1 and offset 0.5 gives 360 * 1.5
		// = 540.
		mTranslationX = getWidth() / mTitles.length * (position + offset);
		// The highlight moves to the next tab once more than half of it has scrolled into view.
		select(offset > 0.5f ? position + 1 : position);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mTitles.length == 0) {
			return;
		}
		float y = getHeight() - mPaint.getStrokeWidth() / 2;
		// The line is exactly one tab wide, starts at mTranslationX, and is drawn half a stroke
		// above the bottom edge so it is not clipped.
		canvas.drawLine(mTranslationX, y, mTranslationX + getWidth() / mTitles.length, y, mPaint);
	}
}
