/*
 * Splits PullToRefreshLayout's single OnRefreshListener into separate header (pull-down) and
 * footer (pull-up) listeners. The view registers itself as that listener in its constructor, then
 * forwards onRefresh to the header listener and onLoadMore to the footer listener. Callers end the
 * work with onHeaderRefreshComplete or onFooterRefreshComplete, which report SUCCEED to the
 * layout.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alravo.client.view.pullableview.example.PullToRefreshLayout;

/**
 * 下拉刷新(头部)、上拉加载(底部)的布局，监听分头部和底部两个
 */
public class PullToRefreshView extends PullToRefreshLayout implements PullToRefreshLayout.OnRefreshListener {
	private OnHeaderRefreshListener mHeaderListener;
	private OnFooterRefreshListener mFooterListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Forwarding depends on this registration; calling setOnRefreshListener again with another
		// listener would stop the header and footer listeners from being called.
		setOnRefreshListener(this);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		mHeaderListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		mFooterListener = l;
	}

	public void onHeaderRefreshComplete() {
		refreshFinish(SUCCEED);
	}

	public void onFooterRefreshComplete() {
		loadmoreFinish(SUCCEED);
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout) {
		if (mHeaderListener != null) {
			mHeaderListener.onHeaderRefresh(this);
		} else {
			// With no header listener, the refresh is finished at once rather than left pending.
			onHeaderRefreshComplete();
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout layout) {
		if (mFooterListener != null) {
			mFooterListener.onFooterRefresh(this);
		} else {
			// With no footer listener, loading more is finished at once.
			onFooterRefreshComplete();
		}
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
