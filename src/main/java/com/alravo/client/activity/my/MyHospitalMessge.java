/*
 * Shows a paged list of reminders loaded from the server, 10 rows per request, in a
 * RefreshListView that supports pull-to-refresh and load-more. initdata starts the first load, and
 * the two list listeners start later ones. Each load runs GetremindList, whose onPostExecute
 * either replaces jsonReduceLists or appends to it. The fields start_num, count, isonRefresh and
 * isLoadMore are shared between the listeners and the task. They decide the request offset,
 * whether load-more is allowed, and whether a progress dialog or the list's own indicator is shown
 * and later ended.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.MeRamidAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Myremind;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class MyHospitalMessge extends BaseActivity
{
	/**
	 * Rows behind the adapter: replaced by a new list when a first page or refresh arrives, and
	 * appended to when a load-more page arrives.
	 */
	private ArrayList<Myremind> jsonReduceLists=new ArrayList<Myremind>();
	private MeRamidAdapter meRamidAdapter;
	private RefreshListView lv;
	private LinearLayout img_no;
	private Context context;
	/**
	 * True only during the initial load, so onPreExecute shows a dialog and onPostExecute closes
	 * it. The listeners set it false so their list indicator is used instead, and onPostExecute
	 * sets it back to true.
	 */
	private boolean isonRefresh = true;
	private boolean isLoadMore = false;
	private int start_num = 0;
	/**
	 * Total row count reported with each response; load-more stays allowed only while fewer rows
	 * than this are held.
	 */
	private int count=0;
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.myhospetilmessge);
		context=this;
	}

	@Override
	protected void initView()
	{
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("本院提醒");
		img_no = (LinearLayout) findViewById(R.id.img_no);
		lv = (RefreshListView) findViewById(R.id.new_news_listview);
		// Load-more stays off until the first response shows that count exceeds the rows fetched.
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener()
	{
		
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() 
		{
			@Override
			public void onRefresh()
			{
				isLoadMore=false;
				isonRefresh = false;
				start_num = 0;
				new GetremindList().execute();
				
			}
		});
		
		
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			if(jsonReduceLists.size()>=count){
				lv.setCanLoadMore(false);
				alertToast("没有更多数据", Toast.LENGTH_SHORT);
			}else{
				isLoadMore=true; 
				isonRefresh = false;
				// The offset is the number of rows already held: after two pages of 10, the next
				// request starts at 20.
				start_num = jsonReduceLists.size();
				new GetremindList().execute();
			}
		}
	});
		
	}
	public void goBack(View v){
		finish();
	}

	/**
	 * Ends the indicator that a listener started; when isonRefresh is true the initial load used a
	 * dialog, so there is nothing to end.
	 */
	private void completeLoading() {
		if (!isonRefresh) {
			if (isLoadMore) {
				lv.onLoadMoreComplete();
			} else {
				lv.onRefreshComplete();
			}
		}
	}

	@Override
	protected void initdata()
	{
		new GetremindList() .execute();
	}

	
	
	public class GetremindList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isonRefresh){
				showProgressDialog();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// Requests at most 10 rows starting at start_num.
			return HttpPostDate.remindList(context,String.valueOf(start_num), "10");
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				ArrayList<Myremind> jsonReduceLists1=JsonUtil.getReduceList(result);
				// count and the response code are read from Util after JsonUtil parses result;
				// parseInt throws if either is not numeric.
				count =  Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:

					if (!isLoadMore) 
					{
						jsonReduceLists=new ArrayList<Myremind>();
						if(jsonReduceLists1.size()==0){
							lv.setVisibility(View.GONE);
							img_no.setVisibility(View.VISIBLE);
						}else{
							img_no.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
					}
						
						for (Myremind j : jsonReduceLists1)
						{
							jsonReduceLists.add(j);
						}
						
						if(jsonReduceLists.size()>0){
								meRamidAdapter = new MeRamidAdapter(context, jsonReduceLists);
							lv.setAdapter(meRamidAdapter);
						}
						// With count 25 after a first page of 10, load-more is turned on; with
						// count 8 it stays off.
						if(jsonReduceLists.size()>=count){
							lv.setCanLoadMore(false);
						}else{
							lv.setCanLoadMore(true);
						}
						lv.onRefreshComplete();
					} 
					else 
					{
						for (Myremind j : jsonReduceLists1)
						{
							jsonReduceLists.add(j);
						}

						meRamidAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}

					break;
				case HttpResponseCode.LOGIN_CODE:
					completeLoading();
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					completeLoading();
					break;
				}
			}else{
				Toast.makeText(context, "连接网络超时", Toast.LENGTH_LONG).show();
				completeLoading();
			}
			// Runs for every outcome, so the dialog closes or the flag is restored even after a
			// timeout or error code.
			if (isonRefresh) {
				closeDialog();
			}else{
				isonRefresh=true;
			}
		}

	}
}
