/*
 * Shows a bottom-styled dialog with one non-cyclic WheelView fed values from 1 to 24, plus a sure
 * button and a cancel button. onCreate sets the content, looks up views, fills data and wires
 * clicks, in that order. Subclasses can override setContentView, initdata and the two button
 * hooks, but a replacement layout must keep the same view ids.
 */
package com.alravo.client.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.timeview.NumericWheelAdapter;
import com.alravo.client.timeview.WheelView;

/**
 * 选择时间Dialog
 */
public class WheelViewDialog extends Dialog implements View.OnClickListener {


	protected Button mBtSure;
	protected Button mBtCancle;
	protected Context mContext;
	protected WheelView time01;
	protected TextView mTvTitle;

	public WheelViewDialog(Context context) {
		super(context, R.style.BottomDialogStyle);
		this.mContext = context;
		init();
	}

	public void init() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView, because findViewById needs the layout in place.
		setContentView();
		initView();
		initdata();

		setOnClickListener();
	}

	protected void setContentView() {
		setContentView(R.layout.wheel_view_dialog_layout);
	}

	private void initView() {
		time01 = (WheelView) findViewById(R.id.time01);
		mTvTitle = (TextView) findViewById(R.id.txt_title);
		mBtSure = (Button) findViewById(R.id.btn_datetime_sure);
		mBtCancle = (Button) findViewById(R.id.btn_datetime_cancel);
		// Scrolling stops at 1 and 24 instead of wrapping around.
		time01.setCyclic(false);//设置为不可循环滚动
	}

	protected void initdata() {

		time01.setAdapter(new NumericWheelAdapter(1, 24));
	}

	protected void setOnClickListener() {
		mBtSure.setOnClickListener(this);
		mBtCancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through without effect.
		switch (v.getId()) {
		case R.id.btn_datetime_sure:
			onButtonSure();
			break;
		case R.id.btn_datetime_cancel:
			onButtonCancle();
			break;
		}
	}

	protected void onButtonCancle() {

	}

	protected void onButtonSure() {

	}

}
