/*
 * Runs a combined doctor and hospital search for a keyword, city and optional clinic type, and
 * shows both result groups in one list. initRequest starts the first request with the intent's
 * key, and the same request runs again when the user submits new text from the search box. Results
 * arrive in onSucess, which swaps in a new adapter each time. The adapter receives a ListItemClick
 * whose more-links open the full hospital or doctor list for the current key. A progress dialog
 * tied to requestTag is shown after each request is sent and closed in onSucess.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.adapter.DocClinicOrHospitalAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.ClinicOrHospitalEntity;
import com.alravo.client.model.ClinicOrHospitalSearchResult;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicOrHosSearchListActivity extends SunBaseActivity {

	private String key;
	 private String cityId;
	 public int start_num = 1;
	 private LinearLayout no_llyout;
	 private RefreshListView listview;
	 private EditText et_content;
	 private String clinicType;
	 protected boolean isonRefresh=false;
	 protected boolean isLoadMore=false;
	 /**
	  * Passed to each new adapter so that its more-links reach onMoreClick.
	  */
	 private ListItemClick itemClick;

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_clinic_hospital_search_result_list);
	}

	@Override
	public void initData() {
		key = getIntent().getStringExtra("key");
		cityId = getIntent().getStringExtra("city_id");
		clinicType=getIntent().getStringExtra("clinicType");
	}
	
	@Override
	public void initView() {
		listview = (RefreshListView) findViewById(R.id.lv);
		et_content=(EditText)findViewById(R.id.et_content);
	    no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		et_content.setText(key);
		et_content.setOnEditorActionListener(new EditText.OnEditorActionListener()
		{
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		    {
		        // A submit is either the keyboard's search action or an Enter key event; only then
		        // is the event consumed.
		        final boolean consumed = actionId == EditorInfo.IME_ACTION_SEARCH || null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
		        if (consumed)
		        {
		        	String con=et_content.getText().toString().trim();
					if(!TextUtils.isEmpty(con)){
							// key changes only for a non-empty query, so the more-links keep the
							// last searched text; every search asks for page 1.
							key = con;
							getSearchResultList(con, 1, cityId);
					}else{
						ToastUtil.show(context, "请输入内容");
					}
		        }
		        return consumed;
		    }
		});
		itemClick = new ListItemClick(){
			@Override
			public void onMoreClick(String type) {
				// The more-links forward the key of the last search sent. Only
				// "hospital" passes city_id, and other types do nothing.
				switch(type){
					case "hospital":
						Intent intent=new Intent(context,ClinicListActivity.class);
						intent.putExtra("key", key);
						intent.putExtra("city_id", cityId);
						intent.putExtra("clinicType", clinicType);
						startActivity(intent);
					break;
					case "doctor":
						Intent doctor=new Intent(context,MoreDoctorListActivity.class);
						doctor.putExtra("key", key);
						doctor.putExtra("clinicType", clinicType);
						startActivity(doctor);
					break;
				}
			}
		};
	}

	@Override
	public void initRequest() {
		getSearchResultList(key,1,cityId);
	}
	
	public void goBack(View v) {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	/**
	 * Builds the POST parameters: 50 rows from the given page, belongs only when clinicType is
	 * set, and coordinates only when both latitude and longitude are non-empty; cityIndex is
	 * always put, even when null.
	 */
	private void getSearchResultList(String key, int currentPage,String cityIndex) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword",key);
		map.put("currentPage", String.valueOf(currentPage));
		map.put("pageRow", String.valueOf(50));
		if (!TextUtils.isEmpty(clinicType)) {
			map.put("belongs", clinicType);
		}
		String latitude = AppUtils.getLatitude(context);
		String longitude = AppUtils.getLongitude(context);
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			map.put("latitude", latitude);
			map.put("longitude", longitude);
		}
		 map.put("cityIndex", cityIndex);
		RSunHttpHelper.getInstance().requestByPost(context,"/api/visit/v1/search/result", map);
		// The dialog is keyed by requestTag, the same tag onSucess uses to close it.
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
	}
	
	@Override
	public void onSucess(String apiName, String result) {
		super.onSucess(apiName, result);
		// The keyboard is closed on every successful response, whatever the api name.
		DeviceUtil.closeKeyboard(context, et_content);
		if(apiName.equals("/api/visit/v1/search/result")){
			ClinicOrHospitalSearchResult clinicOrHospitalSearchResult = SunHttpResponseHelper.getData(result, ClinicOrHospitalSearchResult.class);
			List<ClinicOrHospitalEntity> doctorList = clinicOrHospitalSearchResult.doctorList.gridModel;
			List<ClinicOrHospitalEntity> hospitalList = clinicOrHospitalSearchResult.hospitalList.gridModel;
			// The merged list only decides whether the empty view shows; the adapter still gets
			// the hospital and doctor lists separately.
			List<ClinicOrHospitalEntity> totalList=new ArrayList<>();
			totalList.addAll(doctorList);
			totalList.addAll(hospitalList);
			if (ListUtils.isEmpty(totalList)) {
				no_llyout.setVisibility(View.VISIBLE);
			} else {
				no_llyout.setVisibility(View.GONE);
			}
			// A new adapter replaces the old one on each search, so results are never appended to
			// earlier ones.
			DocClinicOrHospitalAdapter adapter=new DocClinicOrHospitalAdapter(context,hospitalList, doctorList, itemClick);
			adapter.setClinicType(clinicType);
			adapter.setCanShowEmptyViewAuto(false);
			listview.setAdapter(adapter);
		} 
		LoadingHelper.getInstance().closeDialog(this, requestTag);
	}
	/**
	 * Callback given to the adapter for its more-links; type selects the target screen as handled
	 * in initView.
	 */
	public interface ListItemClick{
		/**查看更多*/
		public void onMoreClick(String type);
	}
}
