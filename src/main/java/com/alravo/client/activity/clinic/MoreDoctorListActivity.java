/*
 * Shows paged doctor search results for a keyword from the intent, optionally filtered by clinic
 * type. Requests go through `HttpHelper` and replies come back to `onSucess`. Refresh resets
 * `start_num` to 1 and load-more increments it, and `isLoadMore` tells `onSucess` whether to clear
 * the adapter first. Tapping a row opens the doctor's detail screen.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.RSunBaseActivity;
import com.alravo.client.adapter.DocClinicListAdapterNew;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.DocClinicListData;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 更多专家列表
 *
 */
public class MoreDoctorListActivity extends RSunBaseActivity {

    private TextView mTvTitle;
    private DocClinicListAdapterNew docClinicListAdapterNew;
    protected boolean isLoadMore;
    private RefreshListView listview;
    public ArrayList<ClinicDoctorModel> doctors;
    private int count = 0;
    private String key;
    public int start_num = 1;
    private String clinicType;
    //是否是首次加载网络
    private boolean isFirstLoad;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_doctorlist);
    }

    @Override
    public void initData() {
        isFirstLoad = true;
        Intent intent = getIntent();
        // A missing keyword becomes an empty string, so the keyword parameter is always sent.
        key = intent.getStringExtra("key") == null ? "" : intent.getStringExtra("key");
        clinicType = intent.getStringExtra("clinicType");
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("相关专家");
        listview = (RefreshListView) findViewById(R.id.lv);
        setOnClickListener();
    }

    @Override
    public void initRequest() {
        getMoreDocList();
    }

    private void setOnClickListener() {
        listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isLoadMore = false;
                start_num = 1;
                getMoreDocList();
            }
        });
        listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (doctors != null && doctors.size() == count) {
                    listview.setCanLoadMore(false);
                    ToastUtil.show(mContext, "无更多数据");
                } else {
                    isLoadMore = true;
                    // The page is advanced before the request because `getMoreDocList` reads
                    // `start_num` when it builds its parameters.
                    ++start_num;
                    getMoreDocList();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped, and the remaining positions are shifted by one to index
                // the doctor list.
                if(position > 0){
                    ClinicDetailsActivity.startForOrder(MoreDoctorListActivity.this,doctors.get(position - 1).getDoctor_id());
                }
            }
        });
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    private void getMoreDocList() {
        // The progress dialog appears only for the first request; `onSucess` clears `isFirstLoad`,
        // so later refresh and load-more requests show none.
        if(isFirstLoad){
            LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", key);
        params.put("currentPage", "" + start_num);
        params.put("pageRow", "10");
        if (!TextUtils.isEmpty(clinicType)) {
            params.put("belongs", clinicType);
        }
        HttpHelper.getInstance().doPost(mContext, "/api/visit/v1/search/result/doctor", params);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        isFirstLoad = false;
        if (apiName.equals("/api/visit/v1/search/result/doctor")) {
            DocClinicListData docClinicListData = SunHttpResponseHelper.getData(result, DocClinicListData.class);
            // A reply that cannot be parsed leaves the list and its refresh or load-more indicator
            // untouched.
            if (docClinicListData != null) {
                if (docClinicListAdapterNew == null) {
                    docClinicListAdapterNew = new DocClinicListAdapterNew(mContext);
                    listview.setAdapter(docClinicListAdapterNew);
                }
                if (!isLoadMore) {
                    docClinicListAdapterNew.clearData();
                    listview.onRefreshComplete();
                } else {
                    listview.onLoadMoreComplete();
                }
                // Load-more is off once the requested page reaches `totalPage`; for example, page
                // 2 of 2 stops further loading, and page 1 of 2 allows it.
                if (start_num >= docClinicListData.doctorList.totalPage) {
                    listview.setCanLoadMore(false);
                } else {
                    listview.setCanLoadMore(true);
                }
                docClinicListAdapterNew.loadData(docClinicListData.doctorList.gridModel);
                // Only a first page scrolls back to the top, so appended pages keep the user's
                // position.
                if (!isLoadMore) {
                    listview.setSelection(0);
                }
            }
        }
    }
}
