/*
 * A RefreshListView whose constructor turns refreshing off with setCanRefresh(false), leaving
 * every other inherited behaviour unchanged.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能下拉刷新、只能加载更多的RefreshListView（聊天记录用）
 */
public class UnRefreshListView extends RefreshListView {

	public UnRefreshListView(Context context) {
		this(context, null);
	}

	public UnRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCanRefresh(false);
	}
}
