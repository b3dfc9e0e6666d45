/*
 * Screen and view measurement helpers: dip and pixel conversion by density, a coarse screen-size
 * class, a view's natural width, and horizontal rows inside a vertical group. judgeScreenSize
 * classifies by the static width and height fields rather than reading the display, so those
 * fields must be assigned before it is called.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class UITools {

	public static int width = 0;
	public static int height = 0;
	

	public static int SIZE_UNKNOW = 0;
	public static int SIZE_BIG_800_480 = 1;// WVGA
	public static int SIZE_SUPERBIG_1200_800 = 2;// WSVGA
	public static int SIZE_MID_480_320 = 3;// HVGA
	public static int SIZE_SMALL_320_240 = 4;// QVGA
	
	
	
	/**
	 * 得到屏幕属性
	 * @param cxt
	 * @return
	 */
	public static float getDensity(Context cxt){
		float scale = cxt.getResources().getDisplayMetrics().density;
		return scale;
	} 
	
	public static int convertDiptoPix2(Context cxt,int dip){
		float scale = getDensity(cxt);
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip*scale + 0.5f);
	}
	
	public static int convertPixtoDip2(Context cxt,int pixel){
		float scale = getDensity(cxt);
		// Half a pixel is subtracted before dividing, and the cast truncates: 31 px at density 2.0
		// gives 30.5 / 2 = 15.25, so 15.
		return (int) ((pixel - 0.5f)/scale);
	}

	/**
	 * 屏幕的尺寸_适配
	 *
	 * @param cxt
	 * @param s
	 * @return
	 */
	private static int changeDipToPx(Context cxt, float s) {
		double t = 1.0;
		try {
			t = cxt.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
		}
		// Density is matched exactly. A size of 100 becomes 50 at density 0.75 and 75 at density
		// 1.0, and stays 100 otherwise. If the lookup throws, t stays 1.0 and the 0.75 factor
		// applies.
		if (t == 0.75) {
			return (int) (s * 0.5);
		} else if (t == 1.0) {
			return (int) (s * 0.75);
		}
		return (int) (s);
	}
	
	//整个屏幕计算
		public static int judgeScreenSize(Context cxt){
			//手机屏幕的兼容情况
			double t = 1.0;
			try {
				t = cxt.getResources().getDisplayMetrics().density;
			} catch (Exception e) {
			}
			
			int widthPixels=width;
			int heightPixels=height;
			
			// Checks run in order with exact density equality. At density 1.0, a 480x800 screen
			// matches height >= 800 first and returns SIZE_SUPERBIG_1200_800, not
			// SIZE_BIG_800_480. Density 1.5 and every unmatched case return SIZE_UNKNOW.
			if(cxt.getResources().getDisplayMetrics().density ==1.5){
				

             	} else if(cxt.getResources().getDisplayMetrics().density ==1.0f){
             		if(widthPixels >=800 || heightPixels>=800){//超大屏幕
        				return SIZE_SUPERBIG_1200_800;
        				
        			}else if(widthPixels ==320){//小屏幕
        				return SIZE_SMALL_320_240;
        				
        			}else if(widthPixels==480){
        				return SIZE_BIG_800_480;
        				
        			}
             	}else if(cxt.getResources().getDisplayMetrics().density ==0.75){
             		if(widthPixels ==240){
             			return SIZE_SMALL_320_240;
             			
             		}
             	}
			return SIZE_UNKNOW;
	   }

	/**
	 * 获取某个view的自身尺寸而不是实际上的用户显示区域的尺寸
	 * 
	 * @param view
	 * @return
	 */
	public static int getViewMeasureWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		// Measuring with no size limit gives the view's natural width, to which a fixed 10 px
		// margin is added.
		return width + 10;
	}

	public static int getAvaiableSpaceWidth(Context context, View view) {
		DisplayMetrics metric = new DisplayMetrics();
		int scrrenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Both horizontal paddings are subtracted twice: a 1080 px screen with 16 px padding on
		// each side gives 1080 - 64 = 1016.
		return scrrenWidth
				- (view.getPaddingLeft() + view.getPaddingRight()) * 2;
	}

	/**
	 * 获取一个哦RowLinearLayout
	 * 
	 * @param context
	 * @param groupLayout
	 * @return
	 */
	public static LinearLayout getRowLinearLayout(Context context, LinearLayout groupLayout) {
		LinearLayout itemRowLayout = new LinearLayout(context);
		itemRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		groupLayout.addView(itemRowLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return itemRowLayout;
	}

}
