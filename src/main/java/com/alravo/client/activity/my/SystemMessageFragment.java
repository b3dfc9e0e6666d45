/*
 * Shows a paged, pull-to-refresh list of system messages from the server, with a title-bar action
 * that marks them all read. The base class's hooks set it up: initView wires the list and borrows
 * the title-right view from the hosting MyMessageActivity, setOnClickListener attaches the
 * handlers, and processLogic creates the shared list and adapter and loads the first page.
 * SystemMsgTask fetches one page and, depending on isLoadMore, either replaces or appends to
 * messageList. SetMsgReadTask updates the same list in place after the server confirms. Both tasks
 * pass a run_number of "11" to UserUtil.userPastDue.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alravo.client.BaseFragment;
import com.alravo.client.R;
import com.alravo.client.adapter.MyMessageListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.MessageBean;
import com.alravo.client.utils.MsgOutDealUtil;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageFragment extends BaseFragment {
	
	private RefreshListView mRlvMessage;
	private MyMessageListAdapter myMessageListAdapter;
	public ArrayList<MessageBean> messageList;
	private LinearLayout mLlTitleRight;
	
	private Context context;
	private boolean isLoadMore = false;
	/**
	 * Page number last reported by the server; each request asks for currentPage + 1, so 0 means
	 * the next request is page "1".
	 */
	private int currentPage = 0;
	/**
	 * Page size, sent as a string and also parsed to decide whether another page may exist.
	 */
	private static final String PAGEROW = "10";
	
	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message_listview, null);
	}

	@Override
	protected void initView() {
		context = getActivity();
		mRlvMessage = (RefreshListView) view.findViewById(R.id.rlv_message);
		View emptyView = view.findViewById(R.id.tv_empty);
		mRlvMessage.setEmptyView(emptyView);
		mRlvMessage.setCanLoadMore(true);
		mRlvMessage.setCanRefresh(true);
		// The host activity must be a MyMessageActivity, otherwise this cast throws
		// ClassCastException.
		mLlTitleRight = ((MyMessageActivity)context).mLlTitleRight;
	}

	@Override
	protected void setOnClickListener() {
		mLlTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtil.isNetwork(context)) {
					new SetMsgReadTask().execute();
				} else {
					alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
				}
			}
		});
		
		mRlvMessage.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isLoadMore = false;
				// Resetting to 0 makes the request ask for page 1, and the false flag makes
				// onPostExecute clear the list before adding the new rows.
				currentPage = 0;
				new SystemMsgTask().execute("" + (currentPage + 1));
			}
		});
		
		mRlvMessage.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isLoadMore = true;
				new SystemMsgTask().execute("" + (currentPage + 1));
			}
		});
		
		mRlvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//点击后进行消息路由
				MessageBean msg = (MessageBean) myMessageListAdapter.getItem(position - 1);
				MsgOutDealUtil.msgOutSkip(context, msg, "type_system");
				if (myMessageListAdapter != null) {
					myMessageListAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		messageList = new ArrayList<MessageBean>();
		myMessageListAdapter = new MyMessageListAdapter(getActivity(), messageList);
		mRlvMessage.setAdapter(myMessageListAdapter);
		
		// currentPage is still 0 here, so the first load requests page "1".
		new SystemMsgTask().execute("" + (currentPage + 1));
		
	}

	/**
	 * Loads one page of system messages; params[0] is the page number as a string.
	 */
	class SystemMsgTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.getMessageList(context, "/api/message/v1/user/sys/list", params[0], PAGEROW);
		}
		
		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Both completion calls run whichever gesture started the load, so the list leaves its
			// loading state even when the reply is null or fails.
			mRlvMessage.onLoadMoreComplete();
			mRlvMessage.onRefreshComplete();
			if (result != null) {
				try {
					JSONObject resultObj = new JSONObject(result);
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						
						JSONObject msgObj = resultObj.optJSONObject("data").optJSONObject("messageList");
						String currentPageStr = msgObj.optString("currentPage");
						if (!TextUtils.isEmpty(currentPageStr)) {
							// The server's page number drives the next request, e.g. a reply of
							// "3" makes the next load-more ask for "4"; an empty value restarts
							// from page 1.
							currentPage = Integer.parseInt(currentPageStr);
						} else {
							currentPage = 0;
						}
						ArrayList<MessageBean> msgList = JsonUtil.getMessageList(msgObj.optJSONArray("gridModel"));
						// A short page, e.g. 7 rows against 10, turns load-more off. The toast
						// checks messageList before the new rows are added, so it shows only once
						// more than one full page is already loaded.
						if (msgList.size() < Integer.parseInt(PAGEROW)) {
							mRlvMessage.setCanLoadMore(false);
							if (messageList.size() > Integer.parseInt(PAGEROW)) {
								alertToast("没有更多数据", Toast.LENGTH_SHORT);
							}
						} else {
							mRlvMessage.setCanLoadMore(true);
						}
						
						// Refresh and the first load replace the list; load-more appends to it.
						if (!isLoadMore) {
							messageList.clear();	
						}
						messageList.addAll(msgList);
						
						myMessageListAdapter.notifyDataSetChanged();
					} else {
						// Other failure codes are dropped without a message.
						if (TextUtils.equals("11", resultObj.optJSONObject("query").optString("run_number"))) {// 用户信息过期
							UserUtil.userPastDue(context);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}
	
	/**
	 * Marks all system messages read on the server; it takes no parameters.
	 */
	class SetMsgReadTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.readAllMessage(context, "/api/message/v1/sys/read/all");
		}
		
		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Unlike the list task, a null reply here shows a network error toast.
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						//更新消息已读
						for(MessageBean msgBean : messageList) {
							// Only rows already loaded are updated locally, so the list reflects
							// the change without fetching it again.
							msgBean.isRead = "1";
						}
						myMessageListAdapter.notifyDataSetChanged();
					} else {
						if (TextUtils.equals("11", resultObj.optJSONObject("query").optString("run_number"))) {// 用户信息过期
							UserUtil.userPastDue(context);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}

}
