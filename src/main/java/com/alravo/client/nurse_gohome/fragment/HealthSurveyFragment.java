/*
 * Loads one health survey's entries for a taskId and shows them in a list. initLogic and update
 * both go through getHealthSurvey, which shows the loading dialog and posts the request.
 * onBusinessResponse closes the dialog, fills or refreshes the adapter, and switches between the
 * list and the empty view. onDestroyView also closes the dialog so it does not outlive the view.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.InjectView;

import com.alravo.common.utils.ListUtils;
import com.alravo.client.R;
import com.alravo.client.adapter.HealthSurveyAdapter;
import com.alravo.client.model.HealthSurveyEntity;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.view.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 健康问卷
 */

public class HealthSurveyFragment extends PigBaseFragment {

    @InjectView(R.id.lv)
    ListView lv;
    private HealthSurveyAdapter adapter;
    private EmptyView emptyView;
    private String taskId;

    public static HealthSurveyFragment newInstance(String taskId) {
        HealthSurveyFragment fragment = new HealthSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_survey;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request may still be in flight when the view goes away, so the dialog is closed here
        // as well.
        mLoadingHelper.closeDialogManually(mContext);
    }

    /**
     * The new taskId is stored even when it is empty; in that case no request is made and the old
     * list stays.
     */
    public void update(String taskId) {
        this.taskId = taskId;
        getHealthSurvey(taskId);
    }

    @Override
    public void initLogic() {
        this.taskId = getArguments().getString("taskId");
        getHealthSurvey(taskId);
    }

    private void getHealthSurvey(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        mLoadingHelper.showProgressDialog(mContext, loadingTag);
        // The request id must match its case in onBusinessResponse.
        OkHttpUtils
                .post()
                .url(PigUrlFormater.getUrl("/survey/v1/eva/detail"))
                .id(ApiContants.EVA_DETAIL_CDOE)
                .tag(this)
                .params(PigMap.newInstance(mContext).put("taskId", taskId).map())
                .build().execute(mOkHttpCallBack.getmStringCallBack());
    }

    @Override
    public void onBusinessError(String businessTag, int execCode) {
        super.onBusinessError(businessTag, execCode);
    }

    @Override
    public void onBusinessResponse(String businessTag, int execCode) {
        mLoadingHelper.closeDialogManually(mContext);
        List<HealthSurveyEntity> dataList = null;
        switch (execCode) {
            case ApiContants.EVA_DETAIL_CDOE:
                // If parsing throws, the empty view is shown.
                try {
                    // The adapter is created or refreshed before the emptiness check, so it
                    // receives whatever list was parsed, even an empty one.
                    dataList = NurseJsonManager.getDataList(businessTag, "pageList", HealthSurveyEntity.class);
                    if (adapter == null) {
                        adapter = new HealthSurveyAdapter(mContext, dataList);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.loadDataAndRefresh(dataList);
                    }
                    if (ListUtils.isEmpty(dataList)) {
                        // Each empty result builds a fresh EmptyView over lv with the no-data
                        // text.
                        emptyView = new EmptyView(mContext, lv);
                        emptyView.setEmptyText("暂无数据").empty();
                    } else {
                        // Calls sucess on any empty view left from an earlier empty response.
                        if (emptyView != null) {
                            emptyView.sucess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves the adapter untouched, so earlier rows stay beneath
                    // the empty view; an existing EmptyView is reused.
                    if (emptyView == null) {
                        emptyView = new EmptyView(mContext, lv);
                    }
                    emptyView.setEmptyText("暂无数据").empty();
                }
                break;

            default:
                break;
        }
    }
}
