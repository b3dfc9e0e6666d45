/*
 * Builds a title bar by inflating view_title_bar into itself: a centered title, a left image, a
 * right image and a right text. Each constructor reads the XML attributes into fields first, then
 * init() inflates the layout and applies those fields, so getAttributes must run before init.
 * Clicks are handed to the listener fields, which are read at click time, so listeners may be set
 * at any point after construction. The left image finishes the hosting Activity when no left
 * listener is set.
 */
package com.alravo.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.common.utils.DeviceUtil;
import com.alravo.client.R;

/**
 * 自定义titlebar
 */
public class TitleBar extends LinearLayout {
	/**
	 * Used for inflation and resources, and checked as an Activity before any click is handled.
	 */
	private Context mContext;
	private TextView titleTextView;
	private TextView rightTextView;
	private ImageView leftImgv;
	private ImageView rightImgv;
	private String title;
	private String rightText;
	/**
	 * Holds 0 when the attribute is absent, which selects the default back_arrow drawable in init.
	 */
	private int leftImgvId;
	/**
	 * Pixel margin; it also gates the left padding, which is only applied when this is above 0.
	 */
	private int leftImgvLeftMargin;
	private int leftImgvLeftPadding;
	/**
	 * Holds 0 when absent, which hides the right image entirely.
	 */
	private int rightImgvId;
	private boolean isShowLeftImgv;//是否显示返回键
	/**
	 * 接口回调
	 */
	private OnLeftImgvListener onLeftImgvListener;
	private OnRightImgvListener onRightImgvListener;
	private OnRightTextViewListener onRightTextViewListener;

	public void setOnRightTextViewListener(OnRightTextViewListener onRightTextViewListener) {
		this.onRightTextViewListener = onRightTextViewListener;
	}

	public void setOnLeftImgvListener(OnLeftImgvListener onLeftImgvListener) {
		this.onLeftImgvListener = onLeftImgvListener;
	}

	public void setOnRightImgvListener(OnRightImgvListener onRightImgvListener) {
		this.onRightImgvListener = onRightImgvListener;
	}

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The order matters: init() reads every field that getAttributes fills.
	 */
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		getAttributes(attrs);
		init();
	}

	private void getAttributes(AttributeSet attributeSet) {
		// attrs is null when the view is built from code through the one-argument constructor;
		// each read below then returns its default.
		TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.TitleBarStyle);
		title = typedArray.getString(R.styleable.TitleBarStyle_title_text);
		// title_text wins; titleText is only read when title_text is missing or empty.
		if (TextUtils.isEmpty(title)) {
			title = typedArray.getString(R.styleable.TitleBarStyle_titleText);
		}
		leftImgvId = typedArray.getResourceId(R.styleable.TitleBarStyle_left_imgv, 0);
		// The default of 5 is converted with dip2px here, so it is in pixels like any
		// value given in XML.
		leftImgvLeftPadding = typedArray.getDimensionPixelSize(R.styleable.TitleBarStyle_leftImgvleftPadding, DeviceUtil.dip2px(mContext, 5));
		leftImgvLeftMargin = typedArray.getDimensionPixelSize(R.styleable.TitleBarStyle_leftImgvLeftMargin, 0);
		rightImgvId = typedArray.getResourceId(R.styleable.TitleBarStyle_right_imgv, 0);
		rightText = typedArray.getString(R.styleable.TitleBarStyle_rightTextShow);
		isShowLeftImgv = typedArray.getBoolean(R.styleable.TitleBarStyle_left_imgv_visibility, true);
		// Recycled once all values are copied into fields, so the TypedArray is not used after
		// this.
		typedArray.recycle();
	}

	private void init() {
		// Attaches the inflated children to this bar, so the findViewById calls below search that
		// layout.
		LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this);
		titleTextView = (TextView) findViewById(R.id.title_textview);
		leftImgv = (ImageView) findViewById(R.id.left_imgv);
		rightImgv = (ImageView) findViewById(R.id.share_imgv);
		rightTextView = (TextView) findViewById(R.id.right_tv);
		
		if (rightImgvId != 0) {
			rightImgv.setBackgroundResource(rightImgvId);
			rightImgv.setVisibility(View.VISIBLE);
		} else {
			rightImgv.setVisibility(View.GONE);
		}
		// With no rightTextShow attribute, the right text keeps whatever the layout file sets.
		if (!TextUtils.isEmpty(rightText)) {
			rightTextView.setText(rightText);
		}
		
		if (isShowLeftImgv) {
			leftImgv.setVisibility(View.VISIBLE);
			//左边图标背景
			if (leftImgvId != 0) {
				leftImgv.setBackgroundResource(leftImgvId);
			} else {
				leftImgv.setBackgroundResource(R.drawable.back_arrow);
			}
			// With the default margin of 0, neither margin nor padding is changed. With a margin
			// of 10px and no padding attribute, the image gets a 5dp left padding and a 10px left
			// margin. The cast requires left_imgv to sit inside a RelativeLayout.
			if(leftImgvLeftMargin > 0){
				leftImgv.setPadding(leftImgvLeftPadding, 0, 0, 0);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftImgv.getLayoutParams();
				lp.setMargins(leftImgvLeftMargin, 0, 0, 0);
				leftImgv.setLayoutParams(lp);
			}
		} else {
			leftImgv.setVisibility(View.GONE);
		}
		
		titleTextView.setText(title);
		leftImgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the context is not an Activity, the click does nothing, even when a listener
				// is set.
				if (mContext != null && mContext instanceof Activity) {
					if (onLeftImgvListener == null) {
						((Activity) mContext).finish();
					} else {
						onLeftImgvListener.onLeftClicked();
					}
				}
			}
		});
		rightImgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Without a right image listener, the click does nothing.
				if (mContext != null && mContext instanceof Activity) {
					if (onRightImgvListener != null) {
						onRightImgvListener.onRightClicked();
					} 
				}
			}
		});
		rightTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (mContext != null && mContext instanceof Activity) {
					if (onRightTextViewListener != null) {
						onRightTextViewListener.onClicked();
					} 
				}
			}
		});
	}

	public void setTitleText(String title) {
		titleTextView.setText(title);
	}
	
	public void setTitleText(int titleResId) {
		// An unknown resource id makes getString throw Resources.NotFoundException.
		titleTextView.setText(mContext.getResources().getString(titleResId));
	}
	
	
	public interface OnLeftImgvListener {
		public void onLeftClicked();
	}

	public interface OnRightImgvListener {
		public void onRightClicked();
	}
	public interface OnRightTextViewListener {
		public void onClicked();
	}
	
	/**
	 * 设置右边标题
	 * @param title
	 */
	public void setRightTitleText(String title) {
		if (rightTextView != null){
			rightTextView.setText(title);	
		}	
	}
	
	/**
	 * 设置右边标题
	 * @param titleResId
	 */
	public void setRightTitleText(int titleResId) {
		if (rightTextView != null){
			rightTextView.setText(mContext.getResources().getString(titleResId));	
		}	
	}
	
	/**
	 * 获取右边标题
	 */
	public String getRightTitle() {
		// Trims surrounding whitespace, so " OK " comes back as "OK".
		return (rightTextView != null) ? rightTextView.getText().toString().trim() : null;
	}
	public void hideRightTextView(){
		rightTextView.setVisibility(View.GONE);
	}
	
	public void showRightTextView(){
		rightTextView.setVisibility(View.VISIBLE);
	}

	public TextView getRightTextView(){
		return  rightTextView;
	}
}
