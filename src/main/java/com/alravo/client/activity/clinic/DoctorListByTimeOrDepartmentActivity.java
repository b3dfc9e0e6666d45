/*
 * Lists entries either for one department or for one visit time, choosing the /bydept or /bytime
 * endpoint by whether a "diease_id" extra was passed. initData reads the intent extras that drive
 * both the request parameters and the adapter setup. The refresh and load-more listeners set
 * currentPage and isLoadMore before calling getDocClinicList. onSucess merges each page into the
 * adapter without checking apiName, so any successful response that parses as DocClinicListData
 * updates the list.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.adapter.DocClinicListAdapterNew;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.DocClinicListData;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 问诊页面：在线问诊或者科室诊所
 */
public class DoctorListByTimeOrDepartmentActivity extends SunBaseActivity {

    private DocClinicListAdapterNew docClinicListAdapterNew;
    private RefreshListView listview;
    private TextView mTvTitle;
    private String dieaseId;
    private String cityId;
    private String visitTime;
    protected boolean isLoadMore;
    public int start_num = 1;
    private int currentPage = 1;
    private String title;
    private String clinicType;
    private boolean isHideClinicTime;
    public ArrayList<ClinicDoctorModel> doctors;

    /**
     * initView looks up views in this layout, so the layout must be set before it runs.
     */
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_doctorlist);
    }

    public void initData() {
        Intent i = getIntent();
        cityId = i.getStringExtra("city_id");
        dieaseId = i.getStringExtra("diease_id");
        visitTime = i.getStringExtra("visit_time");
        title = i.getStringExtra("title");
        clinicType = i.getStringExtra("clinicType");
        // A department id selects the by-department endpoint and shows the adapter's visit-time
        // list. Without one, the list is loaded by the chosen visit time and that list is hidden.
        if (TextUtils.isEmpty(dieaseId)) {
            isHideClinicTime = true;
        } else {
            isHideClinicTime = false;
        }

    }

    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        // Comes straight from the "title" extra.
        mTvTitle.setText(title);

        listview = (RefreshListView) findViewById(R.id.lv);
        setOnClickListener();
    }

    @Override
    public void initRequest() {
        getDocClinicList(true);
    }

    protected void setOnClickListener() {
        // Refresh resets to page 1 and load-more advances the page. In this activity isLoadMore is
        // set only by these two listeners, so the first load relies on its default of false.
        listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            public void onRefresh() {
                isLoadMore = false;
                currentPage = 1;
                getDocClinicList(true);

            }
        });

        listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                currentPage++;

                getDocClinicList(false);
            }
        });
    }

    public void goBack(View view) {
        finish();
    }

    public void onClick(View v) {

    }

    /**
     * 根据科室id获取诊所列表
     *
     * @param isRefresh
     */
    private void getDocClinicListByDiease(boolean isRefresh) {
        if (isRefresh) {
            LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        }

        // Unlike the by-time request, no coordinates are sent here. This method runs only when
        // dieaseId is non-empty, so "clinicId" always has a value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRow", String.valueOf(10));
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityIndex", cityId);
        }
        map.put("clinicId", dieaseId);
        if (!TextUtils.isEmpty(clinicType)) {
            map.put("belongs", clinicType);
        }
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v2/doctor/list/bydept", map, this);
    }

    private void getDocClinicList(boolean isRefresh) {
        // A department id takes priority, and the visit time is used only when no department id
        // was given.
        if (!TextUtils.isEmpty(dieaseId)) {
            getDocClinicListByDiease(isRefresh);
        } else {
            getDocClinicListByTime(isRefresh, visitTime, cityId);
        }


    }

    private void getDocClinicListByTime(boolean isRefresh, String visitTime, String cityId) {
        if (isRefresh) {
            LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        }

        Map<String, String> map = new HashMap<String, String>();
        String latitude = AppUtils.getLatitude(context);
        String longitude = AppUtils.getLongitude(context);
        if (!TextUtils.isEmpty(clinicType)) {
            map.put("belongs", clinicType);
        }
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRow", String.valueOf(10));
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityIndex", cityId);
        }
        // Added without an emptiness check, unlike "cityIndex" and "belongs", because it is the
        // key filter of this endpoint.
        map.put("visitTime", visitTime);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v2/doctor/list/bytime", map, this);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);

        DocClinicListData docClinicListData = SunHttpResponseHelper
                .getData(result, DocClinicListData.class);
        if (docClinicListData != null) {
            // The adapter is built once from the intent values. The visit time and the hide flag
            // it receives are never updated afterwards.
            if (docClinicListAdapterNew == null) {
                docClinicListAdapterNew = new DocClinicListAdapterNew(
                        context);
                docClinicListAdapterNew.setClinicType(clinicType);
                docClinicListAdapterNew.setHideVisitTimeList(isHideClinicTime);
                docClinicListAdapterNew.setVisitTime(visitTime);
                listview.setAdapter(docClinicListAdapterNew);
            }

            // On a first page, old rows are dropped and both the refresh and load-more indicators
            // are ended before the new page is added.
            if (!isLoadMore) {
                docClinicListAdapterNew.clearData();
                listview.onRefreshComplete();
                listview.onLoadMoreComplete();
            } else {
                listview.onLoadMoreComplete();
            }
            if (docClinicListData.doctorList != null) {
                // For example, page 2 of 2 stops further load-more requests, while page 1 of 3
                // allows them.
                if (currentPage >= docClinicListData.doctorList.totalPage) {
                    listview.setCanLoadMore(false);
                } else {
                    listview.setCanLoadMore(true);
                }
                docClinicListAdapterNew
                        .loadData(docClinicListData.doctorList.gridModel);

            }
        }
    }
}
