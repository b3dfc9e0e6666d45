/*
 * Lists gagged users page by page and lets the moderator lift the gag on the selected user.
 * gagList fetches pages of the gag list in the background, replacing the shown rows on the first
 * page or refresh and appending on load more; the list callbacks set start_num, isLoadMore and
 * isonRefresh, and onPostExecute reads them back. Tapping a row sets user_id, which gagRollback
 * sends; on success the list is reloaded from page one with the progress dialog.
 */
package com.alravo.client.activity.admin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.AdminRelieveAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.AdminClosureCls;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 *封禁用户Activity
 * */
public class AdminRelieveActivity extends BaseActivity {
	private AdminRelieveAdapter adapter;
	/**
	 * Rows shown by the adapter; replaced on each first-page load and extended in place on load
	 * more.
	 */
	private ArrayList<AdminClosureCls> list = new ArrayList<AdminClosureCls>();
	protected String user_id;
	/**
	 * Controls whether a fetch shows the progress dialog; the list callbacks clear it and
	 * onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	private boolean isLoadMore = false;
	private int start_num = 1;
	/**
	 * Total from the last successful response; load more stops when list.size() reaches it.
	 */
	private int count = 10;
	/**
	 * Page size sent with each request; with 30 per page and a count of 45, page 1 enables load
	 * more and page 2 brings the list to 45.
	 */
	public String pagenum = "30";
	private TextView title_right_tv;
	private RefreshListView lv;
	/**
	 * Blocks a second unban request while one is running.
	 */
	private boolean isloading = false;
	@Override
	protected void setContentView() {
		setContentView(R.layout.admin_activitylist);
	}
	
	@Override
	protected void initView() {
		this.findViewById(R.id.lin_left).setVisibility(View.VISIBLE);
		this.findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView)findViewById(R.id.title_right_tv);
		mTvTitle = (TextView)findViewById(R.id.tv_title_name);
		lv = (RefreshListView)findViewById(R.id.lv_admin);
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				new gagList().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// Checked before start_num changes, so no request is sent once all rows are shown.
				if(list.size() >= count){
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
					return;
				}
				isLoadMore = true;
				isonRefresh = false;
				start_num++;
				new gagList().execute();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				// list positions are offset by one; clamp to the first item
				adapter.selectposition = position - 1 >= 0 ? position - 1 : 0;
				adapter.notifyDataSetChanged();
				// user_id tracks the tapped row and is what gagRollback sends.
				user_id = list.get(adapter.selectposition).getUser_id();
				
			}
		});
	}
	
	public void goBack(View v){
		finish();
	}
	public void goRight(View v){
		if(!isloading){
			isloading = true;
			new gagRollback().execute();
		}
	}

	@Override
	protected void initdata() {
		mTvTitle.setText("封禁用户");
		title_right_tv.setText("解封");
		new gagList().execute();
		
	}
	/**
	 * Rolls back the page increment after a failed load more so the same page is requested next
	 * time, and ends whichever indicator is active.
	 */
	private void loadFailed(){
		if(isLoadMore){
			start_num--;
			lv.onLoadMoreComplete();
		}else{
			lv.onRefreshComplete();
		}
	}
	public class gagList  extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String data = JavaHttpPostDate.Topic_manage_list(context, start_num+"",
					pagenum, "bbs/v1/gag/list");
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			}else{
				isonRefresh = true;
			}
			if(result != null){
				ArrayList<AdminClosureCls> gaglist =JavaHttpJsonUtile.getUser_gag_list(result);
				// The status code comes from Util.run_number, read after getUser_gag_list parses
				// the response.
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS:
					count = Integer.parseInt(Util.getCount());
					if(!isLoadMore){
						// An empty first page empties the shown list and disables load-more.
						if(gaglist.size() == 0){
							list.clear();
							if(adapter != null){
								adapter.notifyDataSetChanged();
							}
							user_id = null;
							lv.setCanLoadMore(false);
							lv.onRefreshComplete();
							return;
						}
						// A new list object needs a new adapter, which is built below.
						list = new ArrayList<AdminClosureCls>();
						for (AdminClosureCls model : gaglist) {
							list.add(model);
						}
						if(list.size() >= count){
							lv.setCanLoadMore(false);
						}else{
							lv.setCanLoadMore(true);
						}
						adapter = new AdminRelieveAdapter(context, list);
						lv.setAdapter(adapter);
						// The first row is preselected so an unban without a tap applies to it.
						user_id = list.get(0).getUser_id();
						lv.onRefreshComplete();
					}else{
						// Appending reuses the adapter from the first page; load more is only
						// enabled after such a page.
						for (AdminClosureCls model : gaglist) {
							list.add(model);
						}
						adapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					loadFailed();
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					loadFailed();
					BindPhoneActivity.startActivity(context);
					break;
				default:
					loadFailed();
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}else{
				loadFailed();
			}
		}
	}
	public class gagRollback extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			String data = JavaHttpPostDate.User_gag_rollback(context, 
					user_id,"bbs/v1/gag/rollback");
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Reset before the result is examined so any outcome, including a null response, frees
			// goRight.
			isloading = false;
			if(result != null){
				String run_number = JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// Takes the name from the adapter's selected position, then reloads page one
					// with the dialog shown.
					alertToast(""+list.get(adapter.selectposition).getNike_name()+"解禁成功", Toast.LENGTH_SHORT);
					isonRefresh = true;
					isLoadMore = false;
					start_num = 1;
					new gagList().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
}
