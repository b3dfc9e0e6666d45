/*
 * Shows a doctor's comments in a paged pull-to-refresh list, with four radio buttons that filter
 * by evaluation level. Every fetch goes through the commentlist task, which sends the shared
 * fields doctorId, first, evaluateLevel, start_num and from with a page size of 10. Callers set
 * the flags isonRefresh and isLoadMore before execute; these decide whether a progress dialog
 * appears and whether the results replace or extend list. Each successful response also replaces
 * grouplist, whose entries label the buttons and supply the level that each button selects. count,
 * read from Util after parsing, is compared with the loaded size to stop further paging.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.CommentAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CommentBean;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.GroupModel;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评论页
 */
public class CommentActivity extends BaseActivity {

	private RadioButton rb_time1, rb_time2, rb_time3, rb_time4;
	private Context context;
	private RadioGroup rg_time;
	private RefreshListView lv;
	private ArrayList<CommentModel> list;
	private CommentBean bean;
	private CommentAdapter adapter;
	private boolean isLoadMore, isonRefresh;
	/**
	 * This is a 1-based page index. onLoadMore advances it, and loadFailed steps it back when that
	 * load fails.
	 */
	private int start_num = 1;
	/**
	 * evaluateLevel stays "" until a filter button supplies one, and first is always sent as "1".
	 */
	private String evaluateLevel = "", doctorId = "", first = "1";
	private ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();
	private List<RadioButton> mRadioButtonList;
	private int count = 0;
	private String from="1";

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_comment);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("用户评论");
		rb_time1 = (RadioButton) findViewById(R.id.rb_time1);
		rb_time2 = (RadioButton) findViewById(R.id.rb_time2);
		rb_time3 = (RadioButton) findViewById(R.id.rb_time3);
		rb_time4 = (RadioButton) findViewById(R.id.rb_time4);
		rg_time = (RadioGroup) findViewById(R.id.rg_time);
		lv = (RefreshListView) findViewById(R.id.browse_list);
		mRadioButtonList = new ArrayList<RadioButton>();
		mRadioButtonList.add(rb_time1);
		mRadioButtonList.add(rb_time2);
		mRadioButtonList.add(rb_time3);
		mRadioButtonList.add(rb_time4);
	}

	@Override
	protected void initdata() {
		// These extras replace the field defaults, so a missing from extra becomes null rather
		// than "1".
		doctorId = getIntent().getStringExtra("doctorId");
		from=getIntent().getStringExtra("from");
		isonRefresh = true;
		new commentlist().execute();
	}

	@Override
	protected void setOnClickListener() {

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-to-refresh restarts at page 1 with the dialog and replaces the whole
				// list.
				isonRefresh = true;
				isLoadMore = false;
				start_num = 1;
				new commentlist().execute();
			}
		});

		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// A list size reaching count means every page is already loaded, so no request is
				// made.
				if (list.size() >= count) {
					lv.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				} else {
					isonRefresh = false;
					isLoadMore = true;
					start_num++;
					new commentlist().execute();
				}
			}
		});

		rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A filter change restarts at page 1 without the dialog, and the result replaces
				// the list. If grouplist has no entry at the button's index, evaluateLevel keeps
				// its previous value.
				isLoadMore = false;
				isonRefresh = false;
				start_num = 1;
				switch (checkedId) {
				case R.id.rb_time1:
					if (grouplist.size() > 0) {
						evaluateLevel = grouplist.get(0).getEvaluateLevel();
					}
					break;
				case R.id.rb_time2:
					if (grouplist.size() > 1) {
						evaluateLevel = grouplist.get(1).getEvaluateLevel();
					}
					break;
				case R.id.rb_time3:
					if (grouplist.size() > 2) {
						evaluateLevel = grouplist.get(2).getEvaluateLevel();
					}
					break;
				case R.id.rb_time4:
					if (grouplist.size() > 3) {
						evaluateLevel = grouplist.get(3).getEvaluateLevel();
					}
					break;

				default:
					break;
				}
				new commentlist().execute();
			}
		});
	}

	/**
	 * Fetches one page of comments. onPreExecute and onPostExecute run on the UI thread, so they
	 * may touch the list views, while doInBackground only builds the request from the current
	 * fields.
	 */
	public class commentlist extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.commentlist(context, doctorId, first,
					evaluateLevel, start_num + "", "10",from);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();

			if (result != null) {
				bean = JavaHttpJsonUtile.commentlist(result);
				// count and the run number are read from Util right after
				// JavaHttpJsonUtile.commentlist has parsed result.
				count = Integer.valueOf(Util.getCount());
				switch (Integer.valueOf(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					ArrayList<CommentModel> model = bean.getComment();
					grouplist = bean.getGroup();
					setdata();
					if (!isLoadMore) {
						list = new ArrayList<CommentModel>();
						for (CommentModel comment : model) {
							list.add(comment);
						}

						// With count 25 and a first page of 10, 10 < 25 keeps load-more on. Pages
						// 2 and 3 bring list to 25, and the next onLoadMore turns it off without a
						// request. If count is 8, a first page of 8 turns it off at once.
						if (model.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}

						if (model.size() == 0) {
							lv.setVisibility(View.GONE);
						} else {
							lv.setVisibility(View.VISIBLE);
						}
						// Each replacing load builds a fresh adapter over the new list, while
						// appended pages reuse the existing one through notifyDataSetChanged.
						adapter = new CommentAdapter(context, list);
						lv.setAdapter(adapter);
						lv.onRefreshComplete();
					} else {
						for (CommentModel comment : model) {
							list.add(comment);
						}
						adapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
					break;
				// For LOGIN_CODE, the handling passes to UserUtil.userPastDue instead of showing
				// the message.
				case HttpResponseCode.LOGIN_CODE:
					loadFailed();
					UserUtil.userPastDue(context);
					break;
				default:
					loadFailed();
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			} else {
				loadFailed();
			}
		}
	}

	/**
	 * Undoes the page step that onLoadMore took, so the next attempt asks for the same page again.
	 * It also ends whichever list indicator the failed request had started.
	 */
	private void loadFailed() {
		if (isLoadMore) {
			start_num--;
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}

	/**
	 * Labels one button per group with its content and count in parentheses. For example, content
	 * "A" with cnt 12 gives "A(12)". Buttons past the last group keep their current text.
	 */
	public void setdata() {
		for (int i = 0; i < grouplist.size(); i++) {
			RadioButton rb = mRadioButtonList.get(i);
			rb.setText(grouplist.get(i).getEvaluateContent() + "("
					+ grouplist.get(i).getCnt() + ")");
		}
	}

	public void goBack(View v) {
		finish();
	}

}
