/*
 * Links a RadioGroup to a fragment list. The constructor registers itself as the group's listener
 * and checks the starting button. Each change of checked button is mapped from the button's
 * position to a fragment index. showTab then adds that fragment if needed, shows it and hides the
 * others in one transaction. currentTab holds the shown index and starts at -1, so the first
 * showTab always runs; defaultFlg 5 with three fragments falls back to index 0.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部/顶部 RadioGroup 切换碎片：第 i 个 RadioButton 对应第 i 个碎片，显示选中的并隐藏其余的。
 * defaultFlg 为初始选中的下标，小于 0 或越界时选第一个。context 为宿主页面，碎片管理取自 fragmentActivity。
 */
public class FragmentIndex implements RadioGroup.OnCheckedChangeListener {
	private FragmentActivity fragmentActivity;
	private List<Fragment> fragments;
	private int contentId;
	private RadioGroup rgs;
	private int currentTab = -1;

	public FragmentIndex(FragmentActivity fragmentActivity, List<Fragment> fragments, int contentId,
			RadioGroup rgs, Context context, int defaultFlg) {
		this.fragmentActivity = fragmentActivity;
		this.fragments = fragments;
		this.contentId = contentId;
		this.rgs = rgs;
		rgs.setOnCheckedChangeListener(this);
		int index = (defaultFlg < 0 || defaultFlg >= fragments.size()) ? 0 : defaultFlg;
		RadioButton rb = (RadioButton) rgs.getChildAt(index);
		// A button that is already checked fires no change callback, so the tab is shown directly;
		// otherwise setChecked triggers onCheckedChanged.
		if (rb.isChecked()) {
			showTab(index);
		} else {
			rb.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only positions that have both a child and a fragment are searched; an id that matches
		// none of them shows nothing.
		for (int i = 0; i < rgs.getChildCount() && i < fragments.size(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				showTab(i);
				return;
			}
		}
	}

	private void showTab(int index) {
		if (index == currentTab) {
			return;
		}
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = fragments.get(index);
		// A fragment is added only on first display; later calls just show or hide it, so its
		// views and state persist.
		if (!fragment.isAdded()) {
			ft.add(contentId, fragment);
		}
		for (int i = 0; i < fragments.size(); i++) {
			if (i == index) {
				ft.show(fragments.get(i));
			} else if (fragments.get(i).isAdded()) {
				ft.hide(fragments.get(i));
			}
		}
		ft.commit();
		currentTab = index;
	}
}
