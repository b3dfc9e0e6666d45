/*
 * Provides a doctor search screen that lists past searches of type 2 from HistoryDao. When the
 * user submits text or taps a past entry, it puts that text into mParams[3], resets mParams[0] to
 * page 1 and hands mParams to a SearchResultFragment. The fragment is added once and replaces the
 * history list on screen; each later search reuses it through a posted updatListData call.
 * Submitting also records the text in the history, which keeps ten entries at most.
 */
package com.alravo.client.activity.finddoctor;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseFragmentActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicSearchResultAdapter;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.model.SearchModel;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class SerchDoctorActivity extends BaseFragmentActivity {

	private Context context = this;
	private EditText mEtSearch;
	private RefreshListView mRlvSearchResult;
	// 历史搜索记录
	private ClinicSearchResultAdapter mSearchHistoryAdapter;
	private HistoryDao dao;
	/**
	 * History kind used by every load, insert and delete here, so this screen only sees its own
	 * searches.
	 */
	private final int SEARCH_TYPE = 2;
	private ArrayList<SearchModel> mSearchModels;
	private String[] mParams;
	private SearchResultFragment mResultFragment;
	private LinearLayout mLmContent;
	private Handler handle = new Handler();

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_serch_doctor);
	}

	@Override
	protected void initView() {
		mEtSearch = (EditText) findViewById(R.id.et_content);
		mRlvSearchResult = (RefreshListView) findViewById(R.id.rlv_search_doctor);
		mLmContent = (LinearLayout) findViewById(R.id.ll_content);
	}

	@Override
	protected void initdata() {
		dao = new HistoryDao(context);
		mSearchModels = dao.findAllHistorySearch(SEARCH_TYPE);
		mSearchHistoryAdapter = new ClinicSearchResultAdapter(context,
				mSearchModels);
		mRlvSearchResult.setAdapter(mSearchHistoryAdapter);
		// Taken from the launching intent and written by index, so the intent must supply an array
		// of at least five entries, since the fragment reads indexes 0 to 4.
		mParams = getIntent().getStringArrayExtra("params");
	}

	@Override
	protected void setOnClickListener() {
		mLmContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.popupKeyboard(context, mEtSearch);
			}
		});
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Handles both the keyboard's search action and a hardware Enter key; both
				// outcomes return true, so the event is consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String serach = mEtSearch.getText().toString();
					if (serach != null && !"".equals(serach.trim())) {
						serach = serach.trim();
						// With ten stored entries, the one at index 9, the last of the loaded
						// list, is deleted first, so the insert keeps the count at ten.
						if (mSearchModels.size() == 10) {
							dao.deleteHistorySearch(mSearchModels.get(9)
									.getSearch_id());
						}
						dao.InsertHistorySearch(SEARCH_TYPE, serach);
						// Reloaded from the dao rather than appended, so the list shows the stored
						// order.
						mSearchModels.clear();
						mSearchModels.addAll(dao.findAllHistorySearch(SEARCH_TYPE));
						mSearchHistoryAdapter.notifyDataSetChanged();
						mParams[3] = serach;
						mParams[0] = "1";
						showSearchResultFragment();
						return true;
					} else {
						alertToast("请输入内容", Toast.LENGTH_SHORT);
						return true;
					}
				}
				return false;
			}
		});
		mRlvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap at the position equal to the adapter count clears all history. Other
				// positions are one ahead of the adapter's items, so position 1 picks item 0.
				if(position == mSearchHistoryAdapter.getCount()){
					dao.deleteAllHistorySearch(SEARCH_TYPE);
					// 清空历史记录
					mSearchModels.clear();
					mSearchHistoryAdapter.notifyDataSetChanged();
				}else{
					mParams[3] = (String) mSearchHistoryAdapter.getItem(position-1);
					mParams[0] = "1";
					showSearchResultFragment();
				}
			}
		});
	}

	private void showSearchResultFragment() {
		// Created only on the first search; later searches reuse it, and the history list stays
		// hidden.
		if (mResultFragment == null) {
			mResultFragment = new SearchResultFragment();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.frame_fragment_result,
					mResultFragment);
			fragmentTransaction.commit();
			mRlvSearchResult.setVisibility(View.GONE);
		}
		// Runs after the pending fragment transaction has been processed
		handle.post(new Runnable() {
			
			@Override
			public void run() {
				mResultFragment.updatListData(mParams);
				Util.closeKeyboard(context, mEtSearch);
			}
		});

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	public void onPause() {
		// Hides the soft keyboard whenever the screen is left.
		Util.closeKeyboard(context, mEtSearch);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Drops any posted updatListData call, so it cannot run after the activity is gone.
		handle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
