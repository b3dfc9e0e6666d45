/*
 * Shows a hospital's name, image and doctors, and lets the user follow or unfollow it. initdata
 * starts hospital_info for the hospital_id intent extra. On success that task fills the views,
 * sets isAttention from the follow flag, and shows either the doctor list or the empty image. The
 * follow button stores an endpoint in type based on isAttention, then starts attentionHospital.
 * That task reads type in the background and flips isAttention and the button label only when the
 * server reports success.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicVisitDoctorAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicHospitalInfo;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.StickyNavLayoutListview;

import java.util.ArrayList;

/**
 * 医院详情
 */
public class HospitalActivity extends BaseActivity {
	/** 下拉刷新的listview **/
	private RefreshListView listview;
	/** 医院信息 **/
	private ClinicHospitalInfo info = new ClinicHospitalInfo();
	/** 医院id **/
	private String hospital_id = "";
	/** 医生 **/
	public ArrayList<ClinicDoctorModel> doctors;
	/** 就诊医生适配器 **/
	private ClinicVisitDoctorAdapter adapter;
	/** 背景 **/
	private ImageView doc_bg;
	/** 图片加载参数 **/
	private DisplayImageOptions options;
	/** 没记录的图片 **/
	private ImageView img_no;
	/** 医院名称 **/
	private TextView tv_hospital;
	/** 标题 **/
	private View mTitle;
	/** 关注 **/
	private TextView tv_attention;
	/** 是否已经关注医院 **/
	private boolean isAttention = false;
	/** 关注医院的接口类型 **/
	private String type = "";

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_hospitaldetail);
	}

	@Override
	protected void initView() {
		// 下拉刷新
		listview = (RefreshListView) findViewById(R.id.browse_list);
		// Doctors arrive in the single hospital response, so the list never pages.
		listview.setCanLoadMore(false);
		// 标题
		mTitle = findViewById(R.id.rl_main_title);
		StickyNavLayoutListview sticky = (StickyNavLayoutListview) findViewById(R.id.StickyNavLayout);
		sticky.mTitle = mTitle;
		doc_bg = (ImageView) findViewById(R.id.doc_bg);
		img_no = (ImageView) findViewById(R.id.img_no);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_attention = (TextView) findViewById(R.id.tv_attention);
		// One default background serves as the placeholder while loading, on failure and for an
		// empty URI; images are cached in memory and on disk, scaled exactly, and the fade-in runs
		// for 0 ms.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.clinic_doctor_default_bg)
		.showImageOnFail(R.drawable.clinic_doctor_default_bg)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageForEmptyUri(R.drawable.clinic_doctor_default_bg).cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void initdata() {
		// hospital_id is null when the extra is absent and is passed on to the request as it is.
		hospital_id = getIntent().getStringExtra("hospital_id");
		if (NetworkUtil.isNetwork(context)) {
			new hospital_info().execute();
		} else {
			alertToast("请检查网络", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 返回键监听
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}
	
	@Override
	protected void setOnClickListener() {
		mTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// 点击相应的条目
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Position 0 is skipped and later rows shift by one, so position 1 opens
				// doctors.get(0); the hospital id and a docFrom of 0 are sent along with the
				// doctor id.
				if(position > 0){
					Intent intent = new Intent(context,
							ClinicDetailsFragmentActivity.class);
					intent.putExtra("id", doctors.get(position-1).getDoctor_id());
					intent.putExtra("hospitalId", info.getHospital_id());
					intent.putExtra("docFrom", 0);
					startActivity(intent);
				}
			}
		});
		tv_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A followed hospital gets the cancel path, otherwise the follow path; type must
				// be set before the task starts because doInBackground reads it.
				if (isAttention) {
					type = "attation/v1/hospital/cancel";
				} else {
					type = "attation/v1/hospital";
				}
				if (NetworkUtil.isNetwork(context)) {
					new attentionHospital().execute();
				} else {
					alertToast("请检查网络", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * 获取医院详情
	 */
	public class hospital_info extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// This local info is the raw response string, not the info field, which onPostExecute
			// replaces with the parsed model.
			String info = JavaHttpPostDate.hospital_info(context, hospital_id);
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				info = JavaHttpJsonUtile.getHospitalInfo(result);
				// The result code comes from Util after getHospitalInfo parses the response; any
				// code other than success leaves the views unchanged and shows no message.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					tv_hospital.setText(info.getHospital_name());
					ClientApplication.imageLoader.displayImage(info.getHospital_img(), doc_bg, options);
					// A follow value of "1" means already followed, so the button offers cancel;
					// any other value offers follow.
					if (info.getHospital_follow().equals("1")) {
						isAttention = true;
						tv_attention.setText("取消关注");
					} else {
						isAttention = false;
						tv_attention.setText("关注");
					}
					doctors = info.getModel();
					// An empty doctor list hides the list and shows img_no instead, and no adapter
					// is set in that case.
					if (doctors.size() == 0) {
						listview.setVisibility(View.GONE);
						img_no.setVisibility(View.VISIBLE);
					} else {
						listview.setVisibility(View.VISIBLE);
						img_no.setVisibility(View.GONE);
						adapter = new ClinicVisitDoctorAdapter(context, doctors);
						listview.setAdapter(adapter);
					}
					break;
				default:
					break;
				}
			}
			closeDialog();
			super.onPostExecute(result);
		}
	}

	/**
	 * 关注或取消关注医院
	 */
	public class attentionHospital extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String info = JavaHttpPostDate.isFollowHospital(context, type, hospital_id);
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Unlike hospital_info, this task parses the result code directly from the
				// response string.
				String runNumber = JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(runNumber)) {
				case HttpResponseCode.SUCCESS:
					// State is toggled only on success, so a failed request leaves isAttention and
					// the label unchanged.
					if (isAttention) {
						isAttention = false;
						tv_attention.setText("关注");
					} else {
						isAttention = true;
						tv_attention.setText("取消关注");
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// An expired login goes to UserUtil.userPastDue and leaves the follow state as
					// it was.
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					// The shared message is cleared after the toast is built.
					Util.setRun_mess("");
					break;
				}
			}
			closeDialog();
			super.onPostExecute(result);
		}
	}

}
