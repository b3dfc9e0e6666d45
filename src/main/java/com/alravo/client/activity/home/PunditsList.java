/*
 * Lists experts in pages of ten, filtered by a state of "1" or "2" that two tab labels choose,
 * with pull-to-refresh, load-more and a tap that opens the doctor's details. Every load goes
 * through authority_list, which posts the shared paging fields to "authority_list.php" through
 * AaynctaskUtil and handles the reply in a callback. The reply either replaces the list with a new
 * adapter or appends to it, and count, the total reported back, decides whether more pages exist.
 * finishLoading ends the list's indicator when a reply is null or not accepted.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.DoctorDetails;
import com.alravo.client.adapter.PunditsAdapter;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class PunditsList extends BaseActivity{
	private RefreshListView lv;
	private  int count = 0;
	private int start_num = 0;
	/**
	 * Sent as the "state" parameter; the tab handlers set it to "1" or "2" and recolor the tabs to
	 * match.
	 */
	private String state="1";
	private PunditsAdapter punditsAdapter;  //专家列表适配器
	private ArrayList<Doctor> list = new ArrayList<Doctor>();
	private boolean isLoadMore = false;	//加载更多
	/**
	 * True when a load shows the progress dialog, as on the first load and on tab switches. Pull
	 * refresh and load more clear it, and the callback sets it back to true.
	 */
	private boolean isonRefresh=true;
	private TextView qutstion_01,qutstion_02;
	private ImageView newcases_back_img;
	private Context context;
	@Override
	protected void setContentView() {
		setContentView(R.layout.punditslist);
		context=this;
	}

	@Override
	protected void initView() {
		lv=(RefreshListView) findViewById(R.id.browse_list);
		lv.setCanLoadMore(false);
		qutstion_01=(TextView) findViewById(R.id.qutstion_01);
		qutstion_02=(TextView) findViewById(R.id.qutstion_02);
		newcases_back_img=(ImageView) findViewById(R.id.newcases_back_img);
	}

	@Override
	protected void setOnClickListener() {
		newcases_back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Switching tabs restarts from offset 0 with the dialog shown and replaces the list.
		qutstion_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				state="1";
				qutstion_01.setTextColor(getResources().getColor(R.color.titie_bg));
				qutstion_02.setTextColor(getResources().getColor(R.color.a90));
				isLoadMore=false;
				isonRefresh=true;
				isLoadMore=false;
				start_num=0;
				authority_list();
			}
		});
		qutstion_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				state="2";
				qutstion_01.setTextColor(getResources().getColor(R.color.a90));
				qutstion_02.setTextColor(getResources().getColor(R.color.titie_bg));
				isonRefresh=true;
				isLoadMore=false;
				start_num=0;
				authority_list();
			}
		});
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				isonRefresh=false;
				isLoadMore=false;
				start_num=0;
				authority_list();
			}
			
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// More pages exist while the loaded count is below the reported total.
				if(list.size()<count){
					isLoadMore = true;
					isonRefresh=false;
					// Example: with count 25 and 20 doctors loaded, the next request starts at
					// offset 20.
					start_num = list.size();
					authority_list();
					
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Position 0 is not a data row, so the row at arg2 maps to the doctor at arg2-1.
				if (arg2>0) {
					Intent intent=new Intent(context, DoctorDetails.class);
					intent.putExtra("doctor_id", list.get(arg2-1).getDoctor_id());
					startActivity(intent);
				}
				
			}
		});

	}

	@Override
	protected void initdata() {
		authority_list();
	}

	/**
	 * Ends whichever indicator matches the current load, then resets isLoadMore so the next reply
	 * replaces the list instead of appending.
	 */
	private void finishLoading(){
		if (isLoadMore) lv.onLoadMoreComplete(); else lv.onRefreshComplete();
		isLoadMore = false;
	}
	
	public void authority_list(){
		ArrayList<NameValuePair> valuePairs=new ArrayList<NameValuePair>();
		// The common parameters from Util replace the empty list made above, and the query fields
		// are added to them.
		valuePairs=Util.getPublicParams(context);
		valuePairs.add(new NameValuePair("state", state));
		valuePairs.add(new NameValuePair("orderby", ""));
		valuePairs.add(new NameValuePair("start_num", start_num+""));
		valuePairs.add(new NameValuePair("page_num", "10"));
		if(isonRefresh) showProgressDialog();
		AaynctaskUtil aaynctaskUtil=new AaynctaskUtil(context, "authority_list.php", valuePairs, new Callback<String>(){

			@Override
			public void onCallback(String result) {
				// The dialog is closed only if this load opened it; otherwise the flag is restored
				// for the next tab switch.
				if(isonRefresh) closeDialog(); else isonRefresh=true;
				if (result != null) {
					ArrayList<Doctor> doctorList = JsonUtil.getAuthorityList(result);
					// The list changes only when Util.run_number is "1" after parsing; any other
					// value, or a null reply, only ends the indicator.
					count = Integer.parseInt(Util.getCount());
					if (Util.run_number.equals("1")) {
						if (!isLoadMore) {
							list = new ArrayList<Doctor>();
							for (Doctor doctor : doctorList) {
								list.add(doctor);
							}
							// A first page that already holds the whole total turns load more off,
							// for example 8 doctors with a count of 8.
							if (list.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}
							punditsAdapter=new PunditsAdapter(context, list);
							lv.setAdapter(punditsAdapter);
							lv.onRefreshComplete();
						} else {
							for (Doctor doctor : doctorList) {
								list.add(doctor);
							}
							punditsAdapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
					} else {
						finishLoading();
					}
				} else {
					finishLoading();
				}
			
			}
			
		});
		
	}
}
