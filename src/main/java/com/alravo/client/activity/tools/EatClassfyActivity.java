/*
 * Pages through a grid of food categories fetched from the server, 24 per request, and offers a
 * keyword search. The http task requests a page at start_num and parses it. On a first load or
 * refresh it rebuilds the row lists and the adapter; on load-more it appends to them. setData
 * folds the items into rows of three for EatClassfyAdapter. isonRefresh and isLoadMore are shared
 * between the list callbacks and the task, choosing the progress UI and the merge path. Submitting
 * a keyword opens EatListActivity rather than filtering this list.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EatClassfyAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.EatClassfyBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class EatClassfyActivity extends BaseActivity {
	private Context context;
	private EditText et_content;
	private TextView tv_title_name;
	private RefreshListView lv;
	private EatClassfyAdapter adapter;

	/**
	 * True only for a plain load, which shows the blocking progress dialog. List gestures clear
	 * it, and onPostExecute restores it.
	 */
	private boolean isonRefresh = true;
	/**
	 * list is the buffer that setData slices into rows. listRefresh counts every item loaded so
	 * far. lists holds the rows given to the adapter.
	 */
	private ArrayList<EatClassfyBean> list = new ArrayList<EatClassfyBean>();
	private ArrayList<EatClassfyBean> listRefresh = new ArrayList<EatClassfyBean>();
	private ArrayList<ArrayList<EatClassfyBean>> lists = new ArrayList<ArrayList<EatClassfyBean>>();

	private String keyword;
	private boolean isLoadMore = false;
	private int start_num = 0;
	/**
	 * Total item count reported by the server with the last page. It is compared with
	 * listRefresh.size() to decide whether more pages exist.
	 */
	private int count = 0;
	private int size;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_eat_classfy);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("能吃不能吃");
		et_content = (EditText) findViewById(R.id.et_content);
		lv = (RefreshListView) findViewById(R.id.browse_list);
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		// Re-center the search box depending on whether the soft keyboard is shown
		findViewById(R.id.lin_all).getViewTreeObserver()
				.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
						LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
						// A gap of more than 100 pixels between the root view's height and this
						// layout's height is taken as the keyboard being open. The box then fills
						// the width.
						if (lin_all.getRootView().getHeight()
								- lin_all.getHeight() > 100) {
							ll_content.setGravity(Gravity.CENTER_VERTICAL);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							et_content.setLayoutParams(lp);
						} else {
							// With the keyboard closed, the box shrinks back to centered only when
							// it is empty, so typed text keeps the wide layout.
							if (et_content.getText().length() == 0) {
								ll_content.setGravity(Gravity.CENTER);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								et_content.setLayoutParams(lp);
							}
						}
					}
				});

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isLoadMore = false;
				isonRefresh = false;
				start_num = 0;
				// A refresh restarts at offset 0. Because isLoadMore is false, the result replaces
				// the existing rows.
				new http().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// count is the total the server reported. The next page is asked for at an offset
				// equal to the number of items already loaded, and only while that is below
				// count.
				if (listRefresh.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num = listRefresh.size();
					new http().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});

		et_content.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL is sent by an Enter key. Returning false keeps the
				// default editor handling.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
					keyword = et_content.getText().toString().trim();
					if (TextUtils.isEmpty(keyword)) {
						alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
					} else {
						Util.closeKeyboard(context, et_content);
						Intent intent = new Intent(context, EatListActivity.class);
						intent.putExtra("keyword", keyword);
						startActivity(intent);
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void initdata() {
		// First load: isonRefresh is still true and start_num is 0, so a progress dialog shows and
		// the page rebuilds the list.
		new http().execute();
	}

	public void goBack(View v) {
		finish();
	}

	public class http extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread. The offset and the fixed page size 24 are sent as strings. A
			// null result skips all parsing.
			return JavaHttpPostDate.getEatClassfy(context, start_num + "", "24");
		}

		@Override
		protected void onPostExecute(String result) {
			// For a gesture-driven request the flag is reset here, so the next plain request shows
			// the dialog again.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (result != null) {
				ArrayList<EatClassfyBean> arrlist = JavaHttpJsonUtile
						.getEatClassfy(result);
				// The count and the result code are read from Util after parsing, and parseInt
				// throws if either is not numeric.
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					if (!isLoadMore) {
						listRefresh = new ArrayList<EatClassfyBean>();
						lists = new ArrayList<ArrayList<EatClassfyBean>>();
						list = new ArrayList<EatClassfyBean>();
						setData(arrlist);
						// For example, a first page of 24 items with count 30 leaves 24 < 30, so
						// load-more is enabled.
						if (listRefresh.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						adapter = new EatClassfyAdapter(context, lists);
						lv.setAdapter(adapter);
					} else {
						setData(arrlist);
						adapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
					break;
				// The login-expired code hands off to UserUtil.userPastDue and leaves the list
				// untouched.
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					break;
				}
			}
			// Refresh completion is signalled only for requests that are not load-more. Load-more
			// completion is signalled inside the success branch.
			if (!isLoadMore) {
				lv.onRefreshComplete();
			}
			closeDialog();
		}
	}

	// Groups the items into rows of three for the adapter
	private void setData(ArrayList<EatClassfyBean> arrlist) {
		// Every incoming item is counted in listRefresh and queued in list. list is then cut into
		// ceil(n/3) rows, so 7 items give rows of 3, 3 and 1.
		for (EatClassfyBean eatClassfyBean : arrlist) {
			listRefresh.add(eatClassfyBean);
		}
		for (EatClassfyBean eatClassfyBean : arrlist) {
			list.add(eatClassfyBean);
		}
		if (list.size() > 0) {
			if (list.size() % 3 != 0) {
				size = list.size() / 3 + 1;
			} else {
				size = list.size() / 3;
			}
			for (int i = 0; i < size; i++) {
				ArrayList<EatClassfyBean> list1 = new ArrayList<EatClassfyBean>();
				// Full rows take items off the front of list, and a short final row copies the one
				// or two items left.
				if (list.size() > 2) {
					for (int j = 0; j < 3; j++) {
						list1.add(list.get(0));
						list.remove(0);
					}
				} else {
					for (int k = 0; k < list.size(); k++) {
						list1.add(list.get(k));
					}
				}
				lists.add(list1);
			}
		}
	}

}
