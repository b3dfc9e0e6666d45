/*
 * Builds a settings row from a fixed layout with a left icon, left text, right text, right icon
 * and divider, configured from SettingItem XML attributes. The three-argument constructor reads
 * every attribute into fields. init then inflates the row, pushes each value through the public
 * setters and adds the row as this layout's only child. The setters can change the row later, but
 * they all depend on init having found the child views.
 */
package com.alravo.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.utils.Util;

public class SettingItemView extends LinearLayout {

	private ImageView mIvLeftIcon;
	private TextView mTvLeftText;
	private TextView mTvRightText;
	private ImageView mIvRightIcon;
	private View mDevideLine;
	private String mLeftText;
	private int mLeftTextColor;
	private float mLeftSize;// 默认为-1
	private String styledDividerVisible = "gone";
	private String rightIconVisible;
	private int leftIconId;
	private int rightIconId;
	private String mRightText;
	private int mRightTextColor;
	private float mRightSize;
	private Context context;

	public SettingItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		mLeftSize = -1;
		setOrientation(LinearLayout.VERTICAL);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SettingItem);
		float _defaultDimens;
		int _defaultColor;
		// Outside the layout editor the defaults come from Util (size12 dimension, black text
		// color). In the editor the fixed values 12f and 0 are used instead.
		if (!isInEditMode()) {
			_defaultDimens = Util.getDimens(R.dimen.size12);
			_defaultColor = Util.getColor(R.color.color_text_black);
		} else {
			_defaultDimens = 12f;
			_defaultColor = 0x0;
		}
		// getDimension returns pixels, which is why the size setters use COMPLEX_UNIT_PX.
		mLeftSize = typedArray.getDimension(R.styleable.SettingItem_leftTextSize, _defaultDimens);
		mLeftTextColor = typedArray.getColor(R.styleable.SettingItem_leftTextColor, _defaultColor);
		mLeftText = typedArray.getString(R.styleable.SettingItem_leftText);
		mRightSize = typedArray.getDimension(R.styleable.SettingItem_rightTextSize, _defaultDimens);
		mRightTextColor = typedArray.getColor(R.styleable.SettingItem_rightTextColor, _defaultColor);
		mRightText = typedArray.getString(R.styleable.SettingItem_rightText);
		// A missing icon attribute yields resource id 0.
		leftIconId = typedArray.getResourceId(R.styleable.SettingItem_leftIcon, 0);
		rightIconId = typedArray.getResourceId(R.styleable.SettingItem_rightIcon, 0);
		// These two strings are null when unset, and the visibility setters treat that as empty.
		rightIconVisible = typedArray.getString(R.styleable.SettingItem_rightIconVisible);
		styledDividerVisible = typedArray.getString(R.styleable.SettingItem_styledDividerVisible);
		// The array is recycled only after every attribute is read. init runs afterwards so it
		// sees the parsed values.
		typedArray.recycle();
		init();
	}

	private void init() {
		// 初始化view
		View view = View.inflate(context, R.layout.layout_setting_item, null);
		mIvLeftIcon = (ImageView) view
				.findViewById(R.id.iv_settingitem_lefticon);
		mTvLeftText = (TextView) view
				.findViewById(R.id.tv_settingitem_lefttext);
		mTvRightText = (TextView) view
				.findViewById(R.id.tv_settingitem_righttext);
		mIvRightIcon = (ImageView) view
				.findViewById(R.id.iv_settingitem_righticon);
		mDevideLine = view.findViewById(R.id.iv_settingitem_styledevide);

		setLeftText(mLeftText);
		setLeftSize(mLeftSize);
		setLeftTextColor(mLeftTextColor);
		setRightSize(mRightSize);
		setRightTextColor(mRightTextColor);
		setRightText(mRightText);
		setLeftIconId(leftIconId);
		setRightIconId(rightIconId);
		setRightIconVisible(rightIconVisible);
		setStyledDividerVisible(styledDividerVisible);
		// The inflated row fills this view and replaces any existing children.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		this.removeAllViews();
		this.addView(view);
	}

	public ImageView getLeftIconImageView() {
		return mIvLeftIcon;
	}

	public TextView getLeftTextView() {
		return mTvLeftText;
	}

	public TextView getRightTextView() {
		return mTvRightText;
	}

	public ImageView getRightIconImageView() {
		return mIvRightIcon;
	}

	public View getDevideLine() {
		return mDevideLine;
	}

	public void setRightText(String rightText) {
		// Null or empty text becomes "", so a missing attribute leaves the TextView blank.
		rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
		mTvRightText.setText(rightText);
	}

	public void setLeftText(String leftText) {
		leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
		mTvLeftText.setText(leftText);
	}

	/**
	 * 显示分割线: gone / visible / invisible
	 * 
	 * @param styledDividerVisible
	 */
	public void setStyledDividerVisible(String styledDividerVisible) {
		styledDividerVisible = TextUtils.isEmpty(styledDividerVisible) ? ""
				: styledDividerVisible;
		// Any value other than the three names, including null or empty, hides the divider.
		switch (styledDividerVisible) {
		case "gone":
			mDevideLine.setVisibility(GONE);
			break;
		case "visible":
			mDevideLine.setVisibility(VISIBLE);
			break;
		case "invisible":
			mDevideLine.setVisibility(INVISIBLE);
			break;
		default:
			mDevideLine.setVisibility(GONE);
			break;
		}
	}

	/**
	 * 显示右边的图标: gone / visible / invisible
	 * 
	 * @param rightIconVisible
	 */
	public void setRightIconVisible(String rightIconVisible) {
		rightIconVisible = TextUtils.isEmpty(rightIconVisible) ? ""
				: rightIconVisible;
		// Unlike the divider, an unknown or empty value shows the right icon.
		switch (rightIconVisible) {
		case "gone":
			mIvRightIcon.setVisibility(GONE);
			break;
		case "visible":
			mIvRightIcon.setVisibility(VISIBLE);
			break;
		case "invisible":
			mIvRightIcon.setVisibility(INVISIBLE);
			break;
		default:
			mIvRightIcon.setVisibility(VISIBLE);
			break;
		}

	}

	/**
	 * 右边图片的显示
	 * 
	 * @param resId
	 */
	public void setRightIconId(int resId) {
		// The icon is set as the background, not the image source. A resource id of 0 clears it.
		mIvRightIcon.setBackgroundResource(resId);
	}

	/**
	 * 左边图片的显示
	 * 
	 * @param resId
	 */
	public void setLeftIconId(int resId) {
		mIvLeftIcon.setBackgroundResource(resId);
	}

	public void setRightTextColor(int color) {
		mTvRightText.setTextColor(color);
	}

	public void setRightSize(float size) {
		// size is in pixels, not sp, matching what the constructor reads.
		mTvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setLeftTextColor(int color) {
		mTvLeftText.setTextColor(color);
	}

	public void setLeftSize(float size) {
		mTvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
