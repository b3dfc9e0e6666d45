/*
 * Shows one news item's comments in a pull-to-refresh list fetched ten at a time, and lets a
 * logged-in user post a comment or a reply. initdata takes the news id from the intent extras and
 * starts the first list request. Refresh and load-more reuse the same http task with LIST_HTTP and
 * differ only in start_num and isLoadMore. A submit runs the task with SUBMIT_HTTP and, on
 * success, clears the form and reloads from the first page. The adapter's reply button sets
 * news_comment_id, which the next submit sends as the comment being answered.
 */
package com.alravo.client.activity.information;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class InformationCommentActivity extends BaseActivity {

	private Context context;
	/**
	 * Request kinds passed to the http task; doInBackground and onPostExecute both switch on them.
	 */
	private final static int LIST_HTTP = 1;
	private final static int SUBMIT_HTTP = 2;

	private RefreshListView lv;
	private EditText content_et;
	private InformationCommentAdapter adapter;
	/**
	 * When true, the task shows a progress dialog before the request and closes it afterwards.
	 * Pull-refresh and load-more clear it so only the list's own indicator shows, and
	 * onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	private LinearLayout no_llyout;
	private ArrayList<NewsCommentBean> list = new ArrayList<NewsCommentBean>();
	private String newsId = "";
	/**
	 * Id of the comment being replied to. When it is empty a plain comment is sent. The reply
	 * button sets it and a successful submit clears it.
	 */
	private String news_comment_id = "";
	private String content = "";
	private boolean isLoadMore = false;
	/**
	 * Offset of the next page request: 0 on refresh, list.size() on load-more.
	 */
	private int start_num = 0;
	/**
	 * Total comment count from the last list response; it is compared with list.size() to decide
	 * whether more pages exist.
	 */
	private int count = 0;
	// Blocks a second submit while one is still running
	private boolean isCanComment = true;
	public String gold_num;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_information_comment);
		context = InformationCommentActivity.this;
		
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("评论详情");
		content_et = (EditText) findViewById(R.id.editText);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		lv = (RefreshListView) findViewById(R.id.browse_list);
		// Load-more stays off until a response shows that count is larger than what has been
		// loaded.
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Example: with 10 comments loaded and count 25, start_num becomes 10 and the next
				// page is appended. Once list.size() reaches count, the footer is turned off
				// instead.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num = list.size();
					new http(LIST_HTTP).execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// Without extras, newsId stays empty and no request is started.
			newsId = bun.getString("id");
			new http(LIST_HTTP).execute();
		}
	}

	private void refresh() {
		isLoadMore = false;
		isonRefresh = false;
		start_num = 0;
		new http(LIST_HTTP).execute();
	}

	/**
	 * One task per request. type chooses the background call and how its result is applied on the
	 * main thread. newsId, start_num, news_comment_id and content are read when the background
	 * work runs.
	 */
	public class http extends AsyncTask<String, Void, String> {
		private String result;
		private int type;

		private http(int type) {
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			switch (type) {
			case LIST_HTTP:
				result = HttpPostDate.newsComment(context, newsId,
						start_num + "", "10");
				break;
			case SUBMIT_HTTP:
				result = HttpPostDate.newsSubmitComment(context, newsId,
						news_comment_id, content);
				break;
			default:
				break;
			}
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			// Matches onPreExecute: the dialog is closed only if it was shown. Otherwise the flag
			// is restored, so a later request such as a submit shows the dialog again.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			switch (type) {
			case LIST_HTTP:
				if (result != null) {
					ArrayList<NewsCommentBean> list1 = JsonUtil
							.getNewsCommentList(result);
					// count and the result code are read through Util after the list is parsed.
					// Integer.parseInt throws if either value is not a number.
					count = Integer.parseInt(Util.getCount());
					if (count == 0) {
						no_llyout.setVisibility(View.VISIBLE);
					} else {
						no_llyout.setVisibility(View.GONE);
					}
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						// A first load or refresh replaces the list and builds a new adapter.
						// Load-more appends to the same list object the adapter holds and only
						// notifies it.
						if (!isLoadMore) {
							list = new ArrayList<NewsCommentBean>();
							for (NewsCommentBean bean : list1) {
								list.add(bean);
							}
							// Pages are requested 10 at a time. With count 25, the first page
							// gives 10 < 25, so loading more is enabled. After three pages, 25 >=
							// 25 turns it off.
							if (list.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}
							adapter = new InformationCommentAdapter(context, list);
							lv.setAdapter(adapter);
							lv.onRefreshComplete();
						} else {
							for (NewsCommentBean bean : list1) {
								list.add(bean);
							}
							adapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						// On expired login, an unknown code or a null result, the header or footer
						// is still finished so it does not stay in its loading state.
						finishListLoading();
						break;
					default:
						finishListLoading();
						break;
					}
				} else {
					finishListLoading();
				}
				break;

			case SUBMIT_HTTP:
				// Re-enabled before the result is checked, so a null or failed response still
				// allows another submit.
				isCanComment = true;
				if (result != null) {
					String state = JsonUtil.getrun_Number(result);
					switch (Integer.parseInt(state)) {
					case HttpResponseCode.SUCCESS:
						alertToast("评论成功", Toast.LENGTH_LONG);

						// After success, the reply target and text are reset and refresh reloads
						// from offset 0, so the new comment appears in the list.
						news_comment_id = "";
						content_et.setText("");
						content_et.setHint("请输入内容");
						Util.closeKeyboard(context, content_et);
						refresh();
						Util.sunValueAnimation(context);

						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					case HttpResponseCode.BIND_PHONE:
						alertToast("回复ID无效", Toast.LENGTH_LONG);
						break;
					case 13:
						alertToast("新闻ID无效", Toast.LENGTH_LONG);
						break;
					case 14:
						alertToast("评论内容无效", Toast.LENGTH_LONG);
						break;
					// Any result code not listed above gives no message.
					default:
						break;
					}
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Ends whichever indicator the current list request used: the footer for load-more, otherwise
	 * the refresh header.
	 */
	private void finishListLoading() {
		if (isLoadMore) {
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * Sends the trimmed text from the edit box. Empty text only shows a toast, and a user who is
	 * not logged in gets the login dialog. isCanComment stays false until the submit task's
	 * onPostExecute runs, so repeated taps send one request.
	 */
	public void comment(View v) {
		if (UserUtil.islogin(context)) {
			content = content_et.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				if (isCanComment) {
					isCanComment = false;
					new http(SUBMIT_HTTP).execute();
				}

			} else {
				alertToast("请输入内容", Toast.LENGTH_LONG);
			}
		} else {
			UserUtil.showLoginDialog(context);
		}

	}

	public class InformationCommentAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<NewsCommentBean> list;

		public InformationCommentAdapter(Context context,
				ArrayList<NewsCommentBean> list) {
			this.context = context;
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated for every position; convertView is not reused.
			ViewHolder viewHolder = new ViewHolder();
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_information_comment, null);
			viewHolder.user_photo = (ImageView) view
					.findViewById(R.id.user_photo);
			viewHolder.name_tv = (TextView) view.findViewById(R.id.name_tv);
			viewHolder.time_tv = (TextView) view.findViewById(R.id.time_tv);
			viewHolder.content_tv = (TextView) view
					.findViewById(R.id.content_tv);
			viewHolder.comment_lin = (LinearLayout) view
					.findViewById(R.id.comment_lin);
			viewHolder.reply_name_tv = (TextView) view
					.findViewById(R.id.reply_name_tv);
			viewHolder.reply_content_tv = (TextView) view
					.findViewById(R.id.reply_content_tv);
			viewHolder.comment_ibt = (ImageButton) view
					.findViewById(R.id.comment_ibt);

			view.setTag(viewHolder);

			try {
				NewsCommentBean bean = list.get(position);
				String photo = bean.getUser_photo();
				if (!TextUtils.isEmpty(photo)) {
					// The photo URL is set as the ImageView's tag before the image task is run on
					// that view.
					viewHolder.user_photo.setTag(photo);
					DoctorPotoImageHttpTask potoImageHttpTask = new DoctorPotoImageHttpTask(
							context);
					potoImageHttpTask.execute(viewHolder.user_photo);
				}

				JsonUtil.getUserRole(MyPreferences.getRole(context));
				// The user id is shown next to the nickname only when the stored role flag equals
				// "Y".
				if (MyPreferences.getRoleShowId(context).equals("Y")) {
					viewHolder.name_tv.setText(bean.getNike_name() + "   (id:"
							+ bean.getUser_id() + ")");
				} else {
					viewHolder.name_tv.setText(bean.getNike_name());
				}
				viewHolder.time_tv.setText(TimeUtil.getShortTime(bean
						.getNews_comment_time()));
				viewHolder.content_tv.setText(bean.getNews_comment_txt());

				String repaly = bean.getNews_comment_h_txt();
				if (!TextUtils.isEmpty(repaly)) {
					viewHolder.comment_lin.setVisibility(View.VISIBLE);
					viewHolder.reply_name_tv.setText("回复:"
							+ bean.getUser_h_name());
					viewHolder.reply_content_tv.setText(repaly);
				} else {
					viewHolder.comment_lin.setVisibility(View.GONE);
				}

				viewHolder.comment_ibt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looks up the bean at click time using the position captured when the row
						// was built. It then makes that comment the reply target and shows its
						// author in the hint.
						NewsCommentBean bean = list.get(position);
						news_comment_id = bean.getNews_comment_id();
						Util.popupKeyboard(context, content_et);
						content_et.setHint("回复:" + bean.getNike_name());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		public class ViewHolder {
			ImageView user_photo;
			TextView name_tv, time_tv, content_tv, reply_name_tv,
					reply_content_tv;
			LinearLayout comment_lin;
			ImageButton comment_ibt;
		}

	}

}
