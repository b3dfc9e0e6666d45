/*
 * Shows a patient's medical record list with paged loading. initLogic reads careId and isShowOnly
 * from the arguments and requests page 1, and each load-more or update call posts another request.
 * onBusinessResponse then builds the adapter, appends a page or replaces the data, and decides
 * whether more pages exist. currentPage holds the page of the pending request and is advanced only
 * after a response reports more pages. prevYear is read back from the adapter before every
 * request.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;

import com.alravo.common.utils.ListUtils;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.R;
import com.alravo.client.adapter.CaseHistoryListAdapter;
import com.alravo.client.model.MedicialRecordData;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.view.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 病历记录fragment
 */

public class CaseHistoryListFragment extends PigBaseFragment {

    @InjectView(R.id.case_lv)
    RefreshListView caseLv;
    private CaseHistoryListAdapter adapter;
    /**
     * 1-based; update resets it to 1, and it rises by one for each response that reports more
     * pages.
     */
    private int currentPage = 1;
    private String pageRow = "10";
    private String careId;
    private String prevYear;
    private EmptyView emptyView;
    private boolean isShowOnly;

    public static CaseHistoryListFragment newInstance(String careId) {
        return newInstance(careId, false);
    }

    /**
     * The arguments carry careId and isShowOnly so they survive fragment recreation; initLogic
     * reads them back.
     */
    public static CaseHistoryListFragment newInstance(String careId, boolean isShowOnly) {
        CaseHistoryListFragment fragment = new CaseHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("careId", careId);
        bundle.putBoolean("isShowOnly", isShowOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_case_history;
    }

    @Override
    public void initView() {
        caseLv.setDivider(null);
        // Load-more stays off until a response reports more pages than the one just shown.
        caseLv.setCanLoadMore(false);
        caseLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCaseHistoryList();
            }
        });
    }

    @Override
    public void initLogic() {
        this.careId = getArguments().getString("careId");
        this.isShowOnly = getArguments().getBoolean("isShowOnly");
        getCaseHistoryList();
    }

    private void getCaseHistoryList() {
        // Without a careId no request is sent and no dialog is shown.
        if (TextUtils.isEmpty(careId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmrId", careId);
        params.put("pageRow", pageRow);
        params.put("currentPage", String.valueOf(currentPage));
        // There is no adapter before the first non-empty response, so prevYear is left out of
        // those requests.
        if (adapter != null) {
            prevYear = adapter.getPrevYear();
            if (!TextUtils.isEmpty(prevYear)) {
                params.put("prevYear", prevYear);
            }
        }
        // Only first-page loads show the blocking dialog; load-more requests show none.
        if (currentPage == 1) {
            mLoadingHelper.showProgressDialog(mContext, loadingTag);
        }
        // The request id must match its case in onBusinessResponse.
        OkHttpUtils
                .post()
                .url(PigUrlFormater.getUrl("/ehr/v1/list"))
                .id(ApiContants.MEDICAL_RECORD_LIST_CODE)
                .tag(this)
                .params(PigMap.newInstance(mContext).put(params).map())
                .build().execute(mOkHttpCallBack.getmStringCallBack());
    }

    /**
     * Restarts from page 1 with prevYear cleared in both the fragment and the adapter. A null or
     * empty careId keeps the current one, which is how update() reloads the same list.
     */
    public void update(String careId) {
        if (!TextUtils.isEmpty(careId)) {
            this.careId = careId;
        }
        currentPage = 1;
        prevYear = null;
        if (adapter != null) {
            adapter.setPrevYear(null);
            adapter.setCareId(this.careId);
        }
        getCaseHistoryList();
    }

    public void update() {
        update(null);
    }


    @Override
    public void onBusinessError(String businessTag, int execCode) {
        super.onBusinessError(businessTag, execCode);
    }

    @Override
    public void onBusinessResponse(String businessTag, int execCode) {
        // Closed on every response, including load-more pages that never opened it.
        mLoadingHelper.closeDialogManually(mContext);
        switch (execCode) {
            case ApiContants.MEDICAL_RECORD_LIST_CODE:
                MedicialRecordData model = null;
                try {
                    model = NurseJsonManager.getData(businessTag, "list", MedicialRecordData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null model, a parse failure or an empty gridModel all lead to the empty
                // branch.
                if (model != null && !ListUtils.isEmpty(model.gridModel)) {
                    // The first non-empty response creates the adapter and passes it the stored
                    // isShowOnly and careId; later careId changes reach it only through update.
                    if (adapter == null) {
                        adapter = new CaseHistoryListAdapter(mContext, model.gridModel);
                        adapter.setShowOnly(isShowOnly);
                        adapter.setCareId(careId);
                        caseLv.setAdapter(adapter);
                    } else {
                        // currentPage is still the page just requested. A value above 1 means this
                        // is a load-more page to append, and 1 means a refresh after update.
                        if (currentPage > 1) {
                            caseLv.onLoadMoreComplete();
                            adapter.loadMore(model.gridModel);
                            adapter.notifyDataSetChanged();
                        } else {
                            caseLv.onRefreshComplete();
                            adapter.loadDataAndRefresh(model.gridModel);
                        }
                    }
                    if (emptyView != null) {
                        emptyView.sucess();
                    }
                    // Example with totalPage 3: the responses for pages 1 and 2 raise currentPage
                    // to 2 and then 3 and keep load-more on. The page-3 response finds 3 < 3 false
                    // and turns load-more off.
                    if (model != null && currentPage < model.totalPage) {
                        caseLv.setCanLoadMore(true);
                        currentPage++;
                    } else {
                        caseLv.setCanLoadMore(false);
                    }
                } else {
                    // The empty view is created only once; a later empty first page shows it again.
                    if (emptyView == null) {
                        emptyView = new EmptyView(mContext, caseLv);
                        emptyView.setEmptyText("暂无病历记录").empty();
                    } else if (currentPage == 1) {
                        emptyView.empty();
                    }
                }
                break;
            default:
                break;
        }
    }
}
