/*
 * Shows paged search results for the "keyword" extra; the http task fetches ten rows per page into
 * a pull-to-refresh list. The first load, refresh and load-more all run the same task, and
 * isLoadMore and currentPage tell onPostExecute whether to replace or append to mSearchBeanList,
 * which the adapter wraps directly. A failed load-more rolls currentPage back so the next attempt
 * asks for the same page. Tapping a row opens that question's detail screen.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.adapter.SearchListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.SearchClassfyBean;
import com.alravo.client.model.SearchListBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关问诊
 * 
 */

public class SearchResultActivity extends BaseActivity {
	/**
	 * Set from the "keyword" extra in initdata and sent with every page request.
	 */
	private String keyword = "";
	/** 列表 */
	private RefreshListView lv;
	/** 数量 */
	private TextView tv_count;
	/** 是否上拉加载 */
	private boolean isLoadMore = false;
	/** 分类集合 */
	public List<SearchClassfyBean> classfy = new ArrayList<SearchClassfyBean>();
	/** 数据集合 */
	public List<SearchListBean> mSearchBeanList = new ArrayList<SearchListBean>();
	/** 适配器 */
	public SearchListAdapter searchListAdapter;
	/** 每页数据 */
	private static final String PAGE_ROW = "10";
	private Context context;
	/** 当前页 */
	private int currentPage = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_search_result);
		context = this;

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("相关问诊");
		tv_count = (TextView) findViewById(R.id.tv_count);
		lv = (RefreshListView) findViewById(R.id.browse_list);
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts at page 1 and turns paging back on, since a short page
				// may have turned it off.
				isLoadMore = false;
				currentPage = 1;
				lv.setCanLoadMore(true);
				new http().execute(currentPage + "");
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				isLoadMore = true;
				// The page is advanced before the request, and onPostExecute undoes this if the
				// load fails.
				currentPage++;
				new http().execute(currentPage + "");
			}
		});
		tv_count.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_count.setVisibility(View.GONE);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is shifted down by one before the adapter lookup, so
				// position 1 maps to the first result.
				SearchListBean bean = (SearchListBean) searchListAdapter
						.getItem(position - 1);
				QuestionDetailActivity.startActivityForReading(context,
						bean.questionId, true);
			}
		});
	}

	@Override
	protected void initdata() {
		Bundle bun = this.getIntent().getExtras();
		if (bun != null) {
			keyword = bun.getString("keyword");
		}
		new http().execute(currentPage + "");
	}

	/** 返回 */
	public void goBack(View v) {
		finish();
	}

	public class http extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... p) {
			return HttpPostDate.getSearch(context, keyword, p[0], PAGE_ROW);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Both indicators are stopped on every result, whichever one started the load.
			lv.onLoadMoreComplete();
			lv.onRefreshComplete();
			// Stays false on a null result, bad JSON or a rejected response, which triggers the
			// page rollback below.
			boolean loaded = false;
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						JSONObject listObj = resultObj.optJSONObject("data")
								.optJSONObject("list");
						// The server's total row count fills the count banner, so a count of "25"
						// becomes 共搜索到25条相关信息.
						tv_count.setText(getCountText(listObj
								.optString("totalRow")));

						ArrayList<SearchListBean> beanList = JsonUtil
								.getSearchList(listObj
										.optJSONArray("gridModel"));
						// A page shorter than PAGE_ROW is taken as the last one: with 10 per page
						// and 25 results, page 3 returns 5 rows and paging stops.
						if (beanList.size() < Integer.parseInt(PAGE_ROW)) {
							lv.setCanLoadMore(false);
							if (mSearchBeanList.size() > 0 && isLoadMore) {
								alertToast("没有更多数据", Toast.LENGTH_SHORT);
							}
						}
						// The adapter is created once and keeps a reference to mSearchBeanList, so
						// later clears and appends show up after notifyDataSetChanged.
						if (searchListAdapter == null) {
							searchListAdapter = new SearchListAdapter(
									mSearchBeanList, context);
							lv.setAdapter(searchListAdapter);
							LinearLayout no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
							lv.setEmptyView(no_llyout);
						}

						// A first load or a refresh replaces the list and shows the count banner
						// again; load-more only appends.
						if (isLoadMore == false) {
							tv_count.setVisibility(View.VISIBLE);
							mSearchBeanList.clear();
						}
						mSearchBeanList.addAll(beanList);
						searchListAdapter.notifyDataSetChanged();
						loaded = true;
						if (isLoadMore == false) {
							lv.smoothScrollToPosition(0);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
				}
			}
			// Example: if loading page 3 fails, currentPage goes from 3 back to 2, so the next
			// load-more retries page 3.
			if (!loaded && isLoadMore) {
				currentPage--;
			}
		}
	}

	/**
	 * Colors the count inside the banner text. The prefix is four characters long, so for a count
	 * of "25" the span covers indexes 4 to 6.
	 */
	private SpannableString getCountText(String count) {
		String prefix = "共搜索到";
		String subfix = "条相关信息";
		String text = prefix + count + subfix;
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Util.getColor(R.color.titie_bg)),
				4, count.length() + 4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}
}
