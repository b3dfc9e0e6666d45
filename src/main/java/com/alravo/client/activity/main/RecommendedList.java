/*
 * Shows a pull-to-refresh list of recommended apps in a RefreshListView with load-more turned off.
 * Tapping a row opens that app's Android address in whatever activity handles an ACTION_VIEW
 * intent, but only when the network check passes. The refresh and load-more listeners only toggle
 * the isLoadMore and isonRefresh flags.
 */
package com.alravo.client.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.RecommendedAdapter;
import com.alravo.client.model.App_recommend;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class RecommendedList extends BaseActivity {
	private RefreshListView lv;
	private Context context;
	private ArrayList<App_recommend> list = new ArrayList<App_recommend>();
	/**
	 * Compared with list.size() in onLoadMore; when they match, load-more is switched off and a
	 * toast says there is no more data.
	 */
	private int count = 0;
	private RecommendedAdapter recommendedAdapter;
	private boolean isLoadMore = false, isonRefresh = true;

	@Override
	protected void setContentView() {
		setContentView(R.layout.recommendedlist);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("精品软件推荐");
		lv = (RefreshListView) findViewById(R.id.browse_list);
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if (list.size() == count) {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				} else {
					isLoadMore = true;
					isonRefresh = false;
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 never maps to an entry, and the other rows are shifted by one:
				// tapping position 3 reads list entry 2.
				if (position > 0) {
					if (NetworkUtil.isNetwork(context)) {
						String url = list.get(position - 1)
								.getApp_recommend_android_url();
						// Add a scheme when the stored address has none
						if (url.indexOf(":") == -1) {
							url = "http://" + url;
						}
						// startActivity throws when no installed activity can handle the URI, so a
						// failure to open shows a toast instead of crashing.
						try {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(context, "无法打开链接",
									Toast.LENGTH_LONG).show();

						}
					} else {
						Toast.makeText(context, "无网络，请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	@Override
	protected void initdata() {

	}

	public void goBack(View v) {
		finish();
	}

}
