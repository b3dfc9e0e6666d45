/*
 * Shows the user's questions in two fragment pages: index 0 holds in-progress questions and index
 * 1 holds finished ones. A SunFragmentAdapter backs the pages, and a SimpleViewPagerIndicator
 * drives them. Tapping a tab moves the pager, and swiping moves the indicator. The right title
 * button opens MyAttentionedDocListActivity. Data loading happens in the fragments, not in this
 * activity.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.adapter.MyQuesAdapter;
import com.alravo.client.adapter.SunFragmentAdapter;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/***
 *我的问题列表
 *
 */
public class MyQuestionListActivity extends FragmentActivity {
	private Context context;
	private TextView title_right_tv;
	private LinearLayout title_right_tv_lin;
	private MyQuesAdapter mMyQuesAdapter;
	private ViewPager mPager;// 页卡内容
	private int currentIndex;// 当前页的索引
	private SimpleViewPagerIndicator lin_indicator;
	private SunFragmentAdapter<QueListFragment> sunFragmentAdapter;
	private List<QueListFragment> fragmentsList;
	/**
	 * The order must match the newInstance indices below, because the indicator passes the tab
	 * index straight to the pager.
	 */
	private String[] titles = { "进行中", "已完结" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myquestionlist);
		context = this;
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText("已关注医生");
		mPager = (ViewPager) findViewById(R.id.vp);
		fragmentsList = new ArrayList<QueListFragment>();
		// The argument is the page index, which must line up with the titles order.
		fragmentsList.add(QueListFragment.newInstance(0));
		fragmentsList.add(QueListFragment.newInstance(1));
		sunFragmentAdapter = new SunFragmentAdapter<QueListFragment>(
				getSupportFragmentManager(), fragmentsList);
		mPager.setAdapter(sunFragmentAdapter);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// rebuild them.
		mPager.setOffscreenPageLimit(2);

		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		lin_indicator.setTitles(titles,
				getResources().getColor(R.color.titie_bg),
				new ChatCallback() {
					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						// The tapped tab index becomes the pager position.
						mPager.setCurrentItem(PchatFlg);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void goBack(View v) {
		finish();
	}

	public void goRight(View v) {
		// Opens the list of doctors the user follows.
		startActivity(new Intent(context, MyAttentionedDocListActivity.class));

	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			currentIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Moves the indicator with the swipe offset so the tabs track the pages.
			lin_indicator.scroll(arg0, arg1);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
