/*
 * Hosts the clinic section: a title bar, a search entry, a city picker and four tab fragments, all
 * created with the same clinic type. The clinic type arrives through startActivity's extra and is
 * read in initData. The value "3" switches the first tab's icon, the search hint and the title to
 * the community variant. initRequest fetches the city list and onSucess stores it. Tapping the
 * city label opens a popup grid built from that list, and picking a city stores its id, updates
 * the label and asks the checked tab's fragment to reload.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.SunBaseFragmentActivity;
import com.alravo.client.adapter.CityGvAdater;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.CityEntity;
import com.alravo.client.view.TitleBar;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicFragementActivity extends SunBaseFragmentActivity {

	private TitleBar titleBar;
	private TextView cityTv;
	private RadioGroup rgs;
	private RadioButton firstRb;
	private ImageView cityIv;
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private HospitalFragement hospitalFragement;
	private DocClinicListFragment docListFragment;
	private DepartmentFragment departMentListFragment;
	private TimeFragement visitTimeListFragment;
	private View topLayout;
	private PopupWindow popupWindow;
	CityGvAdater cityGvAdater;
	private List<CityEntity> cityList;
	public static boolean refresh = false;
	/**
	 * Null until the user picks a city or showCity is called. It is passed to the search screen
	 * and to the city grid adapter.
	 */
	private String cityId;
	private String selectCityName;
	/**
	 * Static, so its value is shared across instances. It is handed to FragmentIndex each time the
	 * tabs are built.
	 */
	public static int defaultFlg = -1;
	private String clinicType;
	private TextView searchTv;

	public static void startActivity(Context context, String clinicType) {
		Intent intent = new Intent(context, ClinicFragementActivity.class);
		intent.putExtra("clinicType", clinicType);
		context.startActivity(intent);
	}

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_clinic_main);
	}

	@Override
	public void initData() {
		clinicType = getIntent().getStringExtra("clinicType");
	}

	/**
	 * An id of 0 is ignored and the current check is kept.
	 */
	public void setRbCheck(int checkedId) {
		if (checkedId != 0) {
			rgs.check(checkedId);
		}
	}

	@Override
	public void initView() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		searchTv = (TextView) findViewById(R.id.search_tv);
		firstRb = (RadioButton) findViewById(R.id.hospital_list_rb);
		// Type "3" selects the community variant of the tab icon, the search hint and the title
		// below.
		if ("3".equals(clinicType)) {
			Drawable top = getResources().getDrawable(R.drawable.clinic_selector_community);
			firstRb.setCompoundDrawablesWithIntrinsicBounds(null, top, null,null);
			searchTv.setText("请输入社区、医生、科室、疾病");
		} else {
			Drawable top = getResources().getDrawable(R.drawable.clinic_selector_hospital);
			firstRb.setCompoundDrawablesWithIntrinsicBounds(null, top, null,null);
			searchTv.setText("请输入医院、医生、科室、疾病");
		}
		if ("3".equals(clinicType)) {
			titleBar.setTitleText("社区义诊");
		} else {
			titleBar.setTitleText("诊室就诊");
		}
		cityTv = (TextView) findViewById(R.id.location_tv);
		cityIv = (ImageView) findViewById(R.id.location_iv);
		// The label starts with a fixed city name, while cityId stays null until a pick or a
		// showCity call.
		cityTv.setText("北京");
		topLayout = findViewById(R.id.top_layout);
		fragments = new ArrayList<Fragment>();
		rgs = (RadioGroup) findViewById(R.id.rg_time);
		hospitalFragement = HospitalFragement.newInstance(clinicType);
		docListFragment = DocClinicListFragment.newInstance(clinicType);
		departMentListFragment = DepartmentFragment.newInstance(clinicType);
		visitTimeListFragment = TimeFragement.newInstance(clinicType);
		// The add order sets the order of the tab fragments passed to FragmentIndex.
		fragments.add(hospitalFragement);
		fragments.add(docListFragment);
		fragments.add(departMentListFragment);
		fragments.add(visitTimeListFragment);
		// FragmentIndex gets the fragments, the container id, the radio group and defaultFlg. The
		// instance itself is not kept.
		new FragmentIndex(this, fragments, R.id.tabcontent, rgs, this, defaultFlg);
		findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("city_id", getCityId());
				intent.putExtra("clinicType", clinicType);
				intent.setClass(context,SearchActivityNew.class);
				startActivity(intent);
			}
		});
		// Routes clicks on the location label to onClick below.
		setOnClickListener(R.id.location_tv);
	}

	/**
	 * 刷新特定的fragment
	 */
	public void refreshSpeFragment() {
		// The checked radio button decides which fragment reloads. The isAdded guard skips a
		// fragment that is not attached yet.
		switch (rgs.getCheckedRadioButtonId()) {
		case R.id.hospital_list_rb:
			if (hospitalFragement != null && hospitalFragement.isAdded())
				hospitalFragement.refreshHosListDynamic();
			break;
		case R.id.doc_list_rb:
			if (docListFragment != null && docListFragment.isAdded())
				docListFragment.refreshDocClinicListDynamic();
			break;
		case R.id.clinic_time_list_rb:
			if (visitTimeListFragment != null && visitTimeListFragment.isAdded())
				visitTimeListFragment.refreshVisitTimeListDynamic();
			break;
		// Any other checked id reloads nothing.
		default:
			break;
		}
	}

	/**
	 * Updates the label and the stored id without reloading any fragment.
	 */
	public void showCity(String cityName, String cityId) {
		cityTv.setText(cityName);
		this.cityId = cityId;
	}

	public String getCityId() {
		return cityId;
	}

	@Override
	public void initRequest() {
		getCityList();
	}

	/***
	 * 获取城市列表
	 */
	private void getCityList() {
		Map<String, String> map = new HashMap<String, String>();
		// belongs is only sent when the clinic type is non-empty.
		if (!TextUtils.isEmpty(clinicType)) {
			map.put("belongs", clinicType);
		}
		RSunHttpHelper.getInstance().requestByPost(context,
				"/api/visit/v1/getCitys4Service", map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_tv:
			showPopCityList(cityList);
			break;
		}
	}

	/**
	 * 显示地址列表
	 */
	private void showPopCityList(List<CityEntity> cityList) {
		// With no stored cities the list is requested again and nothing is shown, so the user must
		// tap again after the reply arrives.
		if (ListUtils.isEmpty(cityList)) {
			getCityList();
		} else {
			// A tap while the popup is open closes it, so the label acts as a toggle.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// The popup and its adapter are built once, on the first tap that has cities, and
				// reused afterwards.
				if (popupWindow == null) {
					View contentview = LayoutInflater.from(this).inflate(
							R.layout.pop_location_item, null);
					popupWindow = new PopupWindow(contentview,
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
					GridView cityGv = (GridView) contentview.findViewById(R.id.city_gridview);
					// This close icon inside the popup is a local view, separate from the cityIv
					// field that shows the arrow next to the label.
					ImageView cityIv = (ImageView) contentview.findViewById(R.id.city_iv);
					cityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							CityEntity cityEntity = (CityEntity) parent.getItemAtPosition(position);
							cityId = cityEntity.cityId;
							cityTv.setText(cityEntity.cityName);
							// The reload runs after cityId is updated, so the checked fragment
							// sees the newly picked city.
							refreshSpeFragment();
							selectCityName = cityEntity.cityName;
							popupWindow.dismiss();
						}
					});
					cityIv.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							popupWindow.dismiss();
							// Returning false lets the touch continue to other handlers after the
							// popup closes.
							return false;
						}
					});
					// The adapter is given the current city id so the grid can mark it as
					// selected.
					cityGvAdater = new CityGvAdater(context, cityId);
					cityGvAdater.loadData(cityList);
					cityGv.setAdapter(cityGvAdater);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
				} else {
					// On reuse only the selection mark is updated; the grid keeps the cities it
					// was first loaded with.
					if (cityGvAdater != null) {
						cityGvAdater.setSelectCity(cityId);
						cityGvAdater.notifyDataSetChanged();
					}
				}
				popupWindow.showAsDropDown(topLayout);
				// The listener is set on every show and turns the label arrow back when the popup
				// closes.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						cityIv.setBackgroundResource(R.drawable.icon_city_arrow_right);
					}
				});
				// The label arrow points down while the popup is open.
				cityIv.setBackgroundResource(R.drawable.icon_city_arrow_down);
			}
		}

	}

	@Override
	public void onSucess(String apiName, String result) {
		super.onSucess(apiName, result);
		if (apiName.equals("/api/visit/v1/getCitys4Service")) {
			// Only the stored list changes here. A popup that was already built keeps the data its
			// adapter was loaded with.
			cityList = SunHttpResponseHelper.getDataList(result, "cityList", CityEntity.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
