/*
 * Shows one hospital's header (name, cover image, follow state) and its whole doctor list, and
 * lets the user follow or unfollow that hospital. The hospital id and an optional clinic type come
 * from intent extras in initData. initRequest then posts the doctor-list request, and onSucess
 * fills the header, the follow label and the list from the reply. Tapping the follow label picks
 * an endpoint path from isAttention, stores it in type and runs attentionHospital, which sends
 * type and hospital_id on a background thread and flips isAttention and the label when the server
 * reports success.
 */
package com.alravo.client.activity.clinic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.adapter.DocClinicListAdapterNew;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicHospitalInfo;
import com.alravo.client.model.DocListByHospitalData;
import com.alravo.client.model.HospitalEntity;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.StickyNavLayoutListview;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClinicDocListByHospitalActivity extends SunBaseActivity {

	private RefreshListView listview;
	private DocClinicListAdapterNew docClinicListAdapterNew;
	private View mTitle;
	public ArrayList<ClinicDoctorModel> doctors;
	private ClinicHospitalInfo info = new ClinicHospitalInfo();
	private String hospital_id = "";
	private SunImageLoaderHelper imageLoaderHelper;
	private ImageView doc_bg;
	private DisplayImageOptions options;
	private ImageView img_no;
	private TextView tv_hospital;
	private TextView tv_attention;
	/**
	 * Mirrors the server's follow flag. It is set from the list reply and flipped after each
	 * successful follow call, and it decides which endpoint the next tap uses.
	 */
	private boolean isAttention = false;
	/**
	 * Endpoint path for the follow task. It is written on the UI thread just before execute, so
	 * doInBackground reads the choice made by the current tap.
	 */
	private String type = "";
	private String clinicType;

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hospitaldetail);
	}

	@Override
	public void initData() {
		hospital_id = getIntent().getStringExtra("hospital_id");
		clinicType = getIntent().getStringExtra("clinicType");
	}

	@Override
	public void initView() {
		listview = (RefreshListView) findViewById(R.id.browse_list);
		// Paging and pull-to-refresh are off because the request asks for up to 1000 doctors in a
		// single page.
		listview.setCanLoadMore(false);
		listview.setCanRefresh(false);
		mTitle = findViewById(R.id.rl_main_title);
		StickyNavLayoutListview layout = (StickyNavLayoutListview) findViewById(R.id.StickyNavLayout);
		layout.mTitle = mTitle;
		doc_bg = (ImageView) findViewById(R.id.doc_bg);
		img_no = (ImageView) findViewById(R.id.img_no);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_attention = (TextView) findViewById(R.id.tv_attention);
		imageLoaderHelper = new SunImageLoaderHelper();
		setOnClickListener();
	}

	@Override
	public void initRequest() {
		if (NetworkUtil.isNetwork(context)) {
			getDocListByHopital();
		} else {
			ToastUtil.show(context, "请检查网络");
		}

	}

	public void goBack(View v) {
		finish();
	}

	private void setOnClickListener() {
		mTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		tv_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Already following means the cancel path is sent; otherwise the follow path is
				// sent.
				if (isAttention) {// 已关注
					type = "attation/v1/hospital/cancel";
				} else {
					type = "attation/v1/hospital";
				}
				if (NetworkUtil.isNetwork(context)) {
					// A new task is built on each tap because an AsyncTask instance can run only
					// once.
					new attentionHospital().execute();
				} else {
					ToastUtil.show(context, "请检查网络");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 获取医院详情
	 */
	private void getDocListByHopital() {
		// The dialog is keyed by requestTag and is closed in onSucess.
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		Map<String, String> map = new HashMap<String, String>();
		// Page 1 with 1000 rows fetches the list in one reply, which matches the disabled
		// load-more.
		map.put("currentPage", "1");
		map.put("pageRow", "1000");
		map.put("hospitalId", hospital_id);
		// belongs is only sent when a non-empty clinic type came in the intent.
		if (!TextUtils.isEmpty(clinicType)) {
			map.put("belongs", clinicType);
		}
		RSunHttpHelper.getInstance().requestByPost(context,
				"/api/visit/v1/doctor/list/byhospital", map);
	}

	@Override
	public void onSucess(String apiName, String result) {
		super.onSucess(apiName, result);
		// The dialog is closed for every reply, before the api name is checked.
		LoadingHelper.getInstance().closeDialog(this, requestTag);
		if (apiName.equals("/api/visit/v1/doctor/list/byhospital")) {
			DocListByHospitalData docClinicListData = SunHttpResponseHelper
					.getData(result, DocListByHospitalData.class);
			if (docClinicListData != null) {
				HospitalEntity hospitalEntity = docClinicListData.hospital;
				tv_hospital.setText(hospitalEntity.hospitalName);
				imageLoaderHelper.displayImgv(hospitalEntity.imgPath, doc_bg,
						R.drawable.clinic_doctor_default_bg);
				// Comparing from the literal side keeps a null isFollow in the not-following
				// branch.
				if("1".equals(hospitalEntity.isFollow)) {
					isAttention = true;
					tv_attention.setText("取消关注");
				} else {
					isAttention = false;
					tv_attention.setText("关注");
				}
				// An empty or missing doctor list shows the placeholder image instead of the list.
				if (ListUtils.isEmpty(docClinicListData.doctorList.gridModel)) {
					img_no.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				} else {
					// The adapter is created and attached once; later replies only reload its
					// data.
					if (docClinicListAdapterNew == null) {
						docClinicListAdapterNew = new DocClinicListAdapterNew(
								context);
						docClinicListAdapterNew.setClinicType(clinicType);
						docClinicListAdapterNew.setCanShowEmptyViewAuto(false);
						listview.setVisibility(View.VISIBLE);
						listview.setAdapter(docClinicListAdapterNew);
					}
					img_no.setVisibility(View.GONE);
					docClinicListAdapterNew
							.loadData(docClinicListData.doctorList.gridModel);
				}
			}
		}
	}

	// 关注
	public class attentionHospital extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			LoadingHelper.getInstance().showProgressDialog(
					ClinicDocListByHospitalActivity.this, requestTag);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = JavaHttpPostDate.isFollowHospital(context, type,
					hospital_id);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			LoadingHelper.getInstance().closeDialog(ClinicDocListByHospitalActivity.this,
					requestTag);
			// A null reply only closes the dialog and changes no state.
			if (result != null) {
				String runNumber = JavaHttpJsonUtile.getrun_Number(result);
				// The reply's response code picks the branch. For example, SUCCESS while
				// isAttention is true switches to not-following, sets the follow label and shows
				// the unfollow toast.
				switch (Integer.parseInt(runNumber)) {
				case HttpResponseCode.SUCCESS:
					if (isAttention) {
						isAttention = false;
						tv_attention.setText("关注");
						ToastUtil.show(context, "已取消关注");
					} else {
						isAttention = true;
						tv_attention.setText("取消关注");
						ToastUtil.show(context, "关注成功");
					}
					break;
				// An expired login is handed to UserUtil instead of toggling the follow state.
				case HttpResponseCode.LOGIN_CODE://过期
					UserUtil.userPastDue(context);
					break;
				default:
					// Any other code shows the message held by Util, then clears it so a later
					// failure does not repeat it.
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
			super.onPostExecute(result);
		}
	}
}
