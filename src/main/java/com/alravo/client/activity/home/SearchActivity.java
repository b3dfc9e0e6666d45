/*
 * Shows a search box and a set of suggested search keys fetched from the server. Submitting text
 * or tapping a key opens SearchResultActivity with a "keyword" extra. On start, initdata runs the
 * http task, which fetches the keys off the main thread, parses them into searchKeyList, inflates
 * one view per key and wraps the views into horizontal rows under childGroupLayout. Row wrapping
 * relies on getReleaseRowLayoutWidth, getViewMeasureWidth and getRowLinearLayout, which share the
 * cached avaiableSpaceWidth. A global layout listener reshapes the search box as the soft keyboard
 * appears and disappears.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.SearchClassfyAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.SearchClassfyBean;
import com.alravo.client.model.SearchKeyBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门问题
 * 
 */
public class SearchActivity extends BaseActivity {
	/**
	 * Holds the last submitted or tapped search text, which is also the value sent as the
	 * "keyword" extra.
	 */
	private String keyword = "";
	/** 数据集合 */
	public ArrayList<SearchKeyBean> searchKeyList = new ArrayList<SearchKeyBean>();
	/** 分类集合 */
	public ArrayList<SearchClassfyBean> classfyList;
	/** 适配器 */
	public SearchClassfyAdapter searchClassfyAdapter;
	private Context context;
	private EditText et_content;
	private LinearLayout childGroupLayout;
	/**
	 * Usable row width in pixels, computed on first use by getReleaseRowLayoutWidth and then
	 * reused; zero means it has not been computed yet.
	 */
	private int avaiableSpaceWidth = 0;

	@Override
	protected void setContentView() {

		setContentView(R.layout.activity_search);
		// Kept so the listeners and the background task can build intents, inflate views and make
		// requests with this activity.
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("热门问题");
		et_content = (EditText) findViewById(R.id.et_content);
		childGroupLayout = (LinearLayout) findViewById(R.id.specialityguide_main_speciality_layout);

	}

	@Override
	protected void setOnClickListener() {
		// The listener fires on every layout pass, so the box adjusts each time the keyboard opens
		// or closes.
		findViewById(R.id.lin_all).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					public void onGlobalLayout() {
						LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
						LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
						// A large height difference means the soft keyboard is showing
						if ((lin_all.getRootView().getHeight() - lin_all
								.getHeight()) > 100) {
							// With the keyboard up, the box is stretched to the full width and the
							// content is centered vertically.
							ll_content.setGravity(Gravity.CENTER_VERTICAL);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							et_content.setLayoutParams(lp);
						} else {
							// With the keyboard down, the box shrinks back and is centered only
							// when it is empty; typed text keeps the stretched width.
							if (et_content.getText().length() == 0) {
								ll_content.setGravity(Gravity.CENTER);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								et_content.setLayoutParams(lp);
							}
						}

					}
				});
		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL covers an Enter key press and IME_ACTION_DONE covers the keyboard's
				// done button; other actions are ignored.
				if (actionId == EditorInfo.IME_NULL
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					keyword = et_content.getText().toString().trim();
					// Empty or all-space input only shows a prompt and stays on this screen.
					if (TextUtils.isEmpty(keyword)) {
						alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
					} else {
						InputMethodManager imm = (InputMethodManager) et_content
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						// A keyboard the user opened explicitly stays up.
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						Intent intent = new Intent(context,
								SearchResultActivity.class);
						intent.putExtra("keyword", keyword);
						startActivity(intent);
					}
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

	}

	@Override
	protected void initdata() {
		// Key loading starts here, and each run of the task appends new rows to childGroupLayout.
		new http().execute();
	}

	/** 返回 */
	public void goBack(View v) {
		finish();
	}

	public class http extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		};

		protected String doInBackground(String... params) {
			return HttpPostDate.getSearchKey(context);
		};

		protected void onPostExecute(String result) {
			closeDialog();
			// A null result is treated as a network failure.
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					// Only a response that NetworkUtil accepts is parsed and laid out; otherwise
					// no rows are added.
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						searchKeyList = JsonUtil.getSearchKey(resultObj);
						// All item views are built first so that each one can be measured before
						// it is placed.
						List<View> viewList = new ArrayList<View>();
						for (SearchKeyBean searchKeyBean : searchKeyList) {
							View childItemView = getChildItemView(searchKeyBean);
							viewList.add(childItemView);
						}
						// Lay the keys out in rows, starting a new row when the current one is full
						LinearLayout itemRowLayout = getRowLinearLayout(childGroupLayout);
						for (int i = 0; i < viewList.size(); i++) {
							View childView = viewList.get(i);
							// Example: with 1000 px available and items of 300 and 400 px already
							// placed, 300 px remains, so a 250 px item fits but a 350 px item
							// opens a new row. An item wider than a whole row still goes alone
							// into a fresh row.
							if (getReleaseRowLayoutWidth(itemRowLayout) >= getViewMeasureWidth(childView)) {
								itemRowLayout.addView(childView);
							} else {
								itemRowLayout = getRowLinearLayout(childGroupLayout);
								itemRowLayout.addView(childView);
							}
						}
					}
				} catch (JSONException e) {
					// Malformed JSON shows the same network error toast as a null result.
					e.printStackTrace();
					alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
				}
			}

		};
	}

	/**
	 * Returns the width left in a row: the cached available width minus the padded width of each
	 * child already in it. The result can go negative when the children overflow.
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout) {
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = getAvaiableSpaceWidth(childGroupLayout);
		}
		int totalSize = avaiableSpaceWidth;
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				int childViewWidth = getViewMeasureWidth(itemRowLayout
						.getChildAt(i));
				totalSize -= childViewWidth;
			}
		}
		return totalSize;
	}

	/**
	 * Subtracts twice the sum of the view's left and right padding from the screen width; for
	 * example, 1080 px with 20 px padding on each side gives 1080 - 80 = 1000.
	 */
	private int getAvaiableSpaceWidth(View view) {
		DisplayMetrics dm = new DisplayMetrics();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int avaiableSpaceWidth = screenWidth
				- (view.getPaddingLeft() + view.getPaddingRight()) * 2;
		return avaiableSpaceWidth;
	}

	/**
	 * Measures the view with no size limit and adds 10 px of spacing, so a key measured at 90 px
	 * counts as 100 px.
	 */
	private int getViewMeasureWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredWidth() + 10;
	}

	/**
	 * Creates a horizontal row, appends it at full width to the bottom of groupLayout, and returns
	 * it so items can be added.
	 */
	private LinearLayout getRowLinearLayout(LinearLayout groupLayout) {
		LinearLayout itemRowLayout = new LinearLayout(context);
		itemRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		groupLayout.addView(itemRowLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		return itemRowLayout;
	}

	/**
	 * Inflates one key item, shows its name, and stores the shown text as the tag so the click
	 * handler reads exactly that text.
	 */
	private View getChildItemView(final SearchKeyBean searchKeyBean) {
		final View childItemView = LayoutInflater.from(context).inflate(
				R.layout.item_search_key, null);
		TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		title_text.setText(searchKeyBean.getName());
		childItemView.setTag(title_text.getText().toString());
		childItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a key fills the search box with it and opens the results, the same as
				// typing it and pressing done.
				keyword = childItemView.getTag().toString();
				et_content.setText(keyword);
				Intent intent = new Intent(context, SearchResultActivity.class);
				intent.putExtra("keyword", keyword);
				startActivity(intent);
			}
		});
		return childItemView;
	}
}
