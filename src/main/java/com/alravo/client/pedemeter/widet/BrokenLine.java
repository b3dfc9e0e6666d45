/*
 * Draws a 24-hour chart of per-hour integer values as a custom View. It draws a grid of evenly
 * spaced vertical lines with top, middle and bottom rules, a cyan polyline scaled so maxnum
 * reaches the plot top, a fading fill under it, and a time label every six hours. Values and scale
 * arrive through the constructor or setProgress, and init must build the paints before onDraw can
 * draw. Each onDraw pass recomputes the column width, then draws the grid, the line and the labels
 * in that order.
 */
package com.alravo.client.pedemeter.widet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import com.alravo.client.pedemeter.tools.DisplayUtil;

import java.util.List;

public class BrokenLine extends View {
	private float dotted_text;
	private List<Integer> hourSteps;
	private Paint paint_date;
	private Paint paint_brokenLine;
	private Paint paint_dottedline;
	private Paint paint_brokenline_big;
	private Path path;
	/**
	 * Pixel spacing between hourly columns, recomputed in onDraw from the current view width.
	 */
	private int width = 0;
	private int marginNum = 25;
	private int fineLineColor = 0x5FAAAAAA;// 浅灰色 线的颜色
	private int blueLineColor = 0xFF00FFFF;// 蓝色 线的颜色
	private int orangeLineColor = 0xFFD56F2B;// 橙色 线的颜色
	private Bitmap bitmap_point;
	private Paint framPanint;
	private float margin_bottom;

	/**
	 * Base unit set to 6 in init; the text size, stroke widths and margin_bottom derive from it.
	 */
	private float tb;
	private int maxnum = 100;

	/**
	 * A zero Maxnum keeps the default of 100.
	 */
	public BrokenLine(Context context, List<Integer> hourSteps, int Maxnum) {
		super(context);
		if (Maxnum != 0) {
			maxnum = Maxnum;
		}
		init(hourSteps);
	}

	public float getDotted_text() {
		return dotted_text;
	}

	public void setDotted_text(float dottedText) {
		dotted_text = dottedText;
	}

	/**
	 * On a null or empty list this returns before creating any paint, so hourSteps and the paints
	 * stay unset.
	 */
	public void init(List<Integer> hourSteps) {
		if (hourSteps == null || hourSteps.size() == 0)
			return;
		this.hourSteps = hourSteps;
		getResources();
		
		
		tb = 6;
		paint_date = new Paint();
		paint_date.setAntiAlias(true);
		paint_date.setStrokeWidth(1);
		paint_date.setTextSize(tb * 1.2f);
		paint_date.setColor(fineLineColor);
		paint_brokenLine = new Paint();
		paint_brokenLine.setStrokeWidth(tb * 0.1f);// 线的粗细
		paint_brokenLine.setColor(blueLineColor);
		paint_brokenLine.setAntiAlias(true);
		paint_dottedline = new Paint();
		paint_brokenLine.setStrokeWidth(1);// 线的粗细
		paint_dottedline.setStyle(Paint.Style.FILL);
		paint_dottedline.setColor(fineLineColor);
		paint_brokenLine.setAntiAlias(true);

		paint_brokenline_big = new Paint();
		paint_brokenline_big.setStrokeWidth(tb * 0.2f);// 线的粗细
		paint_brokenline_big.setColor(fineLineColor);
		paint_brokenline_big.setAntiAlias(true);
		framPanint = new Paint();
		framPanint.setAntiAlias(true);
		framPanint.setStrokeWidth(2.0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.hourSteps == null || hourSteps.size() == 0) {
			return;
		}

		// Integer division: a 1000px view with 50dp of margins at 100px leaves 900px, and 900/24
		// gives 37px per column, so the grid spans 888px.
		width = (int) Math.floor((getWidth() - dp2px(marginNum * 2)) / 24);
		// 48px is reserved below the plot for the hour labels.
		margin_bottom = (8 * tb);
		drawStraightLine(canvas);
		drawBrokenLine(canvas);
		drawDate(canvas);

	}

	/**
	 * Paints are created lazily here when the constructor got no data.
	 */
	public void setProgress(List<Integer> hourSteps, int Maxnum) {
		this.hourSteps = hourSteps;
		if (paint_date == null) {
			init(hourSteps);
		}
		// Here a zero scale falls back to 1000, while the constructor falls back to 100.
		if (Maxnum != 0) {
			maxnum = Maxnum;
		} else {
			maxnum = 1000;
		}
		postInvalidate();
	}

	// 画竖线
	public void drawStraightLine(Canvas canvas) {
		// 画竖直线
		for (int i = 0; i < 25; i++) {
			// The 25 boundaries (i = 0..24) enclose 24 hourly columns, running from the top down
			// to the plot bottom.
			canvas.drawLine(width * i + dp2px(marginNum), 0, width * i
					+ dp2px(marginNum), getHeight() - margin_bottom,
					paint_brokenline_big);
		}
		// 画最底下那一条线
		canvas.drawLine(dp2px(marginNum), getHeight() - margin_bottom, width
				* 24 + dp2px(marginNum), getHeight() - margin_bottom,
				paint_brokenline_big);
		// 画最上面那一条线
		canvas.drawLine(dp2px(marginNum), 0, width * 24 + dp2px(marginNum), 0,
				paint_brokenline_big);
		// 画中间那一条线
		canvas.drawLine(dp2px(marginNum), (getHeight() - margin_bottom) / 2,
				width * 24 + dp2px(marginNum), (getHeight() - margin_bottom) / 2,
				paint_brokenline_big);
	}

	// 折线
	public void drawBrokenLine(Canvas canvas) {
		boolean isNull = false;
		float temp_x = dp2px(marginNum);
		float temp_y = 0;

		// Pixels per unit: with a 348px view (300px plot) and maxnum 1000, base is 0.3, so 500
		// steps land at y = 150, on the middle rule.
		float base = (getHeight() - margin_bottom)
				/ maxnum;

		path = new Path();
		path.moveTo(dp2px(marginNum), getHeight() - margin_bottom);

		// 布局 alpha ： 透明度
		Shader mShader = new LinearGradient(dp2px(marginNum), 0, dp2px(marginNum),
				(getHeight() - margin_bottom), new int[] {
						Color.argb(100, 0, 255, 255),
						Color.argb(100, 0, 255, 255), 
						Color.argb(0, 0, 255, 255) }, null,
				Shader.TileMode.CLAMP);
		// Colors spread evenly because positions is null: semi-opaque cyan at the top and
		// midpoint, transparent at the plot bottom.
		framPanint.setShader(mShader);

		// Each pass joins value i to value i+1, so n values give n-1 segments, and a single value
		// draws nothing.
		for (int i = 0; i < hourSteps.size() - 1; i++) {
			float x = width * i + dp2px(marginNum);
			// base 计算类似于比例
			float y = (getHeight() - margin_bottom) - hourSteps.get(i) * base;
			float x2 = width * (i + 1) + dp2px(marginNum);
			float y2 = (getHeight() - margin_bottom)
					- hourSteps.get(i + 1) * base;
			// These two checks leave x and y as computed and isNull false, so the segment branch
			// below runs on every pass.
			if (!isNull) {
				temp_x = x;
				temp_y = y;
				isNull = true;
			}
			if (isNull) {
				x = temp_x;
				y = temp_y;
				isNull = false;
			}
			paint_date.setColor(orangeLineColor);
			// 显示 上下的Y ：输入量
			if (i == 0) {
				canvas.drawText(String.valueOf(""), x, y, paint_date);
			}
			if (!isNull) {
				canvas.drawText(String.valueOf(""), x2, y2, paint_date);
				canvas.drawLine(x, y, x2, y2, paint_brokenLine);
				path.lineTo(x, y);
				// The fill is drawn once, on the last pair; with exactly two values that pair is i
				// = 0, so no fill appears.
				if(i != 0){
					//上色
					if(i == hourSteps.size()-2){
						// 闭合折线下方区域并填充渐变
						path.lineTo(x2, y2);
						// Dropping to the view bottom and then to x = 0 closes the area under the
						// line, including the bottom margin.
						path.lineTo(x2, getHeight());
						path.lineTo(0, getHeight());
						path.close();
						canvas.drawPath(path, framPanint);
					}
				}
			}
		}
		paint_date.setColor(fineLineColor);
	}

	public void drawDate(Canvas canvas) {
		String[] dates = new String[25];
		for (int i = 0; i <= 24; i++) {
			if (i % 6 == 0) {// 是0，6，12，18，24这些数字。
				// Other slots hold empty strings so the loop below can index every hour.
				dates[i] = String.format("%02d:00", i);
			} else {
				dates[i] = "";
			}
		}
		// 画横向轴坐标
		for (int i = 0; i <= 24; i++) {
			// These settings stay on paint_date afterwards, replacing the text size init gave it.
			paint_date.setStrokeWidth(2);
			paint_date.setTextSize(12);
			// Each label starts 10dp left of its grid line (dp2px(15) against the 25dp margin) and
			// sits halfway down the bottom margin.
			paint_date.setColor(0xFF7D7D7D);
			// 画上下面的数字
			canvas.drawText(dates[i], width * i + dp2px(marginNum - 10),
					getHeight() - margin_bottom / 2, paint_date);
		}

	}

	/**
	 * Delegates to DisplayUtil.dip2px with this view's context; horizontal offsets go through it,
	 * while vertical sizes such as margin_bottom stay raw pixels.
	 */
	private int dp2px(int value) {
		return DisplayUtil.dip2px(this.getContext(), value);
	}

}
