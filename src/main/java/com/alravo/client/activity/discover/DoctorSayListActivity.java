/*
 * Shows a paged list of doctor-say items fetched by POST, with pull-to-refresh and load-more on a
 * RefreshListView. getFamousList sends the page number with a fixed page size, and the base class
 * delivers each reply to onSucess, onFailure or onError. isLoadMore decides whether a parsed page
 * is appended to doctorlist or replaces it, while currentPage and pageCount decide whether more
 * pages may be requested. loadFailed undoes the page step of a failed load-more so a later pull
 * retries the same page.
 */
package com.alravo.client.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.adapter.FamousDoctorAdpter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.FamousDoctorBean;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 阳光名医说
 */
public class DoctorSayListActivity extends SunBaseActivity {
	private TextView mTvTitle;
	private RefreshListView listView;
	private ArrayList<FamousDoctorBean> doctorlist;
	private FamousDoctorAdpter adapter;
	/**
	 * Starts true, so the first reply appends into the empty list; refresh sets it false so its
	 * reply replaces the list instead.
	 */
	private boolean isLoadMore = true;
	/**
	 * pageCount stays 0 until the first success, so a load-more before then finds currentPage 1 >=
	 * 0 and is refused.
	 */
	private int pageCount = 0, currentPage = 1;

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_famouslist);
	}

	@Override
	public void initData() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		listView = (RefreshListView) findViewById(R.id.browse_list);
		mTvTitle.setText("阳光名医说");
	}

	@Override
	public void initView() {
		setOnClickListener();
	}

	public void getFamousList(int currentPage) {
		Map<String, String> aParams = new HashMap<String, String>();
		aParams.put("currentPage", String.valueOf(currentPage));
		aParams.put("pageRow", "10");
		// The dialog is keyed by requestTag and closed with the same tag in onSucess.
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		// 调用阳光名医列表的接口
		RSunHttpHelper.getInstance().requestByPost(context, "/api/doctorsay/v1/list", aParams);
	}

	public void initRequest() {
		getFamousList(currentPage);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setOnClickListener(int... ids) {
		super.setOnClickListener(ids);

		listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 as a replacement and turns load-more back on, since
				// the last page may have switched it off.
				isLoadMore = false;
				currentPage = 1;
				getFamousList(currentPage);
				listView.setCanLoadMore(true);
			}
		});

		listView.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// With pageCount 3, pulls load pages 2 and 3; at currentPage 3 the next pull stops
				// paging and shows a toast.
				if (currentPage >= pageCount) {
					listView.setCanLoadMore(false);
					listView.onLoadMoreComplete();
					ToastUtil.show(context, "无更多数据");
				} else {
					isLoadMore = true;
					currentPage++;
					getFamousList(currentPage);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// List positions are shifted by one, so row 1 maps to doctorlist index 0.
				DocSayDetailActivity.startActivity(context, doctorlist.get(position - 1).getId());
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	public void onFailure(int responseCode, String apiName, String result) {
		super.onFailure(responseCode, apiName, result);
		loadFailed();
	}

	@Override
	public void onError(String apiName, String error) {
		super.onError(apiName, error);
		loadFailed();
	}

	/** A page that did not load gives its number back, and both indicators end. */
	private void loadFailed() {
		// Only a load-more step is rolled back, so the next load-more asks for the same page again
		// and page 1 never drops to 0.
		if (isLoadMore && currentPage > 1) {
			currentPage--;
		}
		listView.onLoadMoreComplete();
		listView.onRefreshComplete();
	}

	@Override
	public void onSucess(String interfaceName, String aResult) {
		super.onSucess(interfaceName, aResult);
		LoadingHelper.getInstance().closeDialog(this, requestTag);
		if (interfaceName.equals("/api/doctorsay/v1/list")) {
			// The page is nested as data, then list, then totalPage and gridModel, with each level
			// held as a JSON string that is parsed again.
			JSONObject result = JSON.parseObject(aResult);
			String dataJson = result.getString("data");
			JSONObject dataObj = JSONObject.parseObject(dataJson);
			String list = dataObj.getString("list");
			JSONObject fmObj = JSONObject.parseObject(list);
			pageCount = fmObj.getIntValue("totalPage");// 接口总页数
			String gridModel = fmObj.getString("gridModel");
			ArrayList<FamousDoctorBean> _list = (ArrayList<FamousDoctorBean>) JSON.parseArray(gridModel, FamousDoctorBean.class);
			if (doctorlist == null) {
				doctorlist = new ArrayList<FamousDoctorBean>();
			}
			// The adapter and empty view are set up once; the adapter keeps doctorlist, so the
			// later clear and addAll on that same list show up through notifyDataSetChanged.
			if (adapter == null) {
				adapter = new FamousDoctorAdpter(context, doctorlist);
				View emptyView = findViewById(R.id.tv_empty);
				listView.setEmptyView(emptyView);
				listView.setAdapter(adapter);
				emptyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the empty view reloads page 1.
						currentPage = 1;
						getFamousList(currentPage);
					}
				});
			}
			if (isLoadMore) {
				doctorlist.addAll(_list);
				listView.onLoadMoreComplete();
				adapter.notifyDataSetChanged();
			} else {
				doctorlist.clear();
				doctorlist.addAll(_list);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			}
		}
	}
}
