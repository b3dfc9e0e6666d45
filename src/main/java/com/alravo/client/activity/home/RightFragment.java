/*
 * Fragment whose hooks do nothing: the view, click and logic setup methods are empty, and
 * setConentView returns the inherited view field without inflating a layout.
 */
package com.alravo.client.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alravo.client.BaseFragment;

public class RightFragment extends BaseFragment {

	public RightFragment() {
	}

	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return view;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
	}

}
