/*
 * Shows the signed-in user's personal messages as a paged list with pull-to-refresh and load-more.
 * processLogic starts the first fetch, and the refresh and load-more listeners start later ones.
 * Each fetch runs in PersonalMsgTask, whose onPostExecute updates the shared paging state
 * (currentPage, isLoadMore), the message list and the adapter on the UI thread. currentPage holds
 * the last page number the server reported, so every request asks for currentPage + 1.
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
import android.widget.Toast;

import com.alravo.client.BaseFragment;
import com.alravo.client.R;
import com.alravo.client.adapter.PersonalMessageListAdapter;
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

public class PersonalMessageFragment extends BaseFragment {
	private RefreshListView mRlvMessage;
	private Context context;
	private ArrayList<MessageBean> mPersonalMsgList;
	private PersonalMessageListAdapter mPersonalMsgAdapter;
	private boolean isLoadMore = false;
	/**
	 * Last page number the server returned; 0 means none yet, so the next request asks for page 1.
	 */
	private int currentPage = 0;
	/**
	 * Page size, sent to the server as a string and parsed back to 10 for the last-page check.
	 */
	private final static String PAGEROW = "10";
	
	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message_listview, null);
	}

	@Override
	protected void initView() {
		context = getActivity();
		
		mRlvMessage = (RefreshListView) view.findViewById(R.id.rlv_message);
		mRlvMessage.setCanLoadMore(true);
		mRlvMessage.setCanRefresh(true);
	}

	@Override
	protected void setOnClickListener() {
		mRlvMessage.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 0 makes the request below ask for page 1, and isLoadMore false
				// tells onPostExecute to replace the list rather than append to it.
				isLoadMore = false;
				currentPage = 0;
				new PersonalMsgTask().execute(currentPage + 1 + "");
			}
		});
		mRlvMessage.setOnLoadListener(new RefreshListView.OnLoadMoreListener(){
			@Override
			public void onLoadMore() {
				isLoadMore = true;
				new PersonalMsgTask().execute(currentPage + 1 + "");
			}
		});
		
		mRlvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list view position is one ahead of the adapter index here, so the row at
				// position 1 is the first message.
				MessageBean msg = (MessageBean) mPersonalMsgAdapter.getItem(position - 1);
				MsgOutDealUtil.msgOutSkip(context, msg, "type_personal");
				
				if(mPersonalMsgAdapter != null) {
					mPersonalMsgAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	protected void processLogic() {
		if(NetworkUtil.isNetwork(context)) {
			new PersonalMsgTask().execute(currentPage + 1 + "");
		} else {
			alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
		}
	}
	
	class PersonalMsgTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; params[0] is the page number and PAGEROW the page size, and
			// a null result is reported as a network error in onPostExecute.
			String result = HttpPostDate.getMessageList(context, "/api/message/v1/user/personal/list", params[0], PAGEROW);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Both spinners are stopped before the reply is examined, so neither keeps running
			// after a null, failed or malformed reply.
			mRlvMessage.onLoadMoreComplete();
			mRlvMessage.onRefreshComplete();
			
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
				
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						JSONObject msgObj = resultObj.optJSONObject("data").optJSONObject("messageList");
						String currentPageStr = msgObj.optString("currentPage");
						// An empty page number falls back to 0, so the next load-more asks for
						// page 1 again.
						if(!TextUtils.isEmpty(currentPageStr)) {
							currentPage = Integer.parseInt(currentPageStr);
						} else {
							currentPage = 0;
						}
						if(mPersonalMsgList == null) {
							mPersonalMsgList = new ArrayList<MessageBean>();
						}
						ArrayList<MessageBean> msgList = JsonUtil.getMessageList(msgObj.optJSONArray("gridModel"));
						
						// A reply shorter than PAGEROW (10) is taken as the last page, so
						// load-more is switched off. The toast appears only on load-more when
						// more than one page is already held.
						if(msgList.size() < Integer.parseInt(PAGEROW)) {
							mRlvMessage.setCanLoadMore(false);
							// The size is checked before this page is appended: after pages of 10
							// and then 4 items the list holds 10, and 10 > 10 is false, so no
							// toast appears; it needs more than 10 items already held.
							if(isLoadMore && mPersonalMsgList.size() > Integer.parseInt(PAGEROW)) {
								alertToast("没有更多数据", Toast.LENGTH_SHORT);
							} 
						} else {
							mRlvMessage.setCanLoadMore(true);
						}
						// A refresh or first load replaces the held messages, and a load-more
						// appends to them.
						if(!isLoadMore) {
							mPersonalMsgList.clear();
						} 
						mPersonalMsgList.addAll(msgList);
						
						// The adapter and its empty view are set up once, on the first successful
						// reply, and keep using mPersonalMsgList after that.
						if (mPersonalMsgAdapter == null) {
							mPersonalMsgAdapter = new PersonalMessageListAdapter(getActivity(), mPersonalMsgList);
							mRlvMessage.setAdapter(mPersonalMsgAdapter);
							View emptyView = view.findViewById(R.id.tv_empty);
							mRlvMessage.setEmptyView(emptyView);
						}
						
						mPersonalMsgAdapter.notifyDataSetChanged();
						
					} else {
						// A failed reply whose query.run_number is "11" sends the user through
						// UserUtil.userPastDue; other failure codes show nothing here.
						if(TextUtils.equals("11", resultObj.optJSONObject("query").optString("run_number"))){
							UserUtil.userPastDue(context);
						} 
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON is shown to the user as the same network
					// error as a null result.
					alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
				}
			}
		}
	}
	
}
