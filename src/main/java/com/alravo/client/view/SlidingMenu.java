/*
 * A FrameLayout with only the two standard constructors; it adds no behaviour, so it lays out its
 * children as a plain FrameLayout does.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 侧滑菜单容器。只被SlidingActivityBase.getSlidingMenu()当作返回类型引用，没有调用方用到它的方法。
 */
public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
