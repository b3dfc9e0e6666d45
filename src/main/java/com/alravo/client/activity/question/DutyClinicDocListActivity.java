/*
 * Shows a paged list of free-clinic doctors. initRequest loads the current page, pull-to-refresh
 * resets to page 1, and load-more moves to the next page; each request posts currentPage with 10
 * rows. onSucess, keyed by API name, either appends the page or clears the list first, then
 * enables or disables load-more. Tapping a doctor opens the doctor detail screen in its
 * duty-clinic form.
 */
package com.alravo.client.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.adapter.DutyClinicDocAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.DocBean;
import com.alravo.client.model.DutyDocListBean;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DutyClinicDocListActivity extends SunBaseActivity {

    /**
     * Package-private so the view injector can assign it during ButterKnife.inject.
     */
    @InjectView(R.id.listview)
    RefreshListView mListView;
    DutyClinicDocAdapter mDutyClinicDocAdapter;
    /**
     * Starts at 1 and is shared by the refresh and load-more listeners and by the page check in
     * onSucess.
     */
    int currentPage = 1;
    /**
     * Tells onSucess whether to append the page or clear the old rows first.
     */
    boolean isLoadMore;
    private int refreshPos;
    private View refreshView;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_duty_clinic_list);
        // Must follow setContentView so that the list view already exists when it is looked up.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("义诊医生");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter holds no rows.
                if (mDutyClinicDocAdapter != null && mDutyClinicDocAdapter.getModelList() != null && mDutyClinicDocAdapter.getModelList().size() != 0) {
                    DocBean docBean = (DocBean) parent.getItemAtPosition(position);
                    if (docBean != null) {
                        DocDetailActivityNew.startActivityForDuty(context, docBean.serviceId, docBean.doctorId);
                    }
                }
            }
        });
        mListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                currentPage = 1;
                getDutyDocList(currentPage);
            }
        });
        mListView.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so onSucess compares the new page
                // with totalPage.
                currentPage++;
                isLoadMore = true;
                getDutyDocList(currentPage);
            }
        });
    }

    @Override
    public void initRequest() {
        getDutyDocList(currentPage);
    }

    @Override
    public void onClick(View v) {

    }

    public void goBack(View view) {
        finish();
    }

    /**
     * The parameter shadows the field; the reply arrives through onSucess under the same API path,
     * and the progress dialog is keyed by requestTag.
     */
    private void getDutyDocList(int currentPage) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRow", String.valueOf(10));
        RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/clinic/list", map);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/question/v2/clinic/list":
                // Load-more only stops the footer and appends; refresh stops the header and clears
                // existing rows before loading page 1.
                if (isLoadMore) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.onRefreshComplete();
                    if (mDutyClinicDocAdapter != null) {
                        mDutyClinicDocAdapter.clearData();
                    }
                }
                DutyDocListBean dutyDocListBean = SunHttpResponseHelper.getData(result, "list", DutyDocListBean.class);
                // When parsing yields null, no rows are loaded and load-more stays as it was.
                if (dutyDocListBean != null) {
                    LogUtil.outLog(dutyDocListBean.gridModel.size());
                    // Example: page 3 of 3 disables load-more, while page 2 of 3 keeps it enabled.
                    if (currentPage >= dutyDocListBean.totalPage) {
                        mListView.setCanLoadMore(false);

                    } else {
                        mListView.setCanLoadMore(true);
                    }
                    // The adapter is created and attached on the first successful response.
                    if (mDutyClinicDocAdapter == null) {
                        mDutyClinicDocAdapter = new DutyClinicDocAdapter(context);
                        mListView.setAdapter(mDutyClinicDocAdapter);
                    }
                    mDutyClinicDocAdapter.loadData(dutyDocListBean.gridModel);
                    mDutyClinicDocAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
