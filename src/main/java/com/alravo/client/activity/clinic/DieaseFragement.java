/*
 * Shows a two-pane browser of departments and their diseases. A visitList task loads the
 * department list when data is initialised, and again whenever the fragment becomes visible after
 * onCreate. On success, the first department's diseases fill the right-hand list. Tapping a
 * department switches the right-hand list to its diseases, and tapping a disease opens
 * DoctorListActivity with that disease's id. Both click handlers treat position 0 as a non-data
 * row and shift indexes by one.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alravo.client.BaseFragement;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicDieaseGroupAdapter;
import com.alravo.client.adapter.ClinicDieaseItemAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.DieaseDepartmentModel;
import com.alravo.client.model.DieasedetailModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class DieaseFragement extends BaseFragement {
	private RefreshListView lv_group;
	private RefreshListView lv_item;
	private ClinicDieaseGroupAdapter groupAdapter;
	private ClinicDieaseItemAdapter itemAdapter;
	/**
	 * Public and never read or written here.
	 */
	public int count;
	private ArrayList<DieaseDepartmentModel> dieasegroups;
	private ArrayList<DieasedetailModel> dieaseitems;
	/**
	 * Set in onCreate so that onHiddenChanged reloads data only after the fragment's view setup
	 * has started.
	 */
	private boolean isCreate=false;
	private String date;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinic_dieasefragment);
		isCreate=true;
	}

	@Override
	protected void initView() {
		lv_group=(RefreshListView) findViewById(R.id.lv_group);
		lv_item=(RefreshListView) findViewById(R.id.lv_item);
	}

	@Override
	public void initdata() {
		if (NetworkUtil.isNetwork(context)) {

			new visitList().execute();

		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			
		}

	}

	@Override
	protected void setOnClickListener() {

		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is ignored. Position 3, for example, selects department index 2,
				// which is highlighted and whose diseases replace the right-hand adapter.
				if (arg2>0) {
					groupAdapter.selectposition=arg2-1;
					groupAdapter.notifyDataSetChanged();
					dieaseitems=dieasegroups.get(arg2-1).getDiseases();
					itemAdapter=new ClinicDieaseItemAdapter(context, dieaseitems);
					lv_item.setAdapter(itemAdapter);
				}
			}



		});

		lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Uses the same one-row offset against dieaseitems, which holds whichever
				// department's diseases are shown at the time.
				if (position>0) {
					Intent intent =new Intent(context, DoctorListActivity.class);
					intent.putExtra("diease",dieaseitems.get(position-1).getDisease_id());
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
			// Each time the fragment is shown again, the list is refetched when there is a network
			// connection.
			if (isCreate) {
				if (!hidden) {
					if (NetworkUtil.isNetwork(context)) {
						new visitList().execute();
					} else {
						Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
					}
				}
			}
	
	}

	/**
	 * 科室及疾病列表
	 */
	public class visitList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			
			String result = JavaHttpPostDate.department_list(context);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// The response is parsed into dieasegroups before the run number is checked, then
				// the run number from Util decides the branch.
				dieasegroups= JavaHttpJsonUtile.getDepartmentList(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					groupAdapter=new ClinicDieaseGroupAdapter(context, dieasegroups);
					
					lv_group.setAdapter(groupAdapter);
					// Starts from an empty list, so a response with no departments still gives the
					// right-hand pane an empty adapter.
					dieaseitems= new ArrayList<DieasedetailModel>();
					if (dieasegroups.size()>0) {
						dieaseitems=dieasegroups.get(0).getDiseases();
					}
					itemAdapter=new ClinicDieaseItemAdapter(context, dieaseitems);
					lv_item.setAdapter(itemAdapter);
					
					
					break;
				case HttpResponseCode.LOGIN_CODE:
					
					UserUtil.userPastDue(context);
					
					break;
					
					default:
						
						alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
						
						// Clears the shown server message after the toast.
						Util.setRun_mess("");
						break;

				}
			}
			closeDialog();
		}
	}

}
