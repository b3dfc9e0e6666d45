/*
 * Feeds a caller-supplied fragment list to a ViewPager, one page per element.
 */
package com.alravo.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的Fragment页卡适配器，页卡取自传入的Fragment列表
 */
public class SunFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
	private List<T> fragments;

	public SunFragmentAdapter(FragmentManager fm, List<T> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its manager has no fragment for the position
		// yet.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
