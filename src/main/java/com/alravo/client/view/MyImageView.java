/*
 * An ImageView whose clicks go to an OnViewClick with no arguments, set through setOnClickIntent.
 */
package com.alravo.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 点击时回调OnViewClick的ImageView
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any click listener set earlier; click is called without a null check.
	 */
	public void setOnClickIntent(final OnViewClick click) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click.onClick();
			}
		});
	}

	public interface OnViewClick {
		void onClick();
	}
}
