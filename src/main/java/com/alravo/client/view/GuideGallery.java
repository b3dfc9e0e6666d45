/*
 * A Gallery in which each fling moves exactly one item: onFling drops the velocity and turns the
 * gesture into a single left or right key press.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 轮播图Gallery：一次滑动只翻一页
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A finger moving right means the previous item, so DPAD_LEFT; if either event is null, it
		// moves right.
		boolean left = e1 != null && e2 != null && e2.getX() > e1.getX();
		onKeyDown(left ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Reports the fling as handled, so Gallery does no fling scroll of its own.
		return true;
	}
}
