/*
 * Draws an on/off toggle as a pill-shaped track with a white knob at one end, taking its colour,
 * shadow and initial state from XML attributes. Every click passes through performClick, which
 * flips isOpened before the listeners run, so an OnClickListener reading isOpened sees the new
 * state.
 */
package com.alravo.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alravo.client.R;

/**
 * 开关，点击时先切换状态再回调OnClickListener
 */
public class SwitchView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int primaryColor = 0xff53d769, offColor = 0xffe3e3e3;
	private boolean hasShadow = true;
	private boolean isOpened;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
			primaryColor = a.getColor(R.styleable.SwitchView_primaryColor, primaryColor);
			hasShadow = a.getBoolean(R.styleable.SwitchView_hasShadow, hasShadow);
			isOpened = a.getBoolean(R.styleable.SwitchView_isOpened, false);
			a.recycle();
		}
		// Makes the view clickable, so taps reach performClick.
		setClickable(true);
	}

	public boolean isOpened() {
		return isOpened;
	}

	public void setOpened(boolean opened) {
		isOpened = opened;
		invalidate();
	}

	@Override
	public boolean performClick() {
		setOpened(!isOpened);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// The default size is 51x31dp; resolveSize honours an exact spec, or an at-most spec
		// smaller than the default.
		setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height; it gives fully rounded ends and also places the knob centre r away
		// from either edge.
		float w = getWidth(), h = getHeight(), r = h / 2;
		mPaint.setColor(isOpened ? primaryColor : offColor);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, mPaint);
		float cx = isOpened ? w - r : r;
		if (hasShadow) {
			mPaint.setColor(0x33000000);
			// The shadow sits 1px lower and has a 1px larger radius than the knob drawn on top of
			// it.
			canvas.drawCircle(cx, r + 1, r - 2, mPaint);
		}
		mPaint.setColor(0xffffffff);
		canvas.drawCircle(cx, r, r - 3, mPaint);
	}
}
