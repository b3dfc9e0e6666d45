/*
 * Shows a paged list of hospitals for one clinic type, fetched by POST from the hospital list
 * endpoint with optional clinic type, device coordinates and city filters. Pull-to-refresh resets
 * `currentPage` to 1 and load-more increments it. The shared `isLoadMore` flag tells `onSucess`
 * whether to clear the adapter or keep earlier rows, and each response's `totalPage` switches
 * further loading on or off. The host `ClinicFragementActivity` supplies the city through
 * `refreshHosListDynamic` and receives the city name from the first response. Tapping a row opens
 * the doctor list for that hospital.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.adapter.HospitalListAdapterNew;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.helper.LocationHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.HopitalListData;
import com.alravo.client.model.HospitalEntity;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 诊所专家医院列表
 */
public class HospitalFragement extends SunBaseFragment {

    private RefreshListView listview;
    private HospitalListAdapterNew adapter;
    private boolean isLoadMore = false;
    //当前的页码
    private int currentPage = 1;
    /**
     * 百度定位读取本地手机状态
     */
    public static final int BAIDU_READ_PHONE_STATE = 100;
    private View locationView;
    public ArrayList<ClinicDoctorModel> hospital;
    public int count = 0;
    private String clinicType;
    private String cityId;

    /**
     * The clinic type is stored in the arguments bundle so that `initData` can read it back under
     * the same "clinicType" key.
     */
    public static HospitalFragement newInstance(String clinicType) {
        HospitalFragement hospitalFragement = new HospitalFragement();
        Bundle bundle = new Bundle();
        bundle.putString("clinicType", clinicType);
        hospitalFragement.setArguments(bundle);
        return hospitalFragement;
    }
    @Override
    public int initLayoutId() {
        return R.layout.activity_clinic_hospitalfragement;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            clinicType = arguments.getString("clinicType");
        }
    }

    @Override
    public void initView() {
        locationView = rootView.findViewById(R.id.ll_notice);
        locationView.setOnClickListener(this);
        listview = (RefreshListView) rootView.findViewById(R.id.lv);
        // Load-more stays off until a response reports more pages than the current one.
        listview.setCanLoadMore(false);
        listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isLoadMore = false;
                currentPage = 1;
                getHospitalList(cityId,true);
            }
        });
        listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is advanced before the request because `getHospitalList` reads
                // `currentPage` when it builds its parameters.
                currentPage++;
                getHospitalList(cityId,false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows that exist in a non-empty adapter are cast and opened; taps on an
                // empty list do nothing.
                if (adapter != null && adapter.getModelList() != null && adapter.getModelList().size() != 0) {
                    HospitalEntity itemAtPosition = (HospitalEntity) parent.getItemAtPosition(position);
                    startActivity(new Intent(context, ClinicDocListByHospitalActivity.class)
                            .putExtra("hospital_id", itemAtPosition.id)
                            .putExtra("clinicType", clinicType));
                }
            }
        });

        setOnClickListener(R.id.ll_notice);

    }

    @Override
    protected void initRequest() {
            // The first request sends no city, so the server's reply decides it, and that reply's
            // cityName and cityIndex are forwarded to the activity when the adapter is created.
            getHospitalList(null,true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                // The notice view is visible only when results exist but no coordinates are
                // stored, so this asks the user to enable location and starts a new fix.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), BAIDU_READ_PHONE_STATE);
                LocationHelper.getInstance().startLocate();
                break;
            default:
                break;
        }
    }

    public void refreshHosListDynamic(){
        if(getActivity() == null){
            return;
        }
        // Reloads only when no city is held yet or the host activity's city differs; for example,
        // a held "12" against an activity value of "12" sends no request. The casts assume the
        // host is `ClinicFragementActivity`.
        if(TextUtils.isEmpty(cityId)||!cityId.equals(((ClinicFragementActivity)getActivity()).getCityId())){
            cityId = ((ClinicFragementActivity)getActivity()).getCityId();
            currentPage = 1;
            getHospitalList(cityId,true);
        }
    }

    private void getHospitalList(String cityId, boolean refresh) {
        // Stores the city so that later refresh and load-more calls, which pass the field back in,
        // keep the same filter.
        this.cityId = cityId;

        // Derived from `refresh` so that `onSucess`, which has no other link to the request, knows
        // whether this response is a first page or a further page.
        isLoadMore = !refresh;
        Map<String, String> params = new HashMap<String, String>();
        String latitude = AppUtils.getLatitude(context);//获取纬度
        String longitude = AppUtils.getLongitude(context);//获取经度
        if (!TextUtils.isEmpty(clinicType)) {
            params.put("belongs", clinicType);
        }
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }

        params.put("currentPage", String.valueOf(currentPage));
        // Ten rows per page; the server's `totalPage` is counted against this size.
        params.put("pageRow", String.valueOf(10));

        if(!TextUtils.isEmpty(cityId)){
            params.put("cityIndex",cityId);
        }

        LoadingHelper.getInstance().showProgressDialog(context, requestTag);
        // The fragment is the callback, so the reply arrives in `onSucess` under the same API
        // path.
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v1/hospital/list", params, this);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(context, requestTag);
        if (apiName.equals("/api/visit/v1/hospital/list")) {
            HopitalListData hopitalListData = SunHttpResponseHelper.getData(result, HopitalListData.class);
            // Data that cannot be parsed is shown as an empty page.
            if (hopitalListData == null) {
                hopitalListData = new HopitalListData();
            }
            // The adapter is created lazily on the first response, so `showCity` runs only once
            // per fragment instance.
            if (adapter == null) {
                adapter = new HospitalListAdapterNew(context);
                adapter.setCanShowEmptyViewAuto(false);
                listview.setAdapter(adapter);
                if(getActivity() != null){
                    ((ClinicFragementActivity)getActivity()).showCity(hopitalListData.cityName,hopitalListData.cityIndex);
                }
            }
            // A non-empty result with missing latitude or longitude shows the location notice; any
            // other case hides it.
            if (hopitalListData.hospitalList != null && !ListUtils.isEmpty(hopitalListData.hospitalList.gridModel)) {
                String latitude = AppUtils.getLatitude(context);
                String longitude = AppUtils.getLongitude(context);
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    locationView.setVisibility(View.GONE);
                } else {
                    locationView.setVisibility(View.VISIBLE);
                }
            }else{
                locationView.setVisibility(View.GONE);
            }
            if (!isLoadMore) {
                if (hopitalListData.hospitalList != null && !ListUtils.isEmpty(hopitalListData.hospitalList.gridModel)) {
                    // Old rows are cleared for every new first page. An empty first page also
                    // attaches the empty view.
                    adapter.clearData();
                    listview.onRefreshComplete();
                    listview.onLoadMoreComplete();
                    listview.setSelection(0);
                } else {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                    listview.onLoadMoreComplete();
                    View emptyView = rootView.findViewById(R.id.empty_layout);
                    listview.setEmptyView(emptyView);
                }
            } else {
                // Further pages only end the load-more indicator and never clear existing rows.
                listview.onLoadMoreComplete();
            }
            // Load-more is turned off when the list is absent or the last page has been reached.
            // For example, `currentPage` 3 with `totalPage` 3 disables it, while `currentPage` 1
            // with `totalPage` 3 enables it.
            if (hopitalListData.hospitalList == null || currentPage >= hopitalListData.hospitalList.totalPage) {
                listview.setCanLoadMore(false);
            } else {
                listview.setCanLoadMore(true);
            }
            if (hopitalListData.hospitalList != null) {
                // This runs after any clearing above, so a first page starts from an empty adapter
                // while a further page is added to the rows already held.
                adapter.loadData(hopitalListData.hospitalList.gridModel);
            }
            if (!isLoadMore) {
                listview.setSelection(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
