/*
 * Adapts the timeview wheel to this package's interfaces. setAdapter wraps a citypicker adapter in
 * a timeview adapter that forwards each call, and addChangingListener wraps the listener so it
 * receives this subclass instead of the base wheel type.
 */
package com.alravo.client.citypicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 城市选择用的滚轮：即timeview的滚轮，另收本包的文字适配器和变化监听
 */
public class WheelView extends com.alravo.client.timeview.WheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final WheelAdapter adapter) {
		super.setAdapter(new com.alravo.client.timeview.WheelAdapter() {
			@Override
			public int getItemsCount() {
				return adapter.getItemsCount();
			}

			@Override
			public String getItem(int index) {
				return adapter.getItem(index);
			}

			@Override
			public int getMaximumLength() {
				return adapter.getMaximumLength();
			}
		});
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		super.addChangingListener(new com.alravo.client.timeview.OnWheelChangedListener() {
			@Override
			public void onChanged(com.alravo.client.timeview.WheelView wheel, int oldValue, int newValue) {
				// WheelView.this is passed instead of wheel so the listener gets the citypicker
				// type; both are the same object.
				listener.onChanged(WheelView.this, oldValue, newValue);
			}
		});
	}
}
