/*
 * Shows a paged list of doctors, fetched from HttpPostDate.getAttentionDoctorList, in a
 * pull-to-refresh list under the title "已关注医生". onStart and pull-to-refresh clear isLoadMore and
 * request page 1, while load-more requests currentPage + 1. AttentionDoctorList runs the request
 * off the UI thread, then reads the page number reported by the server and either replaces or
 * extends the doctors list that backs the adapter. Tapping a row opens the detail screen for that
 * doctor.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.adapter.ClinicVisitDoctorAdapter2;
import com.alravo.client.adapter.HospitalListAdapter;
import com.alravo.client.adapter.PrivateDoctorAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.ClinicDoctorBean;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAttentionedDocListActivity extends BaseActivity {
	private Context context;
	private PrivateDoctorAdapter doctorAdapter;
	/**
	 * Backing list handed to doctorAdapter, so it is changed in place and then announced with
	 * notifyDataSetChanged.
	 */
	private ArrayList<ClinicDoctorBean> doctors;
	private RefreshListView mRlvList;
	private int qstate = 0;
	private int start_num = 0;
	private int count = 0;
	/**
	 * Rows per page, sent with each request and compared with the returned row count to decide
	 * whether more pages exist.
	 */
	private static final String PAGEROW = "10";
	private String[] titles = new String[] { "我的医生" };
	private ArrayList<View> listViews;
	public ClinicVisitDoctorAdapter2 clinicAdapter;// 门诊
	private HospitalListAdapter hospitaladapter;// 医院
	private ArrayList<ClinicDoctorModel> clinicdoctors;// 门诊医生
	/**
	 * Read in onPostExecute: false replaces the list, true appends to it.
	 */
	private boolean isLoadMore = false;
	private boolean isonRefresh = true;
	/**
	 * Last page number reported by the server; for example, after page 2 has loaded, load-more
	 * requests "3".
	 */
	private int currentPage = 0;
	private SimpleViewPagerIndicator lin_indicator;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_search_result);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("已关注医生");
		findViewById(R.id.tv_count).setVisibility(View.GONE);

		View emptyView = findViewById(R.id.no_llyout);
		// 取得RefreshListView实例，调用方法设置
		mRlvList = (RefreshListView) findViewById(R.id.browse_list);
		mRlvList.setEmptyView(emptyView);
		mRlvList.setCanLoadMore(true);
		mRlvList.setCanRefresh(true);

	}

	@Override
	protected void initdata() {
		doctors = new ArrayList<ClinicDoctorBean>();
		doctorAdapter = new PrivateDoctorAdapter(context, doctors);

		mRlvList.setAdapter(doctorAdapter);

	}

	@Override
	protected void setOnClickListener() {

		mRlvList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (NetworkUtil.isNetwork(context)) {
					isLoadMore = false;
					currentPage = 0;
					// currentPage was just reset to 0, so this always requests page "1".
					new AttentionDoctorList().execute(currentPage + 1 + "");
				} else {
					alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
				}
			}
		});
		mRlvList.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (NetworkUtil.isNetwork(context)) {
					isLoadMore = true;
					new AttentionDoctorList().execute(currentPage + 1 + "");
				} else {
					alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
				}
			}
		});
		mRlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list has a header row, so adapter positions are shifted by one
				ClinicDoctorBean doctorBean = (ClinicDoctorBean) doctorAdapter
						.getItem(position - 1);
				DocDetailActivityNew.startActFromFindDocOrAskTo(context,
						doctorBean.doctor_id);
			}
		});
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (NetworkUtil.isNetwork(context)) {
			mRlvList.setCanLoadMore(true);
			isLoadMore = false;
			currentPage = 0;
			// Runs every time the activity becomes visible, including on return from the detail
			// screen, so the first page is reloaded and load-more is enabled again.
			new AttentionDoctorList().execute(currentPage + 1 + "");
		} else {
			alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
		}
	}

	class AttentionDoctorList extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// The page number and PAGEROW are sent as strings; onPostExecute treats a null result
			// as a network error.
			return HttpPostDate.getAttentionDoctorList(context,
					params[0], PAGEROW);
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before the result is checked, so it also closes on a null
			// result.
			closeDialog();
			// Both list states are finished whichever gesture started the task, so neither the
			// header nor the footer stays in its loading state.
			mRlvList.onLoadMoreComplete();
			mRlvList.onRefreshComplete();
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);

			} else {
				try {
					JSONObject object = new JSONObject(result);

					if (NetworkUtil.isNetSuccess(context, object)) {
						object = object.optJSONObject("data");
						JSONObject reObject = object.optJSONObject("list");
						String currentPageStr = reObject
								.optString("currentPage");
						// A missing page number resets currentPage to 0, so the next load-more
						// requests page 1.
						if (!TextUtils.isEmpty(currentPageStr)) {
							currentPage = Integer.parseInt(currentPageStr);
						} else {
							currentPage = 0;
						}
						ArrayList<ClinicDoctorBean> datas = JsonUtil
								.getAttentionClinicDoctorBeanList(reObject
										.optJSONArray("gridModel"));

						// A short page ends paging. doctors.size() is read before the new rows are
						// added: with 20 rows shown and 7 returned, the toast appears, while a
						// first page of 7 shows no toast.
						if (datas.size() < Integer.parseInt(PAGEROW)) {
							mRlvList.setCanLoadMore(false);
							if (doctors.size() > Integer.parseInt(PAGEROW))
								alertToast("没有更多数据", Toast.LENGTH_SHORT);
						} else
							mRlvList.setCanLoadMore(true);
						// On refresh the old rows are dropped before the new ones are added; on
						// load-more they are kept.
						if (!isLoadMore)
							doctors.clear();
						doctors.addAll(datas);
						doctorAdapter.notifyDataSetChanged();
						// Scrolls back to the top only after a refresh, so load-more keeps the
						// current scroll position.
						if (!isLoadMore)
							mRlvList.setSelection(0);
					} else {
						// Only a "run_number" of "11" in the query object triggers
						// UserUtil.userPastDue; other failures show nothing.
						if (TextUtils.equals("11", object.optJSONObject("query")
								.optString("run_number")))
							UserUtil.userPastDue(context);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
