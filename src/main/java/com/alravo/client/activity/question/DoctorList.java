/*
 * Shows a searchable, paged list of doctors fetched from the server, with a local search history
 * that feeds a suggestion panel. Every search, pull-to-refresh, load-more, history pick and
 * onResume reset first sets keyword, start_num, isLoadMore and isonRefresh, then starts a
 * specialist task. The task's onPostExecute reads those same fields to choose between replacing
 * the list and appending to it. Typing posts the text through handler, which looks up matching
 * history entries, and submitting a search stores the term before fetching.
 */
package com.alravo.client.activity.question;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.home.OneToOneDoctorDetailsActivity;
import com.alravo.client.adapter.MyDoctorAdapter;
import com.alravo.client.adapter.SelectAttachmentListAdapter;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.SearchModel;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家
 * 
 */
public class DoctorList extends BaseActivity {
	private RefreshListView lv;
	// 专家
	private ArrayList<Doctor> list = new ArrayList<Doctor>();
	// 专家列表adapter
	private MyDoctorAdapter doctorAdapter;
	// 刷新
	private boolean isonRefresh = true;
	// 搜索框内容
	private String keyword = "";
	/**
	 * Sent with every request; initdata sets it to "Y" when the launching intent carries a "from"
	 * extra, otherwise "N", and the onResume reset puts it back to "N".
	 */
	private String authority = "";
	final List<String[]> stringArray = new ArrayList<String[]>();
	// 医院id
	private String hospital_id = "";

	/**
	 * Selects append versus replace in onPostExecute, and whether onLoadMoreComplete or
	 * onRefreshComplete ends the spinner.
	 */
	private boolean isLoadMore = false;
	/**
	 * Offset sent to the server: 0 for a new search or refresh, list.size() for load-more, so
	 * after one page of 10 the next request asks from 10.
	 */
	private int start_num = 0;
	/**
	 * Total result count reported by the server; load-more only fetches while list.size() is below
	 * it.
	 */
	private int count = 0;
	private InputMethodManager imm;

	/**
	 * Only checked for null, to pick the authority value.
	 */
	private String from;

	@Override
	protected void setContentView() {
		setContentView(R.layout.doctorlist);
	}

	@Override
	protected void initView() {
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		lv = (RefreshListView) findViewById(R.id.browse_list);
		// Load-more stays off until a first response shows more rows than were returned.
		lv.setCanLoadMore(false);
		et_content = (EditText) findViewById(R.id.et_content);
		select_ll = (LinearLayout) findViewById(R.id.select_ll);
		select_cases_list = (ListView) findViewById(R.id.select_cases_list);
		delete_tg_tv = (TextView) findViewById(R.id.delete_tg_tv);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		no_content = (TextView) findViewById(R.id.no_content);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
	}

	@Override
	protected void setOnClickListener() {

		findViewById(R.id.lin_all).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
						int screenHeight = lin_all.getRootView().getHeight();
						int heightDifference = screenHeight
								- lin_all.getHeight();
						// Treats a root view more than 100 pixels taller than lin_all as a raised
						// keyboard: with root 1920 and lin_all 1100 the difference is 820, so the
						// box stretches to full width. Otherwise, and only while the box is empty,
						// suggestions are hidden and the box shrinks back to centered
						// wrap-content.
						if (heightDifference > 100) {
							ll_content.setGravity(Gravity.CENTER_VERTICAL);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							et_content.setLayoutParams(lp);
						} else if (et_content.getText().length() == 0) {
							select_ll.setVisibility(View.GONE);
							ll_content.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							et_content.setLayoutParams(lp);
						}
					}
				});

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// No progress dialog here because the list shows its own refresh indicator;
				// keyword is kept, so the current search is repeated from offset 0.
				isonRefresh = false;
				isLoadMore = false;
				start_num = 0;
				new specialist().execute();

			}
		});

		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// With 20 loaded and count 25, the next request starts at offset 20; once they are
				// equal, load-more is switched off.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num = list.size();
					new specialist().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is skipped and positions are shifted by one against list, so position
				// 3 opens list.get(2).
				if (position > 0) {

					Intent intent = new Intent(context,
							OneToOneDoctorDetailsActivity.class);
					intent.putExtra("doctor_id", list.get(position - 1)
							.getDoctor_id());
					
					startActivity(intent);
				}
			}
		});

		lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				select_ll.setVisibility(View.GONE);
				// Returning false lets the list still scroll and deliver clicks after the keyboard
				// and suggestions are hidden.
				return false;
			}
		});
		select_cases_list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				select_ll.setVisibility(View.GONE);
				return false;
			}
		});

		et_content
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// IME_NULL covers the hardware Enter key, IME_ACTION_DONE the keyboard's
						// done button.
						if (actionId == EditorInfo.IME_NULL
								|| actionId == EditorInfo.IME_ACTION_DONE) {
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							// The server receives the untrimmed text, while history stores the
							// trimmed one.
							keyword = et_content.getText().toString();
							if (!TextUtils.isEmpty(keyword)) {
								// History is capped at ten entries by dropping the last item of
								// the full history list before inserting.
								ArrayList<SearchModel> all = historyDao.findAllHistorySearch(1);
								if (all.size() >= 10) {
									historyDao.deleteHistorySearch(all.get(all.size() - 1)
											.getSearch_id());
								}
								historyDao.InsertHistorySearch(
										1,
										keyword.trim());
								select_ll.setVisibility(View.GONE);
								// isonRefresh true makes the task show the progress dialog for a
								// typed search.
								isonRefresh = true;
								isLoadMore = false;
								start_num = 0;
								new specialist().execute();
							} else {
								alertToast("请输入搜索内容", Toast.LENGTH_SHORT);
							}
							return false;
						}
						return false;
					}
				});
		et_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Message mes = new Message();
				mes.obj = s.toString();
				// Deferring through handler runs the history lookup on the main looper after the
				// edit completes, not inside the watcher callback.
				handler.sendMessage(mes);
			}
		});
		select_cases_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				select_ll.setVisibility(View.GONE);
				// tags holds whatever handler or getTag last loaded, so position indexes the list
				// currently on screen.
				keyword = tags.get(position).getSearch_text();
				isonRefresh = true;
				isLoadMore = false;
				start_num = 0;
				new specialist().execute();
			}
		});
		delete_tg_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears history of type 1, the type every history call in this class uses.
				historyDao.deleteAllHistorySearch(1);
				select_ll.setVisibility(View.GONE);
			}
		});
		ll_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.popupKeyboard(context, et_content);
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void initdata() {
		historyDao = new HistoryDao(context);
		from = getIntent().getStringExtra("from");
		if (from != null) {
			authority = "Y";
		} else {
			authority = "N";
		}
		// 获取数据
		new specialist().execute();
	}

	public class specialist extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Requests one page of 10 rows from start_num, filtered by keyword, authority and
			// hospital_id, which is empty unless set elsewhere.
			return HttpPostDate.specialist(context, keyword, authority,
					hospital_id, "", start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			// A refresh or load-more run clears isonRefresh beforehand; setting it back to true
			// here means the next request shows the dialog again unless a listener clears it
			// first.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			// On a null result or a run_number other than "1", this stops the spinner; successful
			// runs stop it in the branches below instead.
			if (result == null || !Util.run_number.equals("1")) {
				if (isLoadMore) {
					lv.onLoadMoreComplete();
				} else {
					lv.onRefreshComplete();
				}
			}
			if (result != null) {
				ArrayList<Doctor> arrayList = JsonUtil.getDoctorList(result);
				// Assumes Util.getCount() returns an integer string, as parseInt is not guarded.
				count = Integer.parseInt(Util.getCount());
				// Only a run_number of "1" updates the list. Any other value leaves the list as
				// it was.
				if (Util.run_number.equals("1")) {
					if (!isLoadMore) {
						// A fresh list and a new adapter replace the old ones, so stale rows from
						// an earlier search are dropped.
						list = new ArrayList<Doctor>();
						for (Doctor doc : arrayList) {
							list.add(doc);
						}
						// With count 25 and a first page of 10, load-more is enabled; with count 8
						// and 8 rows it is disabled.
						if (list.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						if (arrayList.size() == 0) {// 没有数据
							no_content.setText("暂时没有记录哦!");
							no_llyout.setVisibility(View.VISIBLE);
						} else {
							no_llyout.setVisibility(View.GONE);
						}
						doctorAdapter = new MyDoctorAdapter(context, list, "1");
						lv.setAdapter(doctorAdapter);
						lv.onRefreshComplete();
					} else {
						// Appends to the same list object the adapter already holds, so
						// notifyDataSetChanged is enough to show the new rows.
						for (Doctor doc : arrayList) {
							list.add(doc);
						}
						doctorAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
				}
			}
		}
	}

	// 编辑框输入内容，得到输入焦点判断和搜索判断等
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Single quotes are removed from the typed text before it is matched against history.
			String tag = msg.obj.toString().replace("'", "");
			tags.clear();
			tags = historyDao.findTagNameByTagName(tag, 1);
			// The panel opens only when at least one stored entry matches; otherwise it is hidden.
			if (tags.size() > 0) {
				select_ll.setVisibility(View.VISIBLE);
				selectListAdapter = new SelectAttachmentListAdapter(context,
						tags);
				select_cases_list.setAdapter(selectListAdapter);
				selectListAdapter.notifyDataSetChanged();
			} else {
				select_ll.setVisibility(View.GONE);
			}
		};
	};

	// 搜索
	private LinearLayout select_ll;
	private ListView select_cases_list;
	private SelectAttachmentListAdapter selectListAdapter;
	// 全局词库
	private HistoryDao historyDao;
	private TextView delete_tg_tv;
	private ArrayList<SearchModel> tags = new ArrayList<SearchModel>();
	private LinearLayout no_llyout;
	private TextView no_content;
	private EditText et_content;
	private LinearLayout ll_content;

	// 搜索词库
	protected void getTag() {
		// Unlike handleMessage, this leaves select_ll unchanged when history is empty.
		tags = historyDao.findAllHistorySearch(1);
		if (tags.size() > 0) {
			select_ll.setVisibility(View.VISIBLE);
			selectListAdapter = new SelectAttachmentListAdapter(context, tags);
			select_cases_list.setAdapter(selectListAdapter);
			selectListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		// The flag is consumed once: it is cleared, the hospital, authority and keyword filters
		// are reset, and the list reloads from offset 0 with the progress dialog.
		if (UserUtil.getChooseDoc()) {
			UserUtil.setChooseDoc(false);
			hospital_id = "";
			authority = "N";
			keyword = "";
			isonRefresh = true;
			isLoadMore = false;
			start_num = 0;
			new specialist().execute();
		}
	}
}
