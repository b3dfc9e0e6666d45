/*
 * Shows a paged, searchable list of food entries fetched from the server, with an empty-state view
 * when the server reports no results. initdata reads the optional id, keyword and title extras and
 * starts the first http task. The search box, pull-to-refresh and load-more listeners then adjust
 * the shared paging fields and start new tasks. Those fields are isonRefresh (whether the progress
 * dialog is used), isLoadMore (append or replace), start_num (offset) and count (server total).
 * Each task asks for 10 rows starting at start_num, then replaces or extends list on the UI
 * thread.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EatListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.EatListBean;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 可以吃的食物、不能吃的食物活动
 */
public class EatListActivity extends BaseActivity {

    /**
     * Set in setContentView and passed to the HTTP call, the keyboard helper and the adapter.
     */
    private Context context;
    private EditText et_content;
    private TextView tv_title_name;
    private EatListAdapter adapter;
    private RefreshListView lv;
    /**
     * Search text sent with every request; initdata turns a missing extra into an empty string,
     * and the editor listener only overwrites it with non-empty text.
     */
    private String keyword = "";
    /**
     * When true, the next task opens and closes the progress dialog. Refresh and load-more clear
     * it so only the list's own indicator shows, and onPostExecute sets it back to true.
     */
    private boolean isonRefresh = true;
    /**
     * Rows currently shown. A fresh load replaces this reference and builds a new adapter around
     * it, while load-more appends to the same instance the adapter already holds.
     */
    private ArrayList<EatListBean> list = new ArrayList<EatListBean>();
    private LinearLayout no_llyout;
    /**
     * Category id from the extras, sent with each request; empty string when absent.
     */
    private String id = "";
    /**
     * Chooses in onPostExecute whether results are appended to list or replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Offset of the first requested row; load-more sets it to list.size(), so with 10 rows shown
     * the next request starts at 10.
     */
    private int start_num = 0;
    /**
     * Total rows the server reports, refreshed on every non-null response and compared with
     * list.size() to decide whether more pages exist.
     */
    private int count = 0;
    private String title;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_eat_list); // 设置界面布局
        context = this; // 设置上下文
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView)this.findViewById(R.id.tv_title_name);
        tv_title_name.setText("能吃不能吃");
        et_content = (EditText)this.findViewById(R.id.et_content);
        no_llyout = (LinearLayout)this.findViewById(R.id.no_llyout);
        lv = (RefreshListView)this.findViewById(R.id.browse_list);
        // Load-more stays off until a response shows the total exceeds the rows received.
        lv.setCanLoadMore(false);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void setOnClickListener() {
        // Watches layout changes to guess whether the soft keyboard is open, and reshapes the
        // search field to match.
        this.findViewById(R.id.lin_all).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        LinearLayout lin_all = (LinearLayout)findViewById(R.id.lin_all);
                        LinearLayout ll_content = (LinearLayout)findViewById(R.id.ll_content);
                        // When the keyboard shrinks the window, the root view stays full height
                        // while lin_all shrinks. For example, 1920 minus 1100 gives 820, well
                        // above 100 pixels, so the keyboard is taken as open.
                        int heightDiff = lin_all.getRootView().getHeight()
                                - lin_all.getHeight();
                        if (heightDiff > 100) { // 说明键盘是弹出状态
                            ll_content.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT);
                            // While typing, the search field stretches to the full width.
                            et_content.setLayoutParams(lp);
                        }
                        else { // 键盘收起
                            // The field shrinks back to its content width and is centred only when
                            // it is empty, so a typed query keeps the wide layout.
                            if (et_content.getText().length() == 0) {
                                ll_content
                                        .setGravity(Gravity.CENTER_HORIZONTAL
                                                | Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT);
                                et_content.setLayoutParams(lp);
                            }
                        }
                    }
                });

        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads the first page with the current keyword, replacing the list and relying
                // on the list's own refresh indicator instead of the dialog.
                isonRefresh = false;
                isLoadMore = false;
                start_num = 0;
                new http().execute();
            }
        });
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // For example, 10 rows shown and count 25 requests rows from offset 10. Once
                // list.size() reaches count, load-more is switched off instead.
                if (list.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num = list.size();
                    new http().execute();
                }
                else {
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据", Toast.LENGTH_SHORT);
                }
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // IME_NULL covers the Enter key as well as the Done action; both start a search.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    keyword = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
                    }
                    else {
                        Util.closeKeyboard(context, et_content);
                        // A new search starts at offset 0 and replaces the list. isonRefresh is
                        // left as is, normally true, so the progress dialog shows.
                        isLoadMore = false;
                        start_num = 0;
                        new http().execute();
                    }
                }
                // Returning false lets the editor still run its default handling of the action.
                return false;
            }
        });
    }

    public void goBack(View v) {
        this.finish();
    }

    @Override
    protected void initdata() {
        // Bundle.getString yields null for a missing key, which TextUtils.isEmpty treats as empty,
        // so id and keyword end up as empty strings.
        Bundle bun = this.getIntent().getExtras();
        if (bun != null) {
            id = bun.getString("id");
            keyword = bun.getString("keyword");
            title = bun.getString("title");
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            else {
                // A non-empty id replaces the default heading with the title extra.
                tv_title_name.setText(title);
            }
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
        }
        // Runs whether or not extras were given; isonRefresh starts true, so this first load shows
        // the progress dialog.
        new http().execute();
    }

    /**
     * Takes no parameters; it reads id, keyword and start_num from the activity when it runs and
     * writes results back into the activity's fields.
     */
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
            // Page size is fixed at 10, and the offset is sent as text.
            return HttpPostDate.getEatList(context, id, keyword, start_num + "",
                    "10");
        }

        @Override
        protected void onPostExecute(String result) {
            if (isonRefresh) {
                closeDialog();
            }
            else {
                // Restores the default so the next search shows the dialog again.
                isonRefresh = true;
            }
            // A null result leaves list, count and the empty view as they were.
            if (result != null) {
                ArrayList<EatListBean> arrayList = JsonUtil
                        .getEatList(result);
                // Reads the total through Util.getCount after JsonUtil.getEatList has handled the
                // response, then uses zero to show the empty-state layout.
                count = Integer.parseInt(Util.getCount());
                if (count == 0) {
                    no_llyout.setVisibility(View.VISIBLE);
                }
                else {
                    no_llyout.setVisibility(View.GONE);
                }
                // Only run number 1 updates the list. Any other value leaves the list untouched.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        if (!isLoadMore) { // 不是加载更多
                            // For example, 10 rows received with count 25 enables load-more, while
                            // 25 of 25 disables it.
                            list = new ArrayList<EatListBean>();
                            for (EatListBean ztbean : arrayList) {
                                list.add(ztbean);
                            }
                            if (list.size() >= count) {
                                lv.setCanLoadMore(false);
                            }
                            else {
                                lv.setCanLoadMore(true);
                            }
                            // A new adapter is needed because list now refers to a new object the
                            // old adapter does not hold.
                            adapter = new EatListAdapter(context, list);
                            lv.setAdapter(adapter);
                            lv.onRefreshComplete();
                        }
                        else {
                            // Appends to the same list the adapter was built with, so
                            // notifyDataSetChanged is enough to show the new rows.
                            for (EatListBean ztbean : arrayList) {
                                list.add(ztbean);
                            }
                            adapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;
                }
            }
            // Ends the refresh or load on every outcome, so a failed request leaves no indicator
            // spinning.
            if (isLoadMore) {
                lv.onLoadMoreComplete();
            } else {
                lv.onRefreshComplete();
            }
        }
    }

}
