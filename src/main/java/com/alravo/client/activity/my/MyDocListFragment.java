/*
 * Shows a list with a notice area: it inflates the layout in onActivityCreated, binds the list and
 * notice views with load-more turned off, and does no data loading or click handling.
 */
package com.alravo.client.activity.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseFragement;
import com.alravo.client.R;
import com.alravo.client.view.RefreshListView;

public class MyDocListFragment extends BaseFragement{
	/*chat*/
	private RefreshListView listview;
	private LinearLayout ll_notice;
	private TextView tv_notice;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is set once the host activity exists, before the base class binds the views.
		setContentView(R.layout.fragment_my_doc_list);
	}

	@Override
	protected void initView() {
		listview = (RefreshListView) findViewById(R.id.lv);
		// Load-more is off, so the list shows only what it is given.
		listview.setCanLoadMore(false);
		ll_notice = (LinearLayout) findViewById(R.id.ll_notice);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
	}

	@Override
	protected void initdata() {
		
	}

	@Override
	protected void setOnClickListener() {
		
	}
}
