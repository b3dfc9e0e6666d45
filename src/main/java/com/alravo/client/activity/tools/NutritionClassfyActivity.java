/*
 * Shows food categories from a paged server query in a pull-to-refresh list, three categories per
 * row, and passes a typed search keyword on to NutritionListActivity. Each load runs the inner
 * http task, which requests 24 items from offset start_num and hands the parsed items to setData.
 * setData appends them to listRefresh and regroups them into lists, the rows the adapter renders.
 * isLoadMore decides whether a response replaces the rows and adapter or extends them, and
 * isonRefresh decides whether the progress dialog is shown.
 */
package com.alravo.client.activity.tools;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.NutritionClassfyAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.NutritionClassfyBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class NutritionClassfyActivity extends BaseActivity{
	private TextView tv_title_name;//标题
	
	private EditText et_content;
	private RefreshListView lv;
	private NutritionClassfyAdapter adapter;
    /**
     * True for the initial load only; pull-refresh and load-more clear it so no progress dialog
     * appears, and onPostExecute sets it back to true.
     */
    private boolean isonRefresh = true;
	private ArrayList<NutritionClassfyBean> list = new ArrayList<NutritionClassfyBean>();
	/**
	 * Every item received since the last full reload, in order; its size is the next load-more
	 * offset and is compared with count.
	 */
	private ArrayList<NutritionClassfyBean> listRefresh = new ArrayList<NutritionClassfyBean>();
	/**
	 * Rows of up to three items, given to the adapter's constructor; load-more appends to it and
	 * calls notifyDataSetChanged instead of building a new adapter.
	 */
	private ArrayList<ArrayList<NutritionClassfyBean>> lists = new ArrayList<ArrayList<NutritionClassfyBean>>();
	private boolean isLoadMore = false;
	private int start_num = 0;//从第几条开始
    private int count = 0;//总条数
    private String keyword;
    private int size;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_nutrition_classfy);
	}
	 /**
     * 实例化组件
     * @return void
     */
	@Override
	protected void initView() {
		tv_title_name = (TextView)findViewById(R.id.tv_title_name);
		tv_title_name.setText("食物分类");
		 et_content = (EditText)findViewById(R.id.et_content);
		lv = (RefreshListView)findViewById(R.id.browse_list);
		lv.setCanLoadMore(false);
	}
	/**
     * 为组件设置事件监听
     * @return void
     */
	@Override
	protected void setOnClickListener() {
		findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				LinearLayout lin_all =  (LinearLayout)findViewById(R.id.lin_all);
				LinearLayout ll_content =  (LinearLayout)findViewById(R.id.ll_content);
				// A gap of more than 100 px between the root view's height and lin_all's height,
				// as when the soft keyboard takes space, stretches the search field to full width.
				// Otherwise an empty field shrinks to its content and is centred, while a
				// non-empty field keeps its current layout.
				if (lin_all.getRootView().getHeight() - lin_all.getHeight() > 100) { 
					//设置布局方式/

					ll_content.setGravity(Gravity.CENTER_VERTICAL);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					et_content.setLayoutParams(lp);
				}else{
    				if (et_content.getText().length() == 0) {
						ll_content.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						et_content.setLayoutParams(lp);

					}
				}

			}
		});
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-to-refresh reloads from offset 0 without the progress dialog, and the
				// response replaces all rows.
				isLoadMore = false;
				isonRefresh = false;
				start_num = 0;
				new http().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if (listRefresh.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					// The offset is the number of items received so far. Loading stops once that
					// reaches count.
					start_num = listRefresh.size();
					new http().execute();
				}else{
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		 et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Handles the Done action and an Enter press (IME_NULL); returning false leaves
				// the event unconsumed.
				if (actionId == EditorInfo.IME_NULL|| actionId == EditorInfo.IME_ACTION_DONE){
					keyword = et_content.getText().toString().trim();
    				if (TextUtils.isEmpty(keyword)) {
    					alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
					}else{
	        			Util.closeKeyboard(context, et_content);
						// The results appear in NutritionListActivity, which gets the trimmed
						// keyword as the "keyword" extra; this screen's list is not changed.
						Intent intent = new Intent(context,NutritionListActivity.class);
						intent.putExtra("keyword", keyword);
						startActivity(intent);
					}
				}
				return false;
			}
		});
	}
	/**
     * 初始化数据
     * @return void
     */
	@Override
	protected void initdata() {
		new http().execute();
	}
	
	
	public void goBack(View v) {
		finish();
	}
	
    public class http extends AsyncTask<String, Void, String> {

    	@Override
    	@SuppressWarnings("deprecation")
    	protected void onPreExecute() {
    		super.onPreExecute();
	    	if (isonRefresh) {
    			showProgressDialog();
			}
    	}
    	@Override
    	protected String doInBackground(String... params) {
    		return JavaHttpPostDate.getNutritionClassfy(context, start_num+"", "24");
    	}

    	@Override
    	protected void onPostExecute(String result) {
	    	if (isonRefresh) {
	    		closeDialog();
			}else{
				isonRefresh = true;
			}
    		if (null != result) {
    			ArrayList<NutritionClassfyBean> arrlist = JavaHttpJsonUtile.getNutritionClassfy(result);
    			// Total and result code are read from Util right after parsing; Integer.parseInt
    			// throws NumberFormatException if either is not a decimal integer.
    			count = Integer.parseInt(Util.getCount());
    			
    			if (count == 0) {
    				lv.setVisibility(View.GONE);
				}else{
					lv.setVisibility(View.VISIBLE);
				}
    			switch (Integer.parseInt(Util.getRun_number())) {
    			case HttpResponseCode.SUCCESS:
    				if (!isLoadMore) {
    					listRefresh = new ArrayList<NutritionClassfyBean>();
    					lists = new ArrayList<ArrayList<NutritionClassfyBean>>();
    					list = new ArrayList<NutritionClassfyBean>();
        				setData(arrlist);
    					// Load-more stays enabled only while fewer than count items have arrived;
    					// for example count 50 with a first page of 24 gives 24 < 50, so the next
    					// load asks from offset 24.
    					if (listRefresh.size() >= count) {
    						lv.setCanLoadMore(false);
    					}else{
    						lv.setCanLoadMore(true);
    					}
        				adapter = new NutritionClassfyAdapter(context, lists);
        				lv.setAdapter(adapter);
					}else{
						setData(arrlist);
						adapter.notifyDataSetChanged();
					}
					break;
    				
    			case HttpResponseCode.LOGIN_CODE:
    				// LOGIN_CODE is handed to UserUtil.userPastDue; other codes leave the rows
    				// unchanged.
    				UserUtil.userPastDue(context);
    				break;

    			}
    		}
    		// The matching indicator is completed even when result is null or the code is not
    		// SUCCESS.
    		if (isLoadMore) {
    			lv.onLoadMoreComplete();
    		}else{
    			lv.onRefreshComplete();
    		}
    		closeDialog();
    	}
    }
	/**
	 * Appends arrlist to listRefresh and to list, then moves list into rows of three. With 7
	 * queued items, size is 7/3+1 = 3; the first two passes remove three items each, and the third
	 * copies the last item into a one-item row without removing it, so it stays in list.
	 */
	private void setData(ArrayList<NutritionClassfyBean> arrlist) {
		for (NutritionClassfyBean eatClassfyBean : arrlist) {
			listRefresh.add(eatClassfyBean);
		}
		for (NutritionClassfyBean eatClassfyBean : arrlist) {
			list.add(eatClassfyBean);
		}
		if (list.size()>0) {
			if (list.size()%3 != 0) {
				size = list.size()/3+1;
			}else{
				size = list.size()/3;
			}
			for (int i = 0; i < size; i++) {
    			ArrayList<NutritionClassfyBean> list1 = new ArrayList<NutritionClassfyBean>();
    			if (list.size()>2) {
    				for (int j = 0; j < 3; j++) {
    					list1.add(list.get(0));
    					list.remove(0);
					}
				}else{
					for (int j = 0; j < list.size(); j++) {
						list1.add(list.get(j));
					}
				}
    			lists.add(list1);
			}
		}
	}
    
    
    
}
