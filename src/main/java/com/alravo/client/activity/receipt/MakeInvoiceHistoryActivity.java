/*
 * Lists past invoice requests in a pull-to-refresh list, 20 rows per page, and opens the detail
 * screen for a tapped row. initRequest, the refresh listener and the load-more listener each post
 * getList with currentPage and PAGE_ROW. onSucess replaces or appends to mList depending on
 * isLoadMore, and the adapter reads mList directly. mPageCount comes from each response's
 * totalPage and limits load-more. Failures and errors undo the page step of a failed load-more so
 * that the same page is requested again.
 */
package com.alravo.client.activity.receipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.adapter.MakeInvoiceHistoryAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.ReceiptBean;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MakeInvoiceHistoryActivity extends SunBaseActivity {

    // <editor-fold desc="变量">
    private RefreshListView mRlvHistory;

    //页面显示信息
    private ArrayList<ReceiptBean> mList;
    /**
     * Wraps mList itself, so changes to mList show up after notifyDataSetChanged; it is created in
     * initData and must exist before initView attaches it to the list.
     */
    private MakeInvoiceHistoryAdapter historyAdapter;

    //上下拉刷新用属性
    private int currentPage = 1;
    /**
     * Zero until the first response arrives; load-more compares the next page number against it.
     */
    private int mPageCount;
    private static final String PAGE_ROW = "20";
    /**
     * True when the pending getList is a load-more; it decides whether the response is appended or
     * replaces the list.
     */
    private boolean isLoadMore = false;
    // </editor-fold>

    // <editor-fold desc="生命周期">
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_invoice_history);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        historyAdapter = new MakeInvoiceHistoryAdapter(context, mList);
    }

    @Override
    public void initView() {
        mRlvHistory = (RefreshListView) findViewById(R.id.rlv_make_invoice_history);
        mRlvHistory.setEmptyView(findViewById(R.id.tv_empty));
        mRlvHistory.setCanRefresh(true);
        mRlvHistory.setCanLoadMore(true);
        mRlvHistory.setAdapter(historyAdapter);

        // Called with no ids, so the base class gets an empty array and only the list listeners
        // below are set.
        setOnClickListener();
    }

    @Override
    public void initRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", currentPage + "");
        map.put("pageRow", PAGE_ROW);
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/receipt/v1/getList", map);

    }

    @Override
    public void setOnClickListener(int... viewIds) {
        super.setOnClickListener(viewIds);

        mRlvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one before indexing mList, so the first data row is
                // expected at position 1.
                MakeInvoiceHistoryDetailActivity.startActivity(context, mList.get(position - 1).id);
            }
        });
        //刷新
        mRlvHistory.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and turns load-more on again, since it may have
                // been switched off after the last page.
                isLoadMore = false;
                currentPage = 1;
                mRlvHistory.setCanLoadMore(true);
                Map<String, String> map = new HashMap<String, String>();
                map.put("currentPage", currentPage + "");
                map.put("pageRow", PAGE_ROW);
                LoadingHelper.getInstance().showProgressDialog(MakeInvoiceHistoryActivity.this, requestTag);
                RSunHttpHelper.getInstance().requestByPost(context, "/api/receipt/v1/getList", map);
            }
        });
        //加载更多
        mRlvHistory.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is incremented before the check; for example, with mPageCount 3 and
                // currentPage 3 it becomes 4, which is over 3, so load-more is switched off and
                // currentPage stays 4 until a refresh resets it.
                currentPage++;
                if (currentPage <= mPageCount) {
                    isLoadMore = true;
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("currentPage", currentPage + "");
                    map.put("pageRow", PAGE_ROW);
                    LoadingHelper.getInstance().showProgressDialog(MakeInvoiceHistoryActivity.this, requestTag);
                    RSunHttpHelper.getInstance()
                            .requestByPost(context, "/api/receipt/v1/getList", map);
                } else {
                    mRlvHistory.setCanLoadMore(false);
                    ToastUtil.show(context, R.string.no_more_data);
                }
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="逻辑处理">
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MakeInvoiceHistoryActivity.class);
        context.startActivity(intent);
    }

    //点击返回按钮
    public void goBack(View v) {
        finish();
    }
    // </editor-fold>

    // <editor-fold desc="回调处理">
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);

        switch (apiName) {
            case "/api/receipt/v1/getList":
                // Both completion calls are made because the response does not say which gesture
                // started the request.
                mRlvHistory.onRefreshComplete();
                mRlvHistory.onLoadMoreComplete();
                JSONObject jo = JSON.parseObject(result);
                JSONObject jo_data = jo.getJSONObject("data");
                JSONObject receiptObj = jo_data.getJSONObject("receiptList");
                // Rows are read from data.receiptList.gridModel, and the page count from totalPage
                // in the same object.
                ArrayList<ReceiptBean> beanList = (ArrayList<ReceiptBean>) JSON.parseArray(receiptObj.getString("gridModel"),
                        ReceiptBean.class);
                mPageCount = receiptObj.getIntValue("totalPage");
                // A first load or refresh replaces the rows; a load-more appends to them.
                if (!isLoadMore) {
                    mList.clear();
                }
                mList.addAll(beanList);
                historyAdapter.notifyDataSetChanged();
                //刷新时回到列表顶部
                if (!isLoadMore) {
                    mRlvHistory.setSelection(0);
                }
                break;
        }
    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        super.onFailure(responseCode, apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        onListRequestFailed(apiName);
    }

    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        onListRequestFailed(apiName);
    }

    private void onListRequestFailed(String apiName) {
        if ("/api/receipt/v1/getList".equals(apiName)) {
            mRlvHistory.onRefreshComplete();
            mRlvHistory.onLoadMoreComplete();
            if (isLoadMore) {
                // The page requested by load-more was not received; request it again next time.
                currentPage--;
                isLoadMore = false;
            }
        }
    }
    // </editor-fold>
}
