/*
 * A ListView with a pull-down header for refreshing and a footer for loading more. onTouchEvent
 * moves the header through DONE, PULL, RELEASE and REFRESHING by changing its top padding and
 * calls onRefresh on release; the caller ends the refresh with onRefreshComplete. The footer
 * appears only after setCanLoadMore(true). Reaching the last row while scrolling is idle, or
 * tapping the footer, calls loadMore, which blocks repeats until onLoadMoreComplete. The view
 * stays its own scroll listener and forwards events to the listener the caller sets.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
	/**
	 * Dragging 100 px moves the header 50 px.
	 */
	private static final float RATIO = 2f; // 手指移动距离与头部下拉距离之比

	protected TextView mHeadView, mFootView;
	private LinearLayout mHeadLayout;
	/**
	 * 50 dp in pixels; both tips are this tall, and a pull of this size arms the refresh.
	 */
	private int mHeadHeight;
	private int mState = DONE;
	/**
	 * -1 means no drag start has been recorded.
	 */
	private float mStartY = -1;
	private boolean mCanRefresh = true, mCanLoadMore = false, mLoading = false;
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadListener;
	private OnScrollListener mScrollListener;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeadHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mHeadView = newTip(context);
		mHeadLayout = wrap(mHeadView);
		// A negative top padding equal to the tip height pushes the header out of sight above the
		// list.
		mHeadLayout.setPadding(0, -mHeadHeight, 0, 0);
		mFootView = newTip(context);
		mFootView.setVisibility(View.GONE);
		mFootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// Added as non-selectable, so the header and footer aren't clickable list rows; the footer
		// gets its clicks through its own listener.
		addHeaderView(mHeadLayout, null, false);
		addFooterView(wrap(mFootView), null, false);
		// Calls super because this class overrides setOnScrollListener to store only the caller's
		// listener.
		super.setOnScrollListener(this);
	}

	private TextView newTip(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(0xff999999);
		return tv;
	}

	/** 外面包一层，里面的提示隐藏或上移时整行高度随之变为0 */
	private LinearLayout wrap(TextView tip) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.addView(tip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight));
		return layout;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	/** 有更多数据时显示底部“加载更多” */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		// Turning loading off also clears mLoading, so a stale flag can't block a later load.
		if (!canLoadMore) {
			mLoading = false;
		}
		mFootView.setText("加载更多");
		mFootView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public void onRefreshComplete() {
		setState(DONE);
	}

	public void onLoadMoreComplete() {
		mLoading = false;
		mFootView.setText("加载更多");
	}

	private void loadMore() {
		// Prevents overlapping loads and loading during a refresh.
		if (!mCanLoadMore || mLoading || mState == REFRESHING || mLoadListener == null) {
			return;
		}
		mLoading = true;
		mFootView.setText("正在加载...");
		mLoadListener.onLoadMore();
	}

	private void setState(int state) {
		mState = state;
		switch (state) {
		case DONE:
			// Only DONE and REFRESHING set the padding; PULL and RELEASE change the text while
			// onTouchEvent sets the padding.
			mHeadLayout.setPadding(0, -mHeadHeight, 0, 0);
			mHeadView.setText("下拉刷新");
			break;
		case PULL:
			mHeadView.setText("下拉刷新");
			break;
		case RELEASE:
			mHeadView.setText("松开刷新");
			break;
		case REFRESHING:
			mHeadLayout.setPadding(0, 0, 0, 0);
			mHeadView.setText("正在刷新...");
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When refreshing is disabled, has no listener, or is already running, touches go straight
		// to the ListView.
		if (!mCanRefresh || mRefreshListener == null || mState == REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records a start point only when the first position, the header, is visible.
			mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that begins mid-list can still start a pull once the list reaches the top.
			if (mStartY < 0 && getFirstVisiblePosition() == 0) {
				mStartY = ev.getY();
			}
			if (mStartY >= 0) {
				// A 120 px finger move gives dy 60. With a 100 px header (50 dp at density 2) that
				// is PULL, with top padding -40, so 40 px of the header are still hidden.
				int dy = (int) ((ev.getY() - mStartY) / RATIO);
				// 移动未超过触摸阈值时仍算点击
				if (dy > 0 && ev.getY() - mStartY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					if (mState == DONE) {
						// On the first pull frame the ListView gets ACTION_CANCEL, so it stops
						// treating the gesture as a press or scroll.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
					}
					// A pull of at least the header height arms the refresh.
					setState(dy >= mHeadHeight ? RELEASE : PULL);
					mHeadLayout.setPadding(0, dy - mHeadHeight, 0, 0);
					// Keeps the list pinned to the top while the header grows.
					setSelection(0);
					return true;
				}
				// Moving back up, or within the touch threshold, hides the header again.
				if (mState != DONE) {
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			// Only a release past the threshold starts a refresh; a shorter pull just hides the
			// header.
			if (mState == RELEASE) {
				setState(REFRESHING);
				mRefreshListener.onRefresh();
			} else if (mState == PULL) {
				setState(DONE);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this is true when the footer row is on
		// screen.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
		// Forwarded after any load is triggered, so the caller still sees every scroll event.
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多回调 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
