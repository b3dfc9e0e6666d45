/*
 * Lets the user pick a department and then a disease from two lists, and opens the doctor list for
 * the chosen disease. initRequest posts for the department list. onSucess puts a "全部科室" entry
 * first, gathering the diseases of every department, fills the department list with it, and shows
 * that entry's diseases in the disease list. Tapping a department swaps the disease list to that
 * department's diseases. Tapping a disease starts DoctorListByTimeOrDepartmentActivity with the
 * disease id, city id, disease name and the clinicType from the fragment arguments.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.adapter.DepartmentAdapter;
import com.alravo.client.adapter.DiseaseAdapter;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.DepartmentEntity;
import com.alravo.client.model.DiseaseEntity;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentFragment extends SunBaseFragment{

    /**
     * Set at the end of initView, so onHiddenChanged ignores visibility changes that come before
     * the views exist.
     */
    private boolean isCreate = false;
    private RefreshListView lv_group;
    private RefreshListView lv_item;
    private DepartmentAdapter departmentAdapter;
    private DiseaseAdapter diseaseAdapter;

    private String clinicType;
    /**
     * Never changes, so only the first page is ever requested.
     */
    private int currentPage = 1;

    public int count;
    /**
     * Reads the city id from the host activity, which must be a ClinicFragementActivity. Returns
     * null while the fragment is detached.
     */
    public String getCityId() {
        String cityId = null;
        if (getActivity() != null) {
            cityId = ((ClinicFragementActivity) getActivity()).getCityId();
        }
        return cityId;
    }

    public static DepartmentFragment newInstance(String clinicType) {
        DepartmentFragment newFragment = new DepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clinicType", clinicType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_clinic_dieasefragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            clinicType = bundle.getString("clinicType");
        }
    }

    @Override
    public void initView() {
        lv_group = (RefreshListView) rootView.findViewById(R.id.lv_group);
        lv_item = (RefreshListView) rootView.findViewById(R.id.lv_item);

        setOnClickListener();
        isCreate = true;
    }

    @Override
    protected void initRequest() {
        getDepartmentsList();
    }

    protected void setOnClickListener() {
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selection index is the list position minus one, while the entity
                // is read through the list with the unshifted position. For example, position 1
                // marks index 0.
                departmentAdapter.setSelectposition(position - 1);
                departmentAdapter.notifyDataSetChanged();
                DepartmentEntity entity = (DepartmentEntity) parent.getItemAtPosition(position);
                // The disease adapter is reused: it is cleared before the new department's
                // diseases load, and it is created here only if no response has built it yet.
                if (diseaseAdapter == null){
                    diseaseAdapter = new DiseaseAdapter(context);
                    diseaseAdapter.setCanShowEmptyViewAuto(false);
                }else {
                    diseaseAdapter.clearData();
                }
                diseaseAdapter.loadData(entity.diseaseList);
                lv_item.setAdapter(diseaseAdapter);
            }
        });

        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DiseaseEntity diaseae = (DiseaseEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(context, DoctorListByTimeOrDepartmentActivity.class);
                intent.putExtra("diease_id", diaseae.id);
                intent.putExtra("city_id", getCityId());
                intent.putExtra("title",diaseae.diseaseName);
                intent.putExtra("clinicType",clinicType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新展示时候
        if (isCreate && !hidden) {
            if (!NetworkUtil.isNetwork(context)) {
                Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void getDepartmentsList(){
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        // Asks for the first page with ten rows per page.
        map.put("pageRow", String.valueOf(10));
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v2/medicaldept/list", map, this);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        List<DepartmentEntity> departmentEntities =
                SunHttpResponseHelper.getDataList(result, "medicaldeptList", DepartmentEntity.class);
        // An empty or missing list leaves both lists as they were.
        if (!ListUtils.isEmpty(departmentEntities)){
            DepartmentEntity entity = new DepartmentEntity();
            entity.medicaldeptName = "全部科室";
            List<DiseaseEntity> all = new ArrayList<>();
            // For example, departments with 2 and 3 diseases give a "全部科室" entry of 5 diseases and
            // a department list of 3 rows, with the combined entry first.
            for (int i=0;i<departmentEntities.size();i++){
                all.addAll(departmentEntities.get(i).diseaseList);
            }
            entity.diseaseList = all;
            List<DepartmentEntity> total = new ArrayList<>();
            total.add(entity);
            total.addAll(departmentEntities);
            if (departmentAdapter == null){
                departmentAdapter = new DepartmentAdapter(context);
                departmentAdapter.setCanShowEmptyViewAuto(false);
            }
            departmentAdapter.loadData(total);
            lv_group.setAdapter(departmentAdapter);

            if (diseaseAdapter == null){
                diseaseAdapter = new DiseaseAdapter(context);
                diseaseAdapter.setCanShowEmptyViewAuto(false);
            }
            // The disease list starts with the combined entry's diseases, matching the first row
            // of the department list.
            diseaseAdapter.loadData(total.get(0).diseaseList);
            lv_item.setAdapter(diseaseAdapter);
        }
    }
}
