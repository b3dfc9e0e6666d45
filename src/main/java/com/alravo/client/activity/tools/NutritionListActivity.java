/*
 * Lists foods for a category id or a search keyword, three per row, in a pull-to-refresh list, and
 * runs new keyword searches on the same screen. initdata reads both filters from the intent,
 * turning missing values into empty strings. The inner http task requests 30 items from offset
 * start_num and passes the parsed items to setData, which appends them to listRefresh and regroups
 * them into lists, the rows the adapter shows. isLoadMore picks between replacing and extending
 * the rows, isonRefresh controls the progress dialog, and finishLoading stops the list indicator
 * on failure paths.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.alravo.client.adapter.NutritionListAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.NutritionListBean;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class NutritionListActivity extends BaseActivity{
    private TextView tv_title_name;//标题
    /**
     * Sent with every request; a search replaces it but keeps id, so both filters apply together.
     */
    private String keyword = "";//搜索关键字
    private EditText et_content;
    private LinearLayout no_llyout;
    private RefreshListView lv;
    private NutritionListAdapter adapter;
    /**
     * True for loads not started by the list; pull-refresh and load-more clear it to skip the
     * progress dialog, and onPostExecute sets it back.
     */
    private boolean isonRefresh = true;
    private ArrayList<NutritionListBean> list = new ArrayList<NutritionListBean>();
    /**
     * Every item received since the last full reload; its size is the next load-more offset and is
     * compared with count.
     */
    private ArrayList<NutritionListBean> listRefresh = new ArrayList<NutritionListBean>();
    /**
     * Rows of up to three items, given to the adapter's constructor; load-more appends here and
     * calls notifyDataSetChanged.
     */
    private ArrayList<ArrayList<NutritionListBean>> lists = new ArrayList<ArrayList<NutritionListBean>>();
    private String title;
    /**
     * Category filter from the intent; stays "" when absent or empty.
     */
    private String id = "";
    private boolean isLoadMore = false;
    private int start_num = 0;//从第几条开始
    private int count = 0;//总条数
    private Context context;
    private int size;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nutrition_list);
        context = this;
    }

    /**
     * 实例化组件
     *
     * @return void
     */
    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("食物列表");
        et_content = (EditText) findViewById(R.id.et_content);
        no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
        lv = (RefreshListView) findViewById(R.id.browse_list);
        lv.setCanLoadMore(false);
    }

    /**
     * 为组件设置事件监听
     *
     * @return void
     */
    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
                LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
                // A gap of more than 100 px between root view and lin_all heights stretches the
                // search field to full width; otherwise an empty field shrinks to its content and
                // is centred.
                if (lin_all.getRootView().getHeight() - lin_all.getHeight() > 100) {
                    //设置布局方式/
                    ll_content.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    et_content.setLayoutParams(lp);
                } else {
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
                // Pull-to-refresh reruns the current id and keyword from offset 0, replacing all
                // rows, without the progress dialog.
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
                } else {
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
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    keyword = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
                    } else {
                        Util.closeKeyboard(context, et_content);
                        // The new keyword is searched from offset 0 and replaces the current rows;
                        // isonRefresh is not changed here, so after any finished load it is true
                        // and the dialog shows.
                        isLoadMore = false;
                        start_num = 0;
                        new http().execute();
                    }
                }
                return false;
            }
        });
    }


    public void goBack(View v) {
        finish();
    }


    /**
     * 初始化数据
     *
     * @return void
     */
    @Override
    protected void initdata() {
        Bundle bun = this.getIntent().getExtras();
        if (null != bun) {
            id = bun.getString("id");
            keyword = bun.getString("keyword");
            title = bun.getString("title");
            // The extras' title replaces the default heading only when an id is given; a
            // keyword-only open keeps it.
            if (TextUtils.isEmpty(id)) {
                id = "";
            } else {
                tv_title_name.setText(title);
            }
            // A null keyword becomes "" so the request always receives a string.
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
        }
        new http().execute();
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
            // Page size is fixed at 30; the offset is sent as a string.
            return JavaHttpPostDate.getNutritionList(context, id, keyword, start_num + "", "30");
        }
        @Override
        protected void onPostExecute(String result) {
            // Only dialog-backed loads close the dialog; list-started loads just restore
            // isonRefresh.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (null != result) {
                ArrayList<NutritionListBean> arrlist = JavaHttpJsonUtile.getNutritionList(result);
                // Total and result code are read from Util right after parsing; Integer.parseInt
                // throws NumberFormatException if either is not a decimal integer.
                count = Integer.parseInt(Util.getCount());
                // A zero total shows the no_llyout layout; the list itself stays visible.
                if (count == 0) {
                    no_llyout.setVisibility(View.VISIBLE);
                } else {
                    no_llyout.setVisibility(View.GONE);
                }

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        if (!isLoadMore) {
                            listRefresh = new ArrayList<NutritionListBean>();
                            lists = new ArrayList<ArrayList<NutritionListBean>>();
                            list = new ArrayList<NutritionListBean>();
                            setData(arrlist);
                            // Load-more stays enabled only while fewer than count items have
                            // arrived; for example count 70 with a first page of 30 gives 30 < 70,
                            // so the next load asks from offset 30.
                            if (listRefresh.size() >= count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }
                            adapter = new NutritionListAdapter(context, lists);
                            lv.setAdapter(adapter);
                            // Each SUCCESS branch completes its own indicator, so finishLoading is
                            // used only for a null result or another code.
                            lv.onRefreshComplete();
                        } else {
                            setData(arrlist);
                            adapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;
                    default:
                        finishLoading();
                        break;

                }
            } else {
                finishLoading();
            }
        }
    }

    /**
     * Stops the spinner that matches the current kind of load; without it a failed load would
     * leave the refresh or load-more indicator running.
     */
    private void finishLoading() {
        if (isLoadMore) {
            lv.onLoadMoreComplete();
        } else {
            lv.onRefreshComplete();
        }
    }

    /**
     * Appends arrlist to listRefresh and to list, then moves list into rows of three. With 8
     * queued items, size is 8/3+1 = 3; two passes remove three items each, and the third copies
     * the last two into a two-item row without removing them, so they stay in list. An empty list
     * adds no rows.
     */
    private void setData(ArrayList<NutritionListBean> arrlist) {
        for (NutritionListBean eatClassfyBean : arrlist) {
            listRefresh.add(eatClassfyBean);
        }
        for (NutritionListBean eatClassfyBean : arrlist) {
            list.add(eatClassfyBean);
        }
        if (list.size() > 0) {
            if (list.size()%3 != 0) {
                    size = list.size() / 3 + 1;
            } else {
                size = list.size() / 3;
            }
            for (int i = 0; i < size; i++) {
                ArrayList<NutritionListBean> list1 = new ArrayList<NutritionListBean>();
                if (list.size() > 2) {
                    for (int j = 0; j < 3; j++) {
                        list1.add(list.get(0));
                        list.remove(0);
                    }
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        list1.add(list.get(j));
                    }
                }
                lists.add(list1);
            }
        }
    }



}
