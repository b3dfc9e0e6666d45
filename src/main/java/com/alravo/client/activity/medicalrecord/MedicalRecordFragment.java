/*
 * Shows one patient's details and a paged list of their medical records, and opens screens to edit
 * the patient or to create or view records. newInstance packs the patient and a pager index into
 * arguments. initView binds the views and initRequest asks for the first page. List and patient
 * replies both arrive in onSucess, onFailure and onError, which tell them apart by API path. The
 * load-more listener, the reply handlers and onActivityResult share the paging state, and
 * onActivityResult resets it when a child screen reports a record change.
 */
package com.alravo.client.activity.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.activity.medicalrecord.adapter.MedicalRecordListAdapter;
import com.alravo.client.constants.ResultCode;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.MedicialRecordData;
import com.alravo.client.model.Patient;
import com.alravo.client.model.PatientEntity;
import com.alravo.client.user.UserHelper;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

public class MedicalRecordFragment extends SunBaseFragment {

	@InjectView(R.id.name)
	TextView name;

	@InjectView(R.id.sex)
	TextView sex;

	@InjectView(R.id.birthday)
	TextView ageTv;

	@InjectView(R.id.record_num)
	TextView recordNum;

	@InjectView(R.id.record_lv)
	RefreshListView recordLv;

	@InjectView(R.id.listview_layout)
	View listViewLayout;

	@InjectView(R.id.no_content_layout)
	View noContentView;

	@InjectView(R.id.perfect_info)
	ImageView perfectImgv;

	/**
	 * The patient read from the arguments, or null when there are none; with null, the header and
	 * the list stay unfilled.
	 */
	private PatientEntity entity;

	/**
	 * The pager index, forwarded under vp_index to every screen this fragment opens.
	 */
	private int vpIndex;

	/**
	 * The page number of the records last requested, starting at 1. Load-more advances it and a
	 * failed list request steps it back.
	 */
	private int currentPage = 1;

	/**
	 * The first four characters of the last loaded record's visitTime, sent as prevYear with the
	 * next page. It is empty for page 1.
	 */
	private String currentYear = "";

	private MedicalRecordListAdapter adapter;

	/**
	 * Set when a child screen reports a change, so the next list reply empties the adapter before
	 * refilling it.
	 */
	private boolean isRefresh;

	@Override
	public int initLayoutId() {
		return R.layout.fragment_medical_record;
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			entity = (PatientEntity) bundle.getSerializable("MEDICAL_RECORD_ENTITY");
			vpIndex = bundle.getInt("vp_index");
		}

	}

	@Override
	public void initView() {

		// This must run before showPatient and the listener below, which use the bound views.
		ButterKnife.inject(this, rootView);
		setOnClickListener(R.id.personinfo_layout, R.id.add_medcial_record, R.id.add_patient_mention);
		showPatient(entity);
		recordLv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The page is advanced before the request. onFailure undoes this if the request
				// fails.
				currentPage++;
				getMedicalRecordList(entity);

			}
		});

	}

	private void showPatient(PatientEntity entity) {
		if (entity != null) {
			name.setText(entity.username);
			sex.setText(UserHelper.getInstance().getSex(entity.sex));
			ageTv.setText(entity.age);
			initPerfectImgv(entity.edit);
		}

	}

	private void initPerfectImgv(int type) {
		// An edit value of 1 shows the perfect-info image, and any other value hides it.
		if (type == 1) {
			perfectImgv.setVisibility(View.VISIBLE);
		} else {
			perfectImgv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initRequest() {
		getMedicalRecordList(entity);
	}

	/**
	 * initData reads these arguments back under the same keys.
	 */
	public static MedicalRecordFragment newInstance(PatientEntity entity, int vpIndex) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("MEDICAL_RECORD_ENTITY", entity);
		bundle.putInt("vp_index", vpIndex);
		MedicalRecordFragment fragment = new MedicalRecordFragment();
		fragment.setArguments(bundle);
		return fragment;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personinfo_layout:
			goToPatientInformationImprovingActivity();
			break;
		case R.id.add_medcial_record:
		case R.id.add_patient_mention:
			goToRecoredCreateActivity();
			break;

		default:
			break;
		}

	}

	private void goToPatientInformationImprovingActivity() {
		Intent intent = new Intent();
		intent.putExtra("vp_index", vpIndex);
		// entity must be non-null here, since its id is read.
		intent.putExtra("patient_id", entity.id);
		intent.setClass(context, PatientInformationImprovingActivity.class);
		startActivityForResult(intent, 1002);
	}

	private void goToRecoredCreateActivity() {
		Intent intent = new Intent();
		intent.putExtra("vp_index", vpIndex);
		intent.setClass(context, MedicalRecoredCreateActivity.class);
		intent.putExtra("entity", entity);
		startActivityForResult(intent, 1000);
	}

	private void getMedicalRecordList(PatientEntity bean) {
		if (bean != null) {
			Map<String, String> params = new HashMap<String, String>();
			// A request for page 1 always sends an empty prevYear, so a fresh list ignores any
			// year carried from earlier pages.
			if (currentPage == 1) {
				currentYear = "";
			}
			params.put("prevYear", currentYear);
			params.put("cmrId", bean.id);
			params.put("currentPage", String.valueOf(currentPage));
			// Asks for ten records per page.
			params.put("pageRow", "10");
			RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/instance/v1/list", params, this);
		}

	}

	/**
	 * 获取病人信息
	 */
	private void gePatientInformation(String patientId) {

		LoadingHelper.getInstance().showProgressDialog(context, requestTag);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", patientId);
		RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/patient/v1/get", params, this);
	}

	@Override
	public void onSucess(String apiName, String result) {
		super.onSucess(apiName, result);
		// The patient reply only updates the edit image. Every other API path is handled as a
		// record-list reply.
		if (apiName.equals("/api/cmr/patient/v1/get")) {
			Patient data = SunHttpResponseHelper.getData(result, "patient", Patient.class);
            if (data!=null) {
            	initPerfectImgv(data.edit);

			}
		}else{
			  // Empties the old records on the first list reply after onActivityResult starts a
			  // refresh.
			  if (isRefresh) {
	                isRefresh = false;
	                if (adapter != null) {
	                    adapter.clearData();
	                    adapter.notifyDataSetChanged();
	                }
	            }
				// Ends the load-more state whether or not the reply holds records.
				recordLv.onLoadMoreComplete();

			MedicialRecordData data = SunHttpResponseHelper.getData(result, "list",
					MedicialRecordData.class);
			if (data != null && !ListUtils.isEmpty(data.gridModel)) {
				noContentView.setVisibility(View.GONE);
				listViewLayout.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new MedicalRecordListAdapter(context);
					adapter.setCanShowEmptyViewAuto(false);
					recordLv.setAdapter(adapter);
				}
				// The callback is replaced on each reply. Tapping a record opens the create screen
				// with its record_id and request code 1000, the same code used when creating a
				// record.
				adapter.setCallBack(new MedicalRecordListAdapter.CallBack() {
					@Override
					public void jump(Bundle bundle) {
						Intent intent = new Intent();
						intent.putExtra("record_id", bundle.getString("record_id"));
						intent.putExtra("vp_index", vpIndex);
						intent.setClass(context, MedicalRecoredCreateActivity.class);
						startActivityForResult(intent, 1000);
					}
				});
				if (currentPage == 1) {
					adapter.clearData();
				}
				// For example, with totalPage 3, pages 1 and 2 leave load-more on and page 3 turns
				// it off.
				if (currentPage < data.totalPage) {
                    recordLv.setCanLoadMore(true);
                }else{
                    recordLv.setCanLoadMore(false);
                }
				adapter.loadData(data.gridModel);
				// Keeps the first four characters of the last record's visitTime as prevYear for
				// the next page.
				currentYear = data.gridModel.get(data.gridModel.size() - 1).visitTime.substring(0, 4);
				recordNum.setText("总计" + data.totalRow + "份病历");

			} else if (currentPage == 1) {

				// An empty first page shows the no-content view. An empty later page leaves the
				// records already loaded on screen.
				noContentView.setVisibility(View.VISIBLE);
				listViewLayout.setVisibility(View.GONE);

		}

		}

	}

	@Override
	public void onFailure(int errorNo, String apiName, String result) {
		super.onFailure(errorNo, apiName, result);
		// Only list failures step the page back, and never below 1. For example, a failed page 3
		// returns currentPage to 2, so the next load-more asks for page 3 again.
		if (!"/api/cmr/patient/v1/get".equals(apiName) && currentPage > 1) {
			currentPage--;
		}
		recordLv.onLoadMoreComplete();
	}

	@Override
	public void onError(String apiName, String error) {
		// A network error ends a load-more as a failed reply does.
		onFailure(0, apiName, error);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked. Codes DEL_RECORD, UPDATE_RECORD and CREATE_RECORD reload the list from
		// page 1, and PATIENT_FERFECT refetches only the patient to update the edit flag.
		if (resultCode == ResultCode.DEL_RECORD || resultCode == ResultCode.UPDATE_RECORD
				|| resultCode == ResultCode.CREATE_RECORD) {
			// Resets paging so this request fetches page 1 and its reply replaces the whole list.
			currentPage = 1;
			isRefresh = true;
			currentYear = "";
			getMedicalRecordList(entity);
		}else if(resultCode == ResultCode.PATIENT_FERFECT){
			// Refetches only the patient. onSucess then updates the edit image from the reply.
			gePatientInformation(entity.id);
		}

	}

}
