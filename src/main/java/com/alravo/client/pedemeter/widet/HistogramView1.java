/*
 * Draws a two-series bar chart on a Canvas: for each item of an AnalyClassModel list it shows an
 * Item_Count bar and an Item_New bar side by side, with grid lines, five y-axis labels, item names
 * under the x axis and a legend. setProgress stores the list, and initProgress rebuilds the label
 * and progress lists, finds the shared maximum and starts a 2-second animation. Each animation
 * frame writes growing values into aniProgress and aniProgress1 and invalidates the view. onDraw
 * then scales each bar's height from those strings against maxValues. The page and pageNum fields
 * pick which slice of the list the rebuild and the animation read.
 */
package com.alravo.client.pedemeter.widet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.alravo.client.R;
import com.alravo.client.model.AnalyClassModel;
import com.alravo.client.pedemeter.tools.DisplayUtil;

import java.util.ArrayList;

/**
 * 自定义柱状分析图
 */
public class HistogramView1 extends View {

	public HistogramView1(Context context) {
		super(context);
		init(context, null);

	}

	public HistogramView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private ArrayList<AnalyClassModel> analist;
	private HistogramAnimation ani;
	private Paint xLinePaint; // 坐标线的画笔
	private Paint hLinePaint; // 横坐标辅助线的画笔
	private Paint titlePaint;
	private Paint paint;
	private ArrayList<String> ySteps; // Y轴刻度文字集合
	private ArrayList<String> xWeeks; // X轴坐标文字集合
	private ArrayList<String> aniProgress; // 动画当前的数值x轴
	/**
	 * Current animated Item_New values, one string per shown item, kept parallel to aniProgress.
	 */
	private ArrayList<String> aniProgress1;
	private Bitmap bitmap;
	private Bitmap bitmap1;
	private Bitmap bitmapleft;
	private Bitmap bitmapright;
	/**
	 * Largest Item_Count or Item_New on the shown page; bar heights and y labels are fractions of
	 * it, and 0 skips the division.
	 */
	private int maxValues = 0;

	/**
	 * Selects which pageNum-sized slice of analist is shown; items are read at index pageNum *
	 * page + i.
	 */
	private int page = 0;
	/**
	 * Items per page; initProgress resets it to the list size, or to 10 for an empty list.
	 */
	private int pageNum = 10;

	private void init(Context context, AttributeSet attrs) {
		ySteps = new ArrayList<String>();
		xWeeks = new ArrayList<String>();
		aniProgress = new ArrayList<String>();
		aniProgress1 = new ArrayList<String>();
		// Placeholder content until setProgress runs: ten labels counting down from 100 in steps
		// of 25 (100, 75, ... -125) and zero progress values.
		for (int i = 0; i < pageNum; i++) {
			ySteps.add((100 - i * 25) + "");
			xWeeks.add((100 - i * 25) + "");
			aniProgress.add("0");
			aniProgress1.add("0");
		}
		ani = new HistogramAnimation();
		ani.setDuration(2000);
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);
		// The bitmaps are stretched into each bar rectangle and legend square; bitmap is the
		// Item_Count series and bitmap1 the Item_New series.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.column1);
		bitmap1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.column2);
		bitmapleft = BitmapFactory.decodeResource(getResources(),
				R.drawable.clinic_monthleft2);
		bitmapright = BitmapFactory.decodeResource(getResources(),
				R.drawable.clinic_monthright2);
	}

	/**
	 *
	 * 设置X坐标的名称
	 * 
	 * @param xWeeks
	 */
	public void setWeekd(ArrayList<String> xWeeks) {
		this.xWeeks = xWeeks;
		postInvalidate();
	}

	/**
	 *
	 * 刷新视图
	 * 
	 * @param text
	 */
	public void setText(int[] text) {
		// The argument is unused; the call only schedules a redraw, and postInvalidate may be
		// called from any thread.
		postInvalidate();
	}

	/**
	 *
	 * 设置柱状图数据列表
	 * 
	 * @param anaList
	 */
	public void setProgress(ArrayList<AnalyClassModel> anaList) {
		analist = anaList;
		initProgress();

	}

	private void initProgress() {
		ySteps = new ArrayList<String>();
		xWeeks = new ArrayList<String>();
		aniProgress = new ArrayList<String>();
		aniProgress1 = new ArrayList<String>();
		maxValues = 0;
		// A non-empty list becomes one page holding all its items, so with page at 0 every item is
		// read; an empty list keeps 10, so the loop runs but adds nothing.
		pageNum = analist.size() > 0 ? analist.size() : 10;
		for (int i = 0; i < pageNum; i++) {
			if (analist.size() > pageNum * page + i) {
				AnalyClassModel analyClassModel = analist.get(pageNum * page
						+ i);
				// Integer.parseInt throws NumberFormatException for a non-numeric value, and that
				// exception propagates out of setProgress.
				int count = Integer.parseInt(analyClassModel.getItem_Count());
				if (count > maxValues) {
					maxValues = count;
				}
				int newCount = Integer.parseInt(analyClassModel.getItem_New());
				if (newCount > maxValues) {
					maxValues = newCount;
				}
				xWeeks.add(analyClassModel.getItem_Name());
				aniProgress.add("0");
				aniProgress1.add("0");
			}
		}
		// Five labels from the top grid line down to the axis, using integer division: a maxValues
		// of 10 gives 10, 7, 5, 2, 0.
		ySteps.add(maxValues + "");
		ySteps.add(maxValues * 3 / 4 + "");
		ySteps.add(maxValues * 1 / 2 + "");
		ySteps.add(maxValues * 1 / 4 + "");
		ySteps.add(0 + "");
		// Starts the animation that fills aniProgress and aniProgress1; until its first frame the
		// bars draw from zero values.
		startAnimation(ani);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// 70dp is reserved below the chart for the x labels and the legend; the x axis sits at
		// 20dp + height.
		int height = getHeight() - dp2px(70);
		// 1.画x轴的坐标线
		canvas.drawLine(dp2px(10), dp2px(20) + height, width - dp2px(10),
				dp2px(20) + height, xLinePaint);
		// 柱状长度
		int leftHeight = height - dp2px(5);
		// Bar bottom, at height + 15dp, lies 5dp above the x axis; a full-scale bar's top is at
		// 20dp, the top grid line.
		int rectHeight = leftHeight + dp2px(20);
		// 2.画顶部平均画一条条水平坐标辅助线
		int hPerHeight = leftHeight / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);
		// Grid lines sit at 20dp + i * hPerHeight for i from 0 to 3, the first at full scale; the
		// x axis stands in for the lowest level.
		for (int i = 0; i < 4; i++) {
			canvas.drawLine(dp2px(10), dp2px(20) + i * hPerHeight,
					width - dp2px(10), dp2px(20) + i * hPerHeight, hLinePaint);
		}
		titlePaint.setTextSize(sp2px(9));
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		// y轴刻度值
		for (int i = 0; i < ySteps.size(); i++) {

			// Each label sits 7dp above its grid line; the five ySteps entries match the four grid
			// lines plus the axis level.
			canvas.drawText(ySteps.get(i), dp2px(10), dp2px(13) + i
					* hPerHeight, titlePaint);

		}
		// 画x轴名称
		int xAxisLength = width - dp2px(20); // x轴长度
		int columCount = xWeeks.size() + 1;
		// The width is split into xWeeks.size() + 1 equal steps and item i starts at (i + 1) *
		// step; for example, 280px and 4 names give a step of 56, so items start at 56, 112, 168
		// and 224.
		int step = xAxisLength / columCount;// 每条柱之间的间距
		for (int i = 0; i < columCount - 1; i++) {
			canvas.drawText(xWeeks.get(i), (i + 1) * step - dp2px(10),
					dp2px(35) + height, titlePaint);
		}

		// 5.画柱状图
		if (aniProgress != null && aniProgress.size() > 0) {
			for (int i = 0; i < aniProgress.size(); i++) {
				int value = Integer.parseInt(aniProgress.get(i));
				int value1 = Integer.parseInt(aniProgress1.get(i));
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);// 设置画笔的样式为填充
				paint.setTextSize(sp2px(10));
				// The colour is reset on each pass because the previous item's second label left
				// the paint red.
				paint.setColor(Color.parseColor("#6DCAEC"));
				Rect rect = new Rect();
				rect.left = (i + 1) * step;
				rect.right = (i + 1) * step + dp2px(15);
				// rh leaves a bar of rectHeight * value / maxValues minus the 20dp top offset:
				// rectHeight 400, maxValues 100 and value 50 give rh 200 and a top at 200 + 20dp.
				int rh = maxValues == 0 ? rectHeight : (int) (rectHeight - rectHeight * ((double) value / maxValues));
				// 默认高度
				if (value != 0 && rectHeight - rh - dp2px(20) < 2) {
					rh = rectHeight - dp2px(21);
				}
				rect.top = rh + dp2px(20);
				rect.bottom = rectHeight;
				Rect rect1 = new Rect();
				// The Item_New bar sits right beside the count bar; each bar is 15dp wide.
				rect1.left = (i + 1) * step + dp2px(15);
				rect1.right = (i + 1) * step + dp2px(30);
				int rh1 = maxValues == 0 ? rectHeight : (int) (rectHeight - rectHeight * ((double) value1 / maxValues));
				// 默认高度
				if (value1 != 0 && rectHeight - rh1 - dp2px(20) < 2) {
					rh1 = rectHeight - dp2px(21);
				}
				rect1.top = rh1 + dp2px(20);
				rect1.bottom = rectHeight;
				try {
					paint.setTextSize(sp2px(10));
					canvas.drawBitmap(bitmap, null, rect, paint);
					// Values are drawn 5dp above each bar top, the count in the bar colour and the
					// new value in red.
					canvas.drawText(aniProgress.get(i), (i + 1) * step,
							rh + dp2px(15), paint);
					canvas.drawBitmap(bitmap1, null, rect1, paint);
					paint.setColor(Color.RED);
					canvas.drawText(aniProgress1.get(i),
							(i + 1) * step + dp2px(15), rh1 + dp2px(15), paint);

				} catch (Exception e) {
				}
				paint.setTextSize(sp2px(15));
			}
		}
		try {
			// 上下分页
			if (analist.size() > pageNum) {
				Rect rectleft = new Rect();
				rectleft.left = width - dp2px(50);
				rectleft.right = width - dp2px(10);
				int rh = rectHeight - rectHeight / 2;
				rectleft.top = rh - dp2px(50);
				rectleft.bottom = rh - dp2px(10);
				canvas.drawBitmap(bitmapleft, null, rectleft, paint);
				Rect rectright = new Rect();
				rectright.left = width - dp2px(50);
				rectright.right = width - dp2px(10);
				rectright.top = rh + dp2px(10);
				rectright.bottom = rh + dp2px(50);
				canvas.drawBitmap(bitmapright, null, rectright, paint);
			}
		} catch (Exception e) {
		}

		// Legend: 5dp squares drawn with the two bar bitmaps, each followed by its series label,
		// 35 to 40dp below the bar bottoms.
		Rect rectblue = new Rect();
		rectblue.left = dp2px(30);
		rectblue.right = dp2px(35);
		rectblue.top = rectHeight + dp2px(35);
		rectblue.bottom = rectHeight + dp2px(40);

		Rect rectyellow = new Rect();
		rectyellow.left = dp2px(80);
		rectyellow.right = dp2px(85);
		rectyellow.top = rectHeight + dp2px(35);
		rectyellow.bottom = rectHeight + dp2px(40);

		canvas.drawBitmap(bitmap, null, rectblue, paint);
		canvas.drawText("签到数", dp2px(40), rectHeight + dp2px(40), titlePaint);
		canvas.drawBitmap(bitmap1, null, rectyellow, paint);
		canvas.drawText("新增数", dp2px(90), rectHeight + dp2px(40), titlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}

	/**
	 * 说明：此类为动画
	 * 
	 */
	private class HistogramAnimation extends Animation {
		/**
		 * Each frame sets the shown values to the model values scaled by the 0 to 1 progress and
		 * truncated to int, and writes exact values at 1. It then invalidates so onDraw repaints.
		 * It reads analist with the same page indices as initProgress, so the lists line up.
		 */
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// interpolatedTime代表动画已经进行到的进度，取值为0-1，初始为0，当动画停止时为1。
			// 一旦interpolatedTime为1了，就执行以下修改count值的代码
			if (interpolatedTime < 1.0f) {
				for (int i = 0; i < pageNum; i++) {
					if (analist.size() > pageNum * page + i) {
						aniProgress
								.set(i,
										(int) (Integer.parseInt(analist.get(
												pageNum * page + i)
												.getItem_Count()) * (interpolatedTime))
												+ "");
						aniProgress1
								.set(i,
										(int) (Integer.parseInt(analist.get(
												pageNum * page + i)
												.getItem_New()) * (interpolatedTime))
												+ "");
					}
				}
			} else {
				for (int i = 0; i < pageNum; i++) {
					if (analist.size() > pageNum * page + i) {
						aniProgress.set(i,
								Integer.parseInt(analist.get(pageNum * page + i)
										.getItem_Count())
										+ "");
						aniProgress1
								.set(i,
										Integer.parseInt(analist.get(
												pageNum * page + i)
												.getItem_New())
												+ "");
					}
				}
			}
			invalidate();
		}
	}

	/**
	 * Converts dp to pixels through DisplayUtil with this view's context; every layout offset in
	 * onDraw goes through it.
	 */
	private int dp2px(int d) {
		return DisplayUtil.dip2px(this.getContext(), d);

	}

	private int sp2px(int d) {
		return DisplayUtil.sp2px(this.getContext(), d);
	}
}
