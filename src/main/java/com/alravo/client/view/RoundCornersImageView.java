/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. The corner
 * radii default to 5 dp and can be set with the roundWidth and roundHeight attributes. onDraw
 * rebuilds the clip path on every draw, so it follows size changes.
 */
package com.alravo.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alravo.client.R;

/**
 * 圆角图片，圆角大小取自roundWidth、roundHeight属性
 */
public class RoundCornersImageView extends ImageView {
	private float roundWidth, roundHeight;
	private final Path mPath = new Path();

	public RoundCornersImageView(Context context) {
		this(context, null);
	}

	public RoundCornersImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 5 dp in pixels; at density 3 this is 15 px.
		float def = 5 * getResources().getDisplayMetrics().density;
		roundWidth = roundHeight = def;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornersImageView);
			roundWidth = a.getDimension(R.styleable.RoundCornersImageView_roundWidth, def);
			roundHeight = a.getDimension(R.styleable.RoundCornersImageView_roundHeight, def);
			// TypedArrays must be recycled after use.
			a.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		// roundWidth is the horizontal corner radius and roundHeight the vertical one.
		mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundWidth, roundHeight, Path.Direction.CW);
		// save and restore limit the clip to the image drawing done by super.onDraw.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
