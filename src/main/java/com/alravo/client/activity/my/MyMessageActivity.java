/*
 * Message center with two ViewPager pages, kept in step with SimpleViewPagerIndicator in both
 * directions. Tapping an indicator title sets the page, and scrolling the pager moves the
 * indicator. Page 0 is SystemMessageFragment and page 1 is PersonalMessageFragment, matched to
 * titles by index. The title-right action is shown at start, and onPageSelected hides it when
 * leaving page 0.
 */
package com.alravo.client.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseFragmentActivity;
import com.alravo.client.R;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统消息与个人消息两页。标题右侧“全部已读”由 SystemMessageFragment 设置点击，只在系统消息页显示
 */
public class MyMessageActivity extends BaseFragmentActivity {
	/**
	 * Public so a fragment can reach it through this activity.
	 */
	public LinearLayout mLlTitleRight;
	private TextView mTvTitleRight;
	private SimpleViewPagerIndicator lin_indicator;
	private ViewPager mPager;
	/**
	 * Order must match fragments: titles[i] labels fragments[i].
	 */
	private String[] titles = { "系统消息", "个人消息" };
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_message);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("消息中心");
		// 须在碎片创建前取得，SystemMessageFragment 在 initView 中读取
		mLlTitleRight = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		mLlTitleRight.setVisibility(View.VISIBLE);
		mTvTitleRight = (TextView) findViewById(R.id.title_right_tv);
		mTvTitleRight.setVisibility(View.VISIBLE);
		mTvTitleRight.setText("全部已读");

		fragments.add(new SystemMessageFragment());
		fragments.add(new PersonalMessageFragment());
		mPager = (ViewPager) findViewById(R.id.vp);
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		lin_indicator.setTitles(titles, getResources().getColor(R.color.titie_bg), new ChatCallback() {
			@Override
			public void onCallback(String chatValue, int chatFlag) {
				// chatFlag is the tapped title's index and serves directly as the page index.
				mPager.setCurrentItem(chatFlag);
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Passing the offset lets the indicator follow the drag between pages; for
				// example, 0.5 is halfway from page 0 to page 1.
				lin_indicator.scroll(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				// Visible only on page 0, the system-message page.
				mLlTitleRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}
}
