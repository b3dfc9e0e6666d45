/*
 * Adapts RefreshListView to an IXListViewListener interface. The refresh and load-more callbacks
 * are forwarded to one listener, and the stop methods map to the inherited completion calls.
 * Footer visibility is toggled directly on the inherited mFootView.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新、上拉加载的ListView，监听用IXListViewListener
 */
public class XListView extends RefreshListView {

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
		setCanLoadMore(enable);
	}

	/**
	 * Replaces both listeners at once; l must not be null, because each callback calls it without
	 * a check.
	 */
	public void setXListViewListener(final IXListViewListener l) {
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				l.onRefresh();
			}
		});
		setOnLoadListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				l.onLoadMore();
			}
		});
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	public void closeFooter() {
		mFootView.setVisibility(View.GONE);
	}

	public void showFooter() {
		mFootView.setVisibility(View.VISIBLE);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
