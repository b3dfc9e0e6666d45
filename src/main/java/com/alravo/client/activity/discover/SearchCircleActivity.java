/*
 * Searches topics by keyword and keeps a dropdown of past keywords, stored through HistoryDao
 * under SEARCH_TYPE. Each edit posts the text to handler, which fills the dropdown with matching
 * history. Submitting from the keyboard or tapping a history row sets keyword, resets paging and
 * runs the http task. The task fetches page start_num in pages of 10 and either replaces or
 * extends list. The flags isonRefresh and isLoadMore, shared by the listeners and the task, decide
 * whether a progress dialog shows and whether results replace or append; on failure finishLoading
 * undoes a page step.
 */
package com.alravo.client.activity.discover;

import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.adapter.SelectAttachmentListAdapter;
import com.alravo.client.adapter.TopicListAdapter;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.SearchModel;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.RefreshListView.OnLoadMoreListener;
import com.alravo.client.view.RefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索专区
 * 
 */
public class SearchCircleActivity extends BaseActivity{
	private LinearLayout  ll_content,lin_all,no_llyout,select_ll;
	private EditText et_content;
	private InputMethodManager imm;
	private HistoryDao historyDao;
	/**
	 * Backs the history dropdown; the dropdown's item click reads it by position, so it is
	 * reassigned together with each new adapter to keep rows and indexes matched.
	 */
	private ArrayList<SearchModel> models=new ArrayList<SearchModel>();
	private SelectAttachmentListAdapter hisadapter;
	private ListView select_cases_list;
	private TextView delete_tg_tv,no_content;
	private RefreshListView result_lv;
	private TopicListAdapter resultadapter;
	/**
	 * isonRefresh true means show a dialog while loading; a pull-to-refresh clears it and
	 * onPostExecute sets it back. isLoadMore true makes the result append to list instead of
	 * replacing it.
	 */
	private boolean isonRefresh = true, isLoadMore = false;
	/**
	 * start_num is the 1-based page number sent to the server; count is the total read after each
	 * successful response and bounds load-more.
	 */
	private int start_num = 1,  count = 0;
	/**
	 * Items get setTopicTop("N") only when type equals "cream".
	 */
	private String type = "all";
	private ArrayList<TopicListItemBean> list = new ArrayList<TopicListItemBean>();
	private TopicListBean tlb;
	/**
	 * Its size is subtracted from list's size in the paging check in onPostExecute.
	 */
	public List<TopicListItemBean> topList = new ArrayList<TopicListItemBean>();
	/**
	 * Tags the history rows that belong to this screen, so other history types are left alone by
	 * lookups and deletes.
	 */
	private final int SEARCH_TYPE=3;
	private String keyword = "";
	/**
	 * While true, tapping the edit box opens the full history; it becomes false once a search runs
	 * from the keyboard or from history.
	 */
	private boolean isclick=true;;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_circle_serch);
		
		
	}

	@Override
	protected void initView() {
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		et_content=(EditText) findViewById(R.id.et_content);
		select_cases_list=(ListView) findViewById(R.id.select_cases_list);
		delete_tg_tv =(TextView)findViewById(R.id.delete_tg_tv);
		result_lv=(RefreshListView) findViewById(R.id.result_lv);
		// Load-more stays off until a successful first page decides whether more pages exist.
		result_lv.setCanLoadMore(false);
		select_ll=(LinearLayout) findViewById(R.id.select_ll);
		no_llyout=(LinearLayout) findViewById(R.id.no_llyout);
		no_content=(TextView) findViewById(R.id.no_content);
		lin_all =(LinearLayout) findViewById(R.id.lin_all); 
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
	}

	@Override
	protected void initdata() {
		historyDao=new HistoryDao(context);
		// Starts a search at once with the current keyword and isonRefresh true, so a dialog is
		// shown.
		new http().execute();
	}

	@Override
	protected void setOnClickListener() {
		findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				
				// A gap over 100 between the root height and lin_all is taken as the keyboard
				// being open, e.g. 1920 - 1100 = 820; the box then stretches full width, and when
				// closed with no text it shrinks and centers.
				if(lin_all.getRootView().getHeight() - lin_all.getHeight() > 100 ){
					
					ll_content.setGravity(Gravity.CENTER_VERTICAL);
					LinearLayout.LayoutParams lp = new LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// Set only on a change: a new LayoutParams asks for another layout, which
					// would call this listener again without end.
					if (et_content.getLayoutParams().width != lp.width) et_content.setLayoutParams(lp);
				}else{
					if(et_content.getText().length()== 0){
						
						ll_content.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams lp = new LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						if (et_content.getLayoutParams().width != lp.width) et_content.setLayoutParams(lp);
					}
				}
			}
		});
		ll_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Util.popupKeyboard(context, et_content);	
			}
		});
		
		//**下拉刷新*//
		result_lv.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-to-refresh reloads page 1 without a dialog and replaces the list.
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				
				new http().execute();
			}
		});

		// 加载更多
		result_lv.setOnLoadListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// More pages are asked for only while fewer items are loaded than count, e.g. 20
				// of 35 loads page 3; finishLoading steps start_num back if that request fails.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num += 1;

					new http().execute();
				} else {
					result_lv.setCanLoadMore(false); // 加载完毕
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}	
		});
		// 列表项点击
			result_lv.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adaptView, View arg1,
							int position, long arg3) {
						// Row n maps to list item n-1, so the first row of the list view is
						// ignored.
						if (position > 0) {
							Intent intent = new Intent(context,
									TopicDetailActivity.class);
							intent.putExtra("id", list.get(position - 1).getTopicId());
							startActivity(intent);
						}
					}
				});
		result_lv.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the results hides the keyboard and the dropdown; returning false lets
				// scrolling and clicks still reach the list.
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				select_ll.setVisibility(View.GONE);
				Util.closeKeyboard(context, et_content);
				return false;
			}
		});
		select_cases_list.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				select_ll.setVisibility(View.GONE);
				return false;
			}
		});
		
		et_content.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				//当actionId == IME_NULL 或者 IME_ACTION_DONE时触发
				if (actionId == EditorInfo.IME_NULL || actionId==EditorInfo.IME_ACTION_DONE) { 
				   	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
				   	// The keyword is sent as typed, while history stores a trimmed copy.
				   	keyword = et_content.getText().toString();
			
			       	if (!TextUtils.isEmpty(keyword)) {
			       		
			       		// History is capped at 10 entries; at the cap the entry at index 9 of the
			       		// full stored history is deleted before the new keyword is stored.
			       		List<SearchModel> allHistory = historyDao.findAllHistorySearch(SEARCH_TYPE);
			       		if(allHistory.size()==10){
			        		historyDao.deleteHistorySearch(allHistory.get(9).getSearch_id());
			        	}
			       		historyDao.InsertHistorySearch(SEARCH_TYPE, keyword.trim());
			       		select_ll.setVisibility(View.GONE);
			       		// A new search always starts at page 1 with a dialog and replaces the
			       		// list.
			       		isonRefresh = true;
			       		isLoadMore = false;
			       		start_num = 1;
			       		isclick=false;
			       		Util.closeKeyboard(context, et_content);
						new http().execute();
					} else {
						alertToast("请输入搜索内容", Toast.LENGTH_SHORT);
					}
			    }
				// Returning false lets the editor keep its default handling of the action.
				return false;
			}
		});
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every change, including clearing the box, queues the whole text to handler,
				// which filters history on the main thread.
				Message mes = new Message();
				mes.obj = s.toString();
				handler.sendMessage(mes);
				
			}
		});
		et_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(isclick){
						models=historyDao.findAllHistorySearch(SEARCH_TYPE);
						if(models.size()>0){
							select_ll.setVisibility(View.VISIBLE);
							hisadapter=new SelectAttachmentListAdapter(context, models);
							select_cases_list.setAdapter(hisadapter);
							hisadapter.notifyDataSetChanged();
						}else{
							select_ll.setVisibility(View.GONE);
						}
					}
			
			}
		});
		select_cases_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The edit box text is left unchanged; only keyword is set before the search runs.
				keyword = models.get(position).getSearch_text();
				isclick=false;
				select_ll.setVisibility(View.GONE);
				isonRefresh = true;
	       		isLoadMore = false;
	       		start_num = 1;
	       		new http().execute();
			}
		});
		delete_tg_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes every history row of this screen's type, then hides the dropdown.
				historyDao.deleteAllHistorySearch(SEARCH_TYPE);
		       	select_ll.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Loads the full history into the dropdown, or hides it when none is stored.
	 */
	protected  void getTag()
	{
		models=historyDao.findAllHistorySearch(SEARCH_TYPE);
		if(models.size()>0){
			select_ll.setVisibility(View.VISIBLE);
			hisadapter=new SelectAttachmentListAdapter(context, models);
			select_cases_list.setAdapter(hisadapter);
			hisadapter.notifyDataSetChanged();
		}else{
			select_ll.setVisibility(View.GONE);
		}
	}

	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String key = msg.obj.toString();
			// Single quotes are dropped before the text goes to findTagNameByTagName.
			key=key.replace("'", "");
			models.clear();
			models=historyDao.findTagNameByTagName(key,SEARCH_TYPE);
			if(models.size()>0){
				select_ll.setVisibility(View.VISIBLE);
				hisadapter=new SelectAttachmentListAdapter(context, models);
				select_cases_list.setAdapter(hisadapter);
				hisadapter.notifyDataSetChanged();
			}else{
				select_ll.setVisibility(View.GONE);
			}
		}

	};
	public void goBack(View v) {
		finish();
	}

	/**
	 * Every search, refresh and load-more runs as a new instance; it reads keyword and start_num,
	 * which the listeners set before execute.
	 */
	public class http extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				result_lv.setCanLoadMore(false);
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Asks for page start_num with a page size of 10, both passed as strings.
			return JavaHttpPostDate.getSearchTopicList(context, keyword,start_num
					+ "", 10 + "");
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed only when onPreExecute opened it; otherwise the flag is set
			// back to true so the next plain search shows a dialog.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (result != null) {
				String number = JavaHttpJsonUtile.getrun_Number(result);

				switch (Integer.parseInt(number)) {
				case HttpResponseCode.SUCCESS:
					
					// 从接口获取数据
					tlb = JavaHttpJsonUtile.getSearchTopicList(result);
					
					// count comes from Util after the response is parsed and drives the load-more
					// check.
					count = Integer.parseInt(Util.getCount());

					List<TopicListItemBean> topicList = tlb
							.getTopic();
					
					// A first page or refresh builds a new list and adapter; load-more appends to
					// the existing list and keeps the adapter.
					if (!isLoadMore) {
						// 初始化集合
						list = new ArrayList<TopicListItemBean>();

						for (TopicListItemBean topicListItemBean : topicList){

							if (type.equals("cream")) {
								topicListItemBean.setTopicTop("N");
							}
							list.add(topicListItemBean);

						}

						// 判断是否有分页
						if (list.size() - topList.size() == count) {
							result_lv.setCanLoadMore(false); // 加载完毕
						} else {
							result_lv.setCanLoadMore(true);
						
						}

						resultadapter = new TopicListAdapter(context, list
								);
						result_lv.setAdapter(resultadapter);
						result_lv.onRefreshComplete(); // 完成刷新
					} else {
						// 加入加载更多结果
						for (TopicListItemBean topicListItemBean : topicList) {
							if (type.equals("cream")) {
								topicListItemBean.setTopicTop("N");
							}
							list.add(topicListItemBean);
						}
						// The adapter already holds list, so notifying it shows the appended
						// items.
						resultadapter.notifyDataSetChanged();
						result_lv.onLoadMoreComplete();
					}

					// Visibility follows the size of the whole list.
					if (list.size() == 0) {
						result_lv.setVisibility(View.GONE);
					}else{
						result_lv.setVisibility(View.VISIBLE);
					}
		

					break;
				case HttpResponseCode.LOGIN_CODE:
					// The user-expiry handling runs before the list's loading state is ended.
					UserUtil.userPastDue(context);
					finishLoading();
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					// The server message is shown once and then cleared.
					Util.setRun_mess("");
					finishLoading();
					break;
				}
			} else {
				finishLoading();
			}
		}

		/**
		 * Undoes a failed load-more's page step, e.g. start_num 3 becomes 2 so the next load-more
		 * asks for page 3 again; a failed refresh only ends the refresh state.
		 */
		private void finishLoading() {
			if (isLoadMore) {
				start_num -= 1;
				result_lv.onLoadMoreComplete();
			} else {
				result_lv.onRefreshComplete();
			}
		}
	}
}
