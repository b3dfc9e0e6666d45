/*
 * Shows a paged list of doctor search results, fetched with HttpPostDate.findDoctorList ten rows
 * at a time and kept in mDoctorList, which the adapter displays. mParams holds the query: index 0
 * is the page number and index 3 is the search text. A search through updatListData or a
 * pull-to-refresh replaces the list, while load-more raises the page and appends to it. Each fetch
 * runs in SerchDoctorAsynTask, whose onPostExecute stops the list's indicators, rebuilds or
 * extends the rows and decides whether more pages may be loaded. A failed load-more restores the
 * page number, so the next attempt asks for the same page.
 */
package com.alravo.client.activity.finddoctor;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.adapter.DoctorFindingAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.ClinicDoctorBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFragment extends Fragment {
	/**
	 * Rows requested per page; it is also parsed in onPostExecute to tell a full page from the
	 * last one.
	 */
	private static final String PAGE_SIZE = "10";

	private DoctorFindingAdapter searchAdapter;
	private ArrayList<ClinicDoctorBean> mDoctorList;
	private TextView mTvEmpty;
	/**
	 * Reset to false in onActivityCreated and set true once a result arrives, so only the
	 * fragment's first fetch shows the loading dialog; later fetches rely on the list's own
	 * indicators.
	 */
	private boolean isSecondLoad;
	RefreshListView mRlv;
	private View mView;
	/**
	 * Default query used when the fragment has no arguments. Index 0 is the page number, which
	 * refresh, load-more and pageBack change in place.
	 */
	private String[] mParams = { "1", "1", "3", "", "4" };

	/**
	 * Stores the query under "params" so that onActivityCreated starts loading with a copy of it
	 * at once.
	 */
	public static SearchResultFragment getInstance(String[] paramsArray) {
		Bundle bundle = new Bundle();
		bundle.putStringArray("params", paramsArray);
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.finddoctor_searchresult_list,
				container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isSecondLoad = false;
		mDoctorList = new ArrayList<ClinicDoctorBean>();
		initView();
		setOnClickListener();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Cloned so that paging changes to mParams do not write into the array kept in the
			// arguments.
			mParams = bundle.getStringArray("params").clone();
			updatListData(mParams);
		}
	}

	private void initView() {
		mRlv = (RefreshListView) mView.findViewById(R.id.lv_find_doctor);
		mTvEmpty = (TextView) mView.findViewById(R.id.empty);
	}

	protected void setOnClickListener() {
		mRlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// List positions are one ahead of mDoctorList indexes, so position 1 opens the
				// first doctor.
				if (mDoctorList != null && mDoctorList.size() > arg2 - 1) {
					ClinicDoctorBean doctorBean = mDoctorList.get(arg2 - 1);
					if (doctorBean != null)
						DocDetailActivityNew.startActFromFindDocOrAskTo(
								getActivity(), doctorBean.doctor_id);
				}

			}
		});
		mRlv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (NetworkUtil.isNetwork(getActivity())) {
					// Refresh always restarts at page 1 and runs as a non-load-more task, so the
					// list is cleared before the new rows are added.
					mParams[0] = "1";
					new SerchDoctorAsynTask(false).execute(mParams);
				} else {
					// Without a network no task runs, so the refresh indicator has to be stopped
					// here.
					mRlv.onRefreshComplete();
				}
			}
		});
		mRlv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (NetworkUtil.isNetwork(getActivity())) {
					// The page number is raised before the request and lowered again by pageBack
					// if the load fails: for example, 2 becomes 3 and then returns to 2.
					mParams[0] = (Integer.parseInt(mParams[0]) + 1) + "";
					new SerchDoctorAsynTask(true).execute(mParams);
				} else {
					ToastUtil.show(getActivity(), R.string.no_net_tip);
				}
			}
		});

	}

	public void updatListData(String[] params) {
		if (getActivity() != null) {
			if (NetworkUtil.isNetwork(getActivity())) {
				// Copies element by element so that later paging works on the fragment's own
				// array; params must not be longer than mParams.
				for (int i = 0; i < params.length; i++) {
					mParams[i] = params[i];
				}
				new SerchDoctorAsynTask(false).execute(params);
			} else {
				ToastUtil.show(getActivity(), R.string.no_net_tip);
			}
		}
	}

	/**
	 * 加载对话框
	 */
	protected AlertDialog mpDialog;

	public void showProgressDialog() {
		String title = getActivity().getResources().getString(
				R.string.tipinfo_progress_segment_loading_title);
		String message = getActivity().getResources().getString(
				R.string.tipinfo_progress_segment_loading_msg);
		// Only one dialog exists at a time, so a second call while it is set does nothing.
		if (mpDialog == null) {
			mpDialog = ProgressDialogWrapper
					.showLoadingDialog(getActivity());
		}
	}

	/**
	 * 关闭对话框
	 * 
	 */
	protected void closeDialog() {
		if (mpDialog != null) {
			if (mpDialog.isShowing()) {
				mpDialog.dismiss();
				mpDialog = null;
			}
		}
		// The reference is dropped even when the dialog was not showing, so the next
		// showProgressDialog builds a new one.
		if (mpDialog != null) {
			mpDialog = null;
		}
	}

	public class SerchDoctorAsynTask extends AsyncTask<String, Void, String> {
		private boolean isLoadMore = false;

		public SerchDoctorAsynTask(boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		protected void onPreExecute() {
			if (!isSecondLoad)
				showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; onPostExecute treats a null result as a network error.
			return HttpPostDate.findDoctorList(getActivity(), params[0],
					params[1], params[2], params[3], params[4], PAGE_SIZE);

		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			isSecondLoad = true;
			// Both indicators are stopped, whichever kind of load this was.
			mRlv.onRefreshComplete();
			mRlv.onLoadMoreComplete();
			if (result == null) {
				pageBack();
				ToastUtil.show(getActivity(), R.string.err_net_tip);
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					if (!NetworkUtil.isNetSuccess(getActivity(), resultObj)) {
						pageBack();
						return;
					}
					JSONArray gridModel = resultObj.optJSONObject("data")
							.optJSONObject("doctorlist")
							.optJSONArray("gridModel");
					// A refresh or new search replaces the rows, while a load-more appends to
					// them.
					if (!isLoadMore)
						mDoctorList.clear();
					// A short page marks the end. Page 3 with 4 rows shows the no-more-data toast
					// and turns load-more off, while page 1 with 4 rows turns it off silently. A
					// full page of 10 keeps load-more on, even if the next page turns out empty.
					if (gridModel.length() < Integer.parseInt(PAGE_SIZE)) {
						if (Integer.parseInt(mParams[0]) > 1)
							ToastUtil.show(getActivity(), "没有更多数据");
						mRlv.setCanLoadMore(false);
					} else {
						mRlv.setCanLoadMore(true);
					}
					for (int i = 0; i < gridModel.length(); i++) {
						JSONObject beanObject = gridModel.getJSONObject(i);
						ClinicDoctorBean bean = new ClinicDoctorBean();
						JsonUtil.json2ClinicDoctorBean(beanObject, bean);
						mDoctorList.add(bean);
					}
					// The adapter is made once and holds mDoctorList itself, so later loads change
					// that list in place and only notify.
					if (searchAdapter == null) {
						searchAdapter = new DoctorFindingAdapter(
								getActivity(), mDoctorList);
						mRlv.setAdapter(searchAdapter);
						mRlv.setEmptyView(mTvEmpty);
					}
					searchAdapter.notifyDataSetChanged();
					// Only fresh results scroll back to the top; appended pages keep the current
					// position.
					if(!isLoadMore)
						mRlv.setSelection(0);
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON is handled like a failed request: the page is given back and
					// an error toast is shown.
					pageBack();
					ToastUtil.show(getActivity(), R.string.err_net_tip);
				}
				super.onPostExecute(result);
			}
		}

		/** A load-more that brought no rows gives its page number back. */
		private void pageBack() {
			if (isLoadMore)
				mParams[0] = (Integer.parseInt(mParams[0]) - 1) + "";
		}
	}

}
