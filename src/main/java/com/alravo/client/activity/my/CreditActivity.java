/*
 * Reuses WebViewActivity and, once its views exist, colors the title bar and the title text from
 * optional extras in any form Color.parseColor accepts, such as #RRGGBB.
 */
package com.alravo.client.activity.my;

import android.graphics.Color;
import android.text.TextUtils;

import com.alravo.client.activity.main.WebViewActivity;

/**
 * 阳光商城：商城网页，extras "url"、标题栏颜色 "navColor" 与标题颜色 "titleColor"
 */
public class CreditActivity extends WebViewActivity {

	@Override
	protected void initView() {
		// super.initView must run first so that titlebarView and mTvTitle are set.
		super.initView();
		String navColor = getIntent().getStringExtra("navColor");
		String titleColor = getIntent().getStringExtra("titleColor");
		if (!TextUtils.isEmpty(navColor)) {
			titlebarView.setBackgroundColor(Color.parseColor(navColor));
		}
		if (!TextUtils.isEmpty(titleColor)) {
			mTvTitle.setTextColor(Color.parseColor(titleColor));
		}
	}
}
