/*
 * A full-screen welcome pager without a title bar, over four SplashFragment pages. The order of
 * fragments is the page order. On each page change, the listener uses currentPage to stop the
 * animation of the page being left and start the one of the new page, then records the new index.
 */
package com.alravo.client.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.alravo.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的欢迎页：4 个 SplashFragment，翻页时启停各页动画；第 4 页点击图标进入 MainActivity
 */
public class ViewPagerLodingActivity extends FragmentActivity {
	private ViewPager mViewPager;
	private List<LauncherBaseFragment> fragments = new ArrayList<LauncherBaseFragment>();
	/**
	 * Index of the page whose animation should be running; it starts at 0, the pager's initial
	 * page.
	 */
	private int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_viewpager_loding);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		fragments.add(new SplashFragment1());
		fragments.add(new SplashFragment2());
		fragments.add(new SplashFragment3());
		fragments.add(new SplashFragment4());
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 停止上一页动画，播放当前页动画
				fragments.get(currentPage).stopAnimation();
				// Stop runs before start, so when the same index is passed, that page ends up
				// animating.
				fragments.get(position).startAnimation();
				currentPage = position;
			}
		});
	}
}
