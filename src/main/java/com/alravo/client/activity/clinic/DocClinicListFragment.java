/*
 * Shows a paged list of entries from /api/visit/v2/doctor/list, 10 rows per page, inside a
 * ClinicFragementActivity whose selected city is read by cast. Pull-to-refresh resets currentPage
 * to 1 and load-more advances it. Both then go through getDocClinicList, which picks the city and
 * builds the POST parameters. onSucess then fills the adapter, clearing it first unless isLoadMore
 * is set. currentPage and isLoadMore are shared between the request and response paths, so a
 * response is handled according to the paging state at the moment it arrives.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.adapter.DocClinicListAdapterNew;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.DocClinicListData;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 问诊页面：科室诊所和个人医生
 */
public class DocClinicListFragment extends SunBaseFragment {
    /**
     * Starts as "" and is then replaced from the "city_id" argument, or from the host activity
     * unless opened from "all_doctor_activity". refreshDocClinicListDynamic compares it with the
     * activity's city to decide whether to reload.
     */
    private String cityId;
    /**
     * Set true in initLayoutId, so onHiddenChanged only shows its network toast once the layout
     * has been requested.
     */
    private boolean isCreate;
    private DocClinicListAdapterNew docClinicListAdapterNew;
    private RefreshListView listview;
    private boolean isLoadMore;
    /**
     * One-based page sent as "currentPage" and compared with the server's totalPage to switch
     * load-more on or off.
     */
    private int currentPage = 1;
    public int count;

    private String fromWhere;
    private String clinicType;

    /**
     * Only clinicType is stored, so initData reads null for "city_id" and "from". A null fromWhere
     * makes getDocClinicList take the city from the host activity.
     */
    public static DocClinicListFragment newInstance(String clinicType) {
        DocClinicListFragment docClinicListFragment = new DocClinicListFragment();
        Bundle b = new Bundle();
        b.putString("clinicType", clinicType);
        docClinicListFragment.setArguments(b);
        return docClinicListFragment;
    }

    public DocClinicListFragment() {
        isCreate = false;
        cityId = "";
    }

    @Override
    public int initLayoutId() {
        isCreate = true;
        return R.layout.activity_clinic_fragmentlist;
    }

    @Override
    public void initData() {
        Bundle b = getArguments();
        if (null != b) {
            cityId = b.getString("city_id");
            fromWhere = b.getString("from");
            clinicType = b.getString("clinicType");
        }
    }

    @Override
    public void initView() {
        listview = (RefreshListView) rootView.findViewById(R.id.lv);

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
                // The page is advanced before the request, so the parameter built in
                // getDocClinicList already carries the next page number.
                currentPage++;

                getDocClinicList(false);
            }
        });
    }

    @Override
    protected void initRequest() {
        getDocClinicList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 0 is RESULT_CANCELED. With action 1 the paging state is reset but no request
        // is sent, so the next load starts again from page 1.
        if (resultCode == 0 && data != null) {
            int m = data.getIntExtra("action", 0);
            if (m == 1) {
                currentPage = 1;
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 刷新数据
     */
    public void refreshDocClinicListDynamic() {
        // Reloads only when no city is stored yet or it differs from the activity's city. For
        // example, stored "5" and activity "7" sets cityId to "7", resets to page 1 and refreshes.
        // The two-argument overload is called directly, so the "from" check is skipped here.
        if (null != getActivity()) {
            if (TextUtils.isEmpty(cityId)
                    || !cityId.equals(((ClinicFragementActivity) getActivity())
                    .getCityId())) {
                cityId = ((ClinicFragementActivity) getActivity()).getCityId();
                currentPage = 1;
                getDocClinicList(cityId, true);
            }
        }

    }

    /**
     * 用于获取诊所或者医生列表
     *
     * @param isRefresh
     */
    private void getDocClinicList(boolean isRefresh) {
        if (null != getActivity()) {
            // 已城市页面选中的城市作为参考
            if (TextUtils.isEmpty(fromWhere)
                    || !"all_doctor_activity".equals(fromWhere)) {
                cityId = ((ClinicFragementActivity) getActivity()).getCityId();
            }
            getDocClinicList(cityId, isRefresh);
        }

    }

    private void getDocClinicList(String cityId, boolean isRefresh) {
        if (isRefresh) {
            LoadingHelper.getInstance().showProgressDialog(context, requestTag);
        }

        // Re-derived from isRefresh so onSucess knows whether to clear the list. A refresh always
        // yields false and a load-more call yields true.
        isLoadMore = (isRefresh) ? false : true;
        Map<String, String> map = new HashMap<String, String>();
        String latitude = AppUtils.getLatitude(context);
        String longitude = AppUtils.getLongitude(context);
        // Coordinates are sent only as a pair; if either is empty, neither is added.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageRow", String.valueOf(10));
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityIndex", cityId);
        }
        if (!TextUtils.isEmpty(clinicType)) {
            map.put("belongs", clinicType);
        }
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v2/doctor/list", map, this);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(context, requestTag);
        if (apiName.equals("/api/visit/v2/doctor/list")) {
            DocClinicListData docClinicListData = SunHttpResponseHelper
                    .getData(result, DocClinicListData.class);
            if (docClinicListData != null) {
                // The adapter is created on the first parsed response, so the list has no adapter
                // until a request succeeds. Its clinicType is fixed at that point.
                if (docClinicListAdapterNew == null) {
                    docClinicListAdapterNew = new DocClinicListAdapterNew(
                            context);
                    docClinicListAdapterNew.setClinicType(clinicType);
                    listview.setAdapter(docClinicListAdapterNew);
                    docClinicListAdapterNew.setCanShowEmptyViewAuto(false);
                }

                // First-page path. The empty view is attached only when the page has no items, and
                // old rows are cleared before the new page is appended below.
                if (!isLoadMore) {
                    if (docClinicListData.doctorList == null
                            || ListUtils.isEmpty(docClinicListData.doctorList.gridModel)) {
                        View emptyView = rootView
                                .findViewById(R.id.empty_layout);
                        listview.setEmptyView(emptyView);
                    }

                    docClinicListAdapterNew.clearData();
                    docClinicListAdapterNew.notifyDataSetChanged();
                    listview.onRefreshComplete();
                } else {
                    listview.onLoadMoreComplete();
                }

                if (docClinicListData.doctorList != null) {
                    // For example, currentPage 3 with totalPage 3 disables load-more, while page 1
                    // of 4 keeps it on. A totalPage of 0 also disables it.
                    if (currentPage >= docClinicListData.doctorList.totalPage) {
                        listview.setCanLoadMore(false);
                    } else {
                        listview.setCanLoadMore(true);
                    }

                    docClinicListAdapterNew
                            .loadData(docClinicListData.doctorList.gridModel);
                }

                // After a refresh the list is scrolled back to the top so the new first page is
                // visible.
                if (!isLoadMore) {
                    listview.setSelection(0);
                }
            }
        }
    }

@Override
public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The toast appears only when the fragment becomes visible after its layout was created and no
    // network is available.
    if (isCreate) {
        if (!hidden) {
            if (!NetworkUtil.isNetwork(context)) {
                Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
            }
        }
    }
}
}
