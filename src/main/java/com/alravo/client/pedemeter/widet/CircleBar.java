package com.alravo.client.pedemeter.widet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alravo.client.pedemeter.tools.DisplayUtil;

/**
 * 计步圆环：按今日步数占目标(10000步)的比例画弧，中间显示步数
 */
public class CircleBar extends View {
	/** type 1：步数 */
	public static final int TYPE_STEP = 1;
	private static final int TARGET = 10000;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private int type = TYPE_STEP;

	public CircleBar(Context context) {
		this(context, null);
	}

	public CircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(DisplayUtil.dip2px(context, 10));
		ringPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0xff333333);
		textPaint.setTextSize(DisplayUtil.sp2px(context, 30));
	}

	public void setProgress(int progress, int type) {
		this.progress = progress;
		this.type = type;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = resolveSize(DisplayUtil.dip2px(getContext(), 200), widthMeasureSpec);
		setMeasuredDimension(size, resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = ringPaint.getStrokeWidth() / 2;
		float d = Math.min(getWidth(), getHeight());
		oval.set((getWidth() - d) / 2 + half, (getHeight() - d) / 2 + half, (getWidth() + d) / 2 - half,
				(getHeight() + d) / 2 - half);
		ringPaint.setColor(0xffe5e5e5);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(0xff39b3a5);
		canvas.drawArc(oval, -90, 360f * Math.min(progress, TARGET) / TARGET, false, ringPaint);
		String text = type == TYPE_STEP ? progress + "步" : String.valueOf(progress);
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
