/*
 * Text view whose insertGif replaces the text, drawing each known emoji code as an image through
 * FaceConversionUtil, which loads the table on first use.
 */
package com.alravo.client.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 能显示表情的TextView
 */
public class MyTextViewEx extends TextView {

	public MyTextViewEx(Context context) {
		super(context);
	}

	public MyTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 显示文字，其中的表情代码显示为图片 */
	public void insertGif(String text) {
		setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), text));
	}
}
