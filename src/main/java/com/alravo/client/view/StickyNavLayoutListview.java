/*
 * A subclass of StickyNavLayoutClinic that adds only constructors, so its measuring, dragging and
 * title fade are exactly the parent's.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 内容是列表的吸顶布局，行为同StickyNavLayoutClinic
 */
public class StickyNavLayoutListview extends StickyNavLayoutClinic {

	public StickyNavLayoutListview(Context context) {
		super(context);
	}

	public StickyNavLayoutListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
