/*
 * A vertical layout that scrolls itself as a whole. The first child slides up under an optional
 * overlay title, the second stays pinned, and the last fills the remaining height.
 * onInterceptTouchEvent claims vertical drags only while the header can still move, and
 * onTouchEvent turns them into scrollBy. scrollTo clamps the offset and fades the title
 * background. At least three children are needed; with fewer, maxScroll is 0 and nothing moves.
 */
package com.alravo.client.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 顶部视图可上滑隐藏、导航栏(第二个子视图)吸顶的布局；最后一个子视图是内容(ViewPager等)
 */
public class StickyNavLayoutClinic extends LinearLayout {
	/** 盖在上面的标题栏，吸顶时停在它下方，背景随滑动渐显 */
	public View mTitle;
	private int mTouchSlop;
	private float mLastY;
	private boolean mDragging;

	public StickyNavLayoutClinic(Context context) {
		this(context, null);
	}

	public StickyNavLayoutClinic(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Zero while mTitle is unset, so without a title the header can scroll away its full height.
	 */
	private int titleHeight() {
		return mTitle == null ? 0 : mTitle.getMeasuredHeight();
	}

	/** 顶部视图能滑走的最大距离 */
	private int maxScroll() {
		// For example, a 600px header under a 150px title gives 450, so the header stops with the
		// title covering its last 150px.
		return getChildCount() < 3 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - titleHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() < 3) {
			return;
		}
		View content = getChildAt(getChildCount() - 1);
		// This is the height left after the pinned nav and the title, so once the header is gone
		// the nav and content fill the view exactly; for example, 1920 - 120 - 150 = 1650.
		int height = getMeasuredHeight() - getChildAt(1).getMeasuredHeight() - titleHeight();
		content.getLayoutParams().height = height;
		// Clamped at 0 because a MeasureSpec cannot carry a negative size.
		content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mLastY;
			if (Math.abs(dy) > mTouchSlop) {
				// An upward drag is taken while the header is not fully hidden. A downward drag is
				// taken only when the header is partly hidden and the inner content is already at
				// its top, so the inner list scrolls first.
				if ((dy < 0 && getScrollY() < maxScroll())
						|| (dy > 0 && getScrollY() > 0 && !contentCanScrollUp(getChildAt(getChildCount() - 1)))) {
					mDragging = true;
					// Resets the reference point, so the first scrollBy in onTouchEvent starts
					// here instead of jumping by the slop.
					mLastY = ev.getY();
					return true;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			// Returning true on DOWN keeps the following MOVE events coming here when no child
			// took the touch.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mLastY;
			if (!mDragging && Math.abs(dy) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				// A finger moving up gives a negative dy and scrolls the content up; scrollTo
				// clamps the result.
				scrollBy(0, (int) -dy);
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Every scroll path, scrollBy included, passes through here, so the offset always stays
		// within 0..maxScroll.
		y = Math.max(0, Math.min(y, maxScroll()));
		super.scrollTo(x, y);
		if (mTitle != null && mTitle.getBackground() != null && maxScroll() > 0) {
			// mutate keeps the alpha change off other users of the same drawable state. Alpha runs
			// from 0 to 255; for example, y 225 of 450 gives 127.
			mTitle.getBackground().mutate().setAlpha(255 * y / maxScroll());
		}
	}

	/** 当前显示的列表(或ScrollView、WebView)是否还能往上滚 */
	private boolean contentCanScrollUp(View v) {
		// Hidden or off-screen views, such as pager pages that are not current, count as unable to
		// scroll.
		if (v == null || !v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return false;
		}
		if (v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
			return v.canScrollVertically(-1);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// A depth-first search: any visible descendant that can still scroll up is enough to
			// return true.
			for (int i = 0; i < g.getChildCount(); i++) {
				if (contentCanScrollUp(g.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
