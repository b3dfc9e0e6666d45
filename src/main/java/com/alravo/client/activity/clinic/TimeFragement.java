/*
 * Shows the visit dates offered for one clinic type in the host activity's current city, and opens
 * DoctorListByTimeOrDepartmentActivity for a tapped date. The clinic type comes from the arguments
 * that newInstance sets, and the city id comes from ClinicFragementActivity. Both are sent with
 * the week_time request in visitList, which on success rebuilds the adapter and on every path ends
 * the pull-to-refresh state. Pull-to-refresh and initRequest always fetch again;
 * refreshVisitTimeListDynamic fetches only when the city has changed.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.adapter.ClinicVisitTimeAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;

public class TimeFragement extends SunBaseFragment {
    private RefreshListView listview;
    private ArrayList<String> list;
    private ClinicVisitTimeAdapter adapter;
    private String cityId;
    private String clinicType;

    public static TimeFragement newInstance(String clinicType) {
        TimeFragement timeFragement = new TimeFragement();
        Bundle bundle = new Bundle();
        bundle.putString("clinicType", clinicType);
        timeFragement.setArguments(bundle);
        return timeFragement;
    }

    public TimeFragement() {
        // The city id starts empty so that the first refreshVisitTimeListDynamic call always
        // fetches.
        cityId = "";
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_clinic_fragmentlist;
    }

    @Override
    public void initData() {
        // Relies on the argument bundle set by newInstance.
        clinicType = getArguments().getString("clinicType");
    }

    @Override
    public void initView() {
        listview = (RefreshListView) rootView.findViewById(R.id.lv);
        setOnClickListener();
    }

    @Override
    protected void initRequest() {
        getVisitTimeList();
    }

    protected void setOnClickListener() {
        listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVisitTimeList();
            }
        });
        listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
                // Position 0 is not a date, so list entries are read at arg2 - 1.
                if (arg2 > 0) {
                    Intent intent = new Intent(context, DoctorListByTimeOrDepartmentActivity.class);
                    intent.putExtra("visit_time", list.get(arg2 - 1));
                    intent.putExtra("city_id", cityId);
                    intent.putExtra("clinicType", clinicType);
                    String dt = list.get(arg2 - 1);
                    // Dates are expected as eight digits, yyyyMMdd; the substrings 0–4, 4–6 and
                    // 6–8 are joined as yyyy-MM-dd for TimeUtil.
                    dt = dt.substring(0, 4) + "-" + dt.substring(4, 6) + "-" + dt.substring(6, 8);
                    String date = TimeUtil.formatDate(dt, "%4d年%2d月%2d日");
                    // In a result laid out by the pattern above, dropping the first five
                    // characters removes the four-digit year and the character after it, which
                    // leaves the month and day for the title.
                    date = date.substring(5);
                    String week = TimeUtil.getDayofweek(dt);
                    intent.putExtra("title", date + " " + week);
                    intent.putExtra("clinicType", clinicType);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
        }
    }

    public void getVisitTimeList() {
        // The city id is read from the host only while the fragment is attached; otherwise the
        // previous value is sent.
        if (getActivity() != null)
            cityId = ((ClinicFragementActivity) getActivity()).getCityId();
        new visitList().execute();
    }

    public void refreshVisitTimeListDynamic() {
        // Fetches only when no city has been loaded yet or the host's city differs from the one
        // last used.
        if (TextUtils.isEmpty(cityId)
                || !cityId.equals(((ClinicFragementActivity) getActivity()).getCityId())) {
            cityId = ((ClinicFragementActivity) getActivity()).getCityId();
            new visitList().execute();
        }
    }


    public class visitList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(context,requestTag);
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = JavaHttpPostDate.week_time(context, cityId, clinicType);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().closeDialog(context,requestTag);
            if (result != null) {
                list = JavaHttpJsonUtile.getWeekTimeList(result);
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        adapter = new ClinicVisitTimeAdapter(context);
                        // Automatic empty-view handling is turned off, and the empty layout is
                        // attached to the list only after the new adapter is set.
                        adapter.setCanShowEmptyViewAuto(false);
                        adapter.loadData(list);
                        listview.setAdapter(adapter);
                        listview.onRefreshComplete();
                        android.view.View emptyView =
                                rootView.findViewById(R.id.empty_layout);
                        listview.setEmptyView(emptyView);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        listview.onRefreshComplete();
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        listview.onRefreshComplete();
                        ToastUtil.show(context,Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            } else {
                // A null response leaves the current list unchanged and only ends the refresh
                // state.
                listview.onRefreshComplete();
            }
        }
    }
}
