/*
 * Wraps one content view with a header tip above it and a footer tip below it, and scrolls the
 * whole layout on a vertical pull to reveal them. The state runs from IDLE to PULL_DOWN or PULL_UP
 * on intercept. A release past the tip height moves it to REFRESHING or LOADING. refreshFinish or
 * loadmoreFinish returns it to IDLE. A pull starts only once a listener is set, and never while a
 * refresh or load is running.
 */
package com.alravo.client.view.pullableview.example;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.view.pullableview.Pullable;

/**
 * 下拉刷新、上拉加载布局。内容是第一个子视图，实现Pullable时按它判断能否拉动。
 */
public class PullToRefreshLayout extends RelativeLayout {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

	private TextView mHeader, mFooter;
	private View mContent;
	private int mTipHeight, mTouchSlop, mState = IDLE;
	private float mDownY;
	private OnRefreshListener mListener;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set before newTip runs, because both tips take this height in their layout params.
		mTipHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = newTip();
		mFooter = newTip();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content is read before the tips are added, so it is the first child from the XML;
		// the tips follow it.
		mContent = getChildCount() > 0 ? getChildAt(0) : null;
		addView(mHeader);
		addView(mFooter);
	}

	private TextView newTip() {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(0xff999999);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mTipHeight));
		return tv;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeader.getParent() == this) {
			// Puts the header just above the visible area and the footer just below it, so they
			// show only when scrolled into view. This runs only after onFinishInflate has added
			// them.
			mHeader.layout(0, -mTipHeight, r - l, 0);
			mFooter.layout(0, b - t, r - l, b - t + mTipHeight);
		}
	}

	protected boolean canPullDown() {
		if (mContent instanceof Pullable) {
			return ((Pullable) mContent).canPullDown();
		}
		// Without a Pullable, missing content counts as pullable; otherwise pulling down works
		// only at the top edge.
		return mContent == null || !mContent.canScrollVertically(-1);
	}

	protected boolean canPullUp() {
		if (mContent instanceof Pullable) {
			return ((Pullable) mContent).canPullUp();
		}
		return mContent == null || !mContent.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// mState >= REFRESHING covers both REFRESHING and LOADING because of their numeric order.
		if (mListener == null || mState >= REFRESHING) {
			return super.onInterceptTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - mDownY;
			// For example, with a 24px slop, moving 30px down while at the top enters PULL_DOWN,
			// and this layout takes the rest of the gesture.
			if (dy > mTouchSlop && canPullDown()) {
				mState = PULL_DOWN;
				return true;
			}
			if (dy < -mTouchSlop && canPullUp()) {
				mState = PULL_UP;
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mState != PULL_DOWN && mState != PULL_UP) {
			return super.onTouchEvent(ev);
		}
		// The pull distance is half the finger travel from the DOWN point, which gives resistance;
		// for example, 240px of travel shows 120px.
		int dy = (int) ((ev.getY() - mDownY) / 2);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mState == PULL_DOWN) {
				// Clamped so that moving back past the start cannot reveal the footer during a
				// pull down.
				dy = Math.max(dy, 0);
				mHeader.setText(dy >= mTipHeight ? "释放立即刷新" : "下拉刷新");
			} else {
				dy = Math.min(dy, 0);
				mFooter.setText(-dy >= mTipHeight ? "释放立即加载" : "上拉加载更多");
			}
			// A negative scroll moves the content down, exposing the header above it.
			scrollTo(0, -dy);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// For example, a 150px tip at density 3 needs 300px of finger travel to trigger a
			// refresh.
			if (mState == PULL_DOWN && dy >= mTipHeight) {
				mState = REFRESHING;
				mHeader.setText("正在刷新...");
				// Keeps the header in view during the refresh until finish scrolls back.
				scrollTo(0, -mTipHeight);
				mListener.onRefresh(this);
			} else if (mState == PULL_UP && -dy >= mTipHeight) {
				mState = LOADING;
				mFooter.setText("正在加载...");
				scrollTo(0, mTipHeight);
				mListener.onLoadMore(this);
			} else {
				mState = IDLE;
				scrollTo(0, 0);
			}
			break;
		}
		return true;
	}

	/** 刷新结束，refreshResult为SUCCEED或FAIL */
	public void refreshFinish(int refreshResult) {
		mHeader.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		finish();
	}

	/** 加载结束，refreshResult为SUCCEED或FAIL */
	public void loadmoreFinish(int refreshResult) {
		mFooter.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
		finish();
	}

	private void finish() {
		// Both finish methods share this reset, which also lets onInterceptTouchEvent start pulls
		// again.
		mState = IDLE;
		scrollTo(0, 0);
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 上拉加载 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
