/*
 * Shows a searchable list of doctors fetched from the server in pages of 10, with pull-to-refresh
 * and load-more. Every fetch runs in a specialist AsyncTask. The task copies keyword and start_num
 * when it starts, and only the most recently started task may apply its result. isLoadMore decides
 * whether a response replaces the list or is appended to it. isonRefresh decides whether a
 * progress dialog is shown and closed. The server-reported total, count, is compared with
 * list.size() to switch load-more on or off.
 */
package com.alravo.client.activity.visits;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.adapter.ExpertListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 专家列表
 */
public class ExpertListActivity extends BaseActivity {
    private ExpertListActivity context;

    private ExpertListAdapter doctorAdapter;
    private String keyword = "";
    private EditText etSearch;
    private InputMethodManager imm;


    private RefreshListView lv;
    private boolean isLoadMore = false;// 是否加载更多
    /**
     * Offset sent to the server: 0 on first load, refresh or search, and list.size() when loading
     * more.
     */
    private int start_num = 0;
    /**
     * Total number of matching doctors as reported after the latest response.
     */
    private int count = 0;
    private ArrayList<Doctor> list = new ArrayList<Doctor>();
    /**
     * True makes the next task show and later close the progress dialog; pull-to-refresh and
     * load-more clear it so only the list's own indicator runs, and onPostExecute sets it back to
     * true.
     */
    private boolean isonRefresh = true;
    /**
     * Last task started; results from any older task are dropped in onPostExecute.
     */
    private specialist currentTask;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_expert_list);
        context = this;
        ClientApplication.activities.add(context);
    }

    @Override
    protected void initView() {
        imm = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("专家列表");
        etSearch = (EditText) findViewById(R.id.etSearch);

        lv = (RefreshListView) findViewById(R.id.browse_list);
        // Stays off until a first page arrives with fewer rows than the total.
        lv.setCanLoadMore(false);

    }

    @Override
    protected void setOnClickListener() {
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				start_num = 0;
				new specialist().execute();
			}
		});
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // 加载更多
                if (list.size() >= count) {
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据", Toast.LENGTH_SHORT);
                } else {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num = list.size();
                    new specialist().execute();
                }
            }
        });
    }

    @Override
    protected void initdata() {
        new specialist().execute();
    }

    public void goBack(View v) {
        finish();
    }


    public class specialist extends AsyncTask<String, Void, String> {
        private String taskKeyword;
        private int taskStart;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the request, so a later task replaces it and marks this
            // one as stale.
            currentTask = this;
            // Copies taken here keep this request's parameters fixed even if a search or scroll
            // changes the fields while it runs.
            taskKeyword = keyword;
            taskStart = start_num;
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpPostDate.specialist(context, taskKeyword, "YY", "", "",taskStart + "", "10");
        }

        @Override
        protected void onPostExecute(String result) {
            // A superseded task returns here without touching the list or the flags.
            if (this != currentTask) {
                return;
            }
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                ArrayList<Doctor> doctorList = JsonUtil
                        .getDoctorList(result);
                // The total and the run number are read from Util after the response has been
                // parsed.
                count = Integer.parseInt(Util.getCount());
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // A first page builds a new list and adapter; a load-more page appends to
                        // the existing list and only notifies the adapter, and availability is
                        // rechecked in onLoadMore.
                        if (isLoadMore == false) {
                            list = new ArrayList<Doctor>();
                            for (Doctor cn : doctorList) {
                                list.add(cn);
                            }

                            if (list.size() >= count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }
                            doctorAdapter = new ExpertListAdapter(context,
                                    list, "");
                            lv.setAdapter(doctorAdapter);
                            lv.onRefreshComplete();
                        } else {
                            for (Doctor cn : doctorList) {
                                list.add(cn);
                            }
                            doctorAdapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;
                    // Session-expired code hands off to UserUtil.
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;

                    default:
                        break;
                }
            }
        }
    }


    public void search(View v){
        String text = etSearch.getText().toString();
        // Empty input keeps the previous keyword and only shows a toast; otherwise the search
        // restarts from offset 0 with a dialog.
        if (!TextUtils.isEmpty(text)){
            keyword = text;
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            isonRefresh = true;
            isLoadMore = false ;
            start_num = 0 ;
            new specialist().execute();
        }else {
            alertToast("请输入搜索内容", Toast.LENGTH_SHORT);
        }
    }


}
