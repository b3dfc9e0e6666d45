/*
 * Shows search results for the "key" extra in two sections, hospitals and doctors, filled by the
 * search_index background task. After each response, each section and its header are shown only
 * when results came back, a "more" link appears when the server's total count exceeds 2, and a
 * no-results layout appears when both lists are empty. Adapters are attached only on a SUCCESS
 * status. Tapping a row opens a details screen, the "more" links pass the current key on, and
 * submitting the search field runs the task again with new text.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicListAdapter;
import com.alravo.client.adapter.ClinicVisitDoctorAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.Search_index;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyListView;

import java.util.ArrayList;

/**
 * 查找列表页面
 * */
public class Select_Clinic_Doctor_List extends BaseActivity {

	private Context context;
	/**
	 * Current search term, shared by the task and both "more" links; it is replaced when the user
	 * searches again from the field.
	 */
	private String key;//搜索关键字
	private EditText et_content;
	private MyListView circle_list,doctor_list;
	private TextView look_circle_list_tv,circle_list_tv,look_doctor_list_tv,doctor_list_tv;
	private ClinicListAdapter clinicListAdapter;
	private ClinicVisitDoctorAdapter clinicVisitDoctorAdapter;
	/**
	 * Filled by each task result and indexed directly by the item click listeners, so they stay
	 * null until the first non-null response.
	 */
	public ArrayList<ClinicDoctorModel> doctorModels,hospitalModels;
	private LinearLayout no_llyout;//抱歉 没有搜到相关信息

	@Override
	protected void setContentView() {
		setContentView(R.layout.circle_doctor_list);
		context = this;
	}

	@Override
	protected void initView() {
		et_content = (EditText) findViewById(R.id.et_content);
		circle_list = (MyListView) findViewById(R.id.circle_list);
		look_circle_list_tv = (TextView) findViewById(R.id.look_circle_list_tv);
		circle_list_tv = (TextView) findViewById(R.id.circle_list_tv);
		doctor_list = (MyListView) findViewById(R.id.doctor_list);
		look_doctor_list_tv = (TextView) findViewById(R.id.look_doctor_list_tv);
		doctor_list_tv = (TextView) findViewById(R.id.doctor_list_tv);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
	}

	@Override
	protected void initdata() {
		//关键字
		key = getIntent().getStringExtra("key");
		et_content.setText(key);
		// The first search starts as soon as the key is read; there is no network check here.
		new search_index().execute();
	}

	public void goBack(View v) {
		finish();
	}

	public class search_index extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = JavaHttpPostDate.search_index(context,key);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// On a null result no view changes, but the progress dialog is still closed.
			if (result != null) {
				Search_index search_index = JavaHttpJsonUtile.getSearch_indexList(result);
				doctorModels = search_index.getDoctorModels();
				hospitalModels = search_index.getHospitalModels();
				if(hospitalModels.size()>0){
					circle_list.setVisibility(View.VISIBLE);
					circle_list_tv.setVisibility(View.VISIBLE);
					// The total counts arrive as strings and are parsed. A count above 2 shows the
					// link to the full list, for example a hospital count of "5" with only part of
					// the results shown.
					if(Integer.parseInt(search_index.getHospitalcount())>2){
						look_circle_list_tv.setVisibility(View.VISIBLE);
					}else{
						look_circle_list_tv.setVisibility(View.GONE);
					}
				}else{
					circle_list.setVisibility(View.GONE);
					look_circle_list_tv.setVisibility(View.GONE);
					circle_list_tv.setVisibility(View.GONE);
				}
				
				if(doctorModels.size()>0){
					doctor_list.setVisibility(View.VISIBLE);
					doctor_list_tv.setVisibility(View.VISIBLE);
					if(Integer.parseInt(search_index.getDoctorcount())>2){
						look_doctor_list_tv.setVisibility(View.VISIBLE);
					}else{
						look_doctor_list_tv.setVisibility(View.GONE);
					}
				}else{
					doctor_list.setVisibility(View.GONE);
					look_doctor_list_tv.setVisibility(View.GONE);
					doctor_list_tv.setVisibility(View.GONE);
				}
				
				// The empty notice is driven by the returned lists, independent of the status code
				// checked below.
				if(doctorModels.size()==0 && hospitalModels.size()==0){
					no_llyout.setVisibility(View.VISIBLE);
				}else{
					no_llyout.setVisibility(View.GONE);
				}
				
				// Visibility is already set by this point whatever the status. Only SUCCESS
				// replaces the adapters, so other codes leave the previous rows in place under the
				// new visibility.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:			
					clinicListAdapter = new ClinicListAdapter(context,hospitalModels);
					circle_list.setAdapter(clinicListAdapter);
					
					clinicVisitDoctorAdapter = new ClinicVisitDoctorAdapter(context,doctorModels);
					doctor_list.setAdapter(clinicVisitDoctorAdapter);
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			}
			closeDialog();
		}
	}


	@Override
	protected void setOnClickListener() {
		doctor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, ClinicDetailsFragmentActivity.class);
				// The position indexes doctorModels directly, which relies on this list having no
				// header rows.
				intent.putExtra("id",doctorModels.get(position).getDoctor_id());
				startActivity(intent);
			}
		});
		
		circle_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, HospitalActivity.class);
				intent.putExtra("hospital_id",hospitalModels.get(position).getHospital_id());
				startActivity(intent);
			}
		});
		
		look_circle_list_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ClinicListActivity.class);
				intent.putExtra("key", key);
				startActivity(intent);
			}
		});
		
		look_doctor_list_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MoreDoctorListActivity.class);
				intent.putExtra("key", key);
				startActivity(intent);
			}
		});
		
		
		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (!et_content.getText().toString().trim().equals("")) {
						
						Util.closeKeyboard(context,et_content);
						// Stores the untrimmed text, although the blank check above uses the
						// trimmed text.
						key = et_content.getText().toString();
						new search_index().execute();
						
					} else {
						alertToast("请输入内容", Toast.LENGTH_SHORT);
					}
					return true;
				}
				return false;
			}
		});

	}
}
