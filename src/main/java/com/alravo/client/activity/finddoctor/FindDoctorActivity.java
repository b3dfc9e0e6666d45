/*
 * Shows a doctor search screen whose results sit in a SearchResultFragment inside
 * doc_find_fragment_frame, with two toggle headers that share one drop-down list. Each header
 * fills the list with its own labels. Picking a label rewrites the shared five-slot params array
 * and pushes it to the fragment through updatListData. goDoctor hands the same array to
 * SerchDoctorActivity, so the filters chosen here go with it.
 */
package com.alravo.client.activity.finddoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.adapter.TextLineAdapter;

/**
 * 找医生
 */
public class FindDoctorActivity extends FragmentActivity {

	private static final int REQUESTCODE = 101;
	private Context context;
	public String jumpFrom;//过来的路径
	private TextView mTitleText;
	private ListView mLvRule;
	private LinearLayout mLlDepartmentRule;
	private RadioButton mRbDepartmentRule;
	private LinearLayout mLlSmartRule;
	private RadioButton mRbSmartRule;


	private final String[] departmentCategory = { "全部科室", "妇产科", "儿科" };
	private final String[] smartCategory = { "智能排序", "解答量多", "评价最高", "回复最快" };
	private TextLineAdapter checkRuleAdapter;

	/**
	 * Five request slots, read by the fragment and by the search screen. The starting values equal
	 * what picking the first entry of each list produces: department index 0 gives 3-0 = "3" in
	 * slot 2, and sort index 0 gives "4" in slot 4.
	 */
	private String[] params={"1","1","3","","4"};//请求参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_doctor);
		context = this;
		initView();
		// Only a fresh start adds a fragment. After recreation the FragmentManager has already
		// restored one in the frame, so it is looked up instead of a second one being added.
		if (savedInstanceState == null) {
			params[0]="1";
			params[3]="";
			FragmentManager myFragmentManager = getSupportFragmentManager();
			mResultFragment = SearchResultFragment.getInstance(params);
			FragmentTransaction myFragmentTransaction = myFragmentManager
					.beginTransaction();
			myFragmentTransaction.add(R.id.doc_find_fragment_frame,
					mResultFragment);
			myFragmentTransaction.commit();	
		} else {
			mResultFragment = (SearchResultFragment) getSupportFragmentManager()
					.findFragmentById(R.id.doc_find_fragment_frame);
		}
		initdata();
		setOnClickListener();
	}

	private void initView() {
		mTitleText = (TextView) findViewById(R.id.tv_title_name);
		mLvRule = (ListView) findViewById(R.id.lv_find_rule);
		mLlDepartmentRule = (LinearLayout) findViewById(R.id.ll_find_department_rule);
		mRbDepartmentRule = (RadioButton) findViewById(R.id.rb_find_department_rule);
		mLlSmartRule = (LinearLayout) findViewById(R.id.ll_find_smart_rule);
		mRbSmartRule = (RadioButton) findViewById(R.id.Rb_find_smart_rule); 
	}

	private void initdata() {
		mTitleText.setText("找医生");
		checkRuleAdapter = new TextLineAdapter(context, departmentCategory);
		mLvRule.setAdapter(checkRuleAdapter);

		// Null when the caller put no such extra; back() then only finishes.
		jumpFrom = getIntent().getStringExtra("jump_from");
	}

	private void setOnClickListener() {
		mLlDepartmentRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an open header closes the list. Tapping a closed one unchecks the other
				// header and reloads the single list with this header's labels, so at most one
				// header is open.
				if (mRbDepartmentRule.isChecked()) {
					mRbDepartmentRule.setChecked(false);
					mLvRule.setVisibility(View.INVISIBLE);
				} else {
					mRbDepartmentRule.setChecked(true);
					mRbSmartRule.setChecked(false);
					mLvRule.setVisibility(View.VISIBLE);
					checkRuleAdapter.updateData(departmentCategory);
					
				}
			}
		});

		mLlSmartRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRbSmartRule.isChecked()) {
					mRbSmartRule.setChecked(false);
					mLvRule.setVisibility(View.INVISIBLE);
				} else {
					mRbDepartmentRule.setChecked(false);
					mRbSmartRule.setChecked(true);
					mLvRule.setVisibility(View.VISIBLE);
					checkRuleAdapter.updateData(smartCategory);
				}
			}
		});

		mLvRule.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter holds whichever array was loaded last, so the label is matched
				// against both arrays to find its header. The department array is checked first
				// and each match returns, so the second loop only runs for sort labels.
				String selStr = (String) checkRuleAdapter.getItem(position);

			     for(int i=0;i<departmentCategory.length;i++){
			    	 if(TextUtils.equals(selStr, departmentCategory[i])){
							params[0]="1";
							params[1]="1";
							// Reverses the index: 0, 1 and 2 become "3", "2" and "1". Slot 4 is
							// not touched, so the current sort order is kept.
							params[2]=3-i+"";
							params[3]="";
							mResultFragment.updatListData(params);
							mRbDepartmentRule.setChecked(false);
							mRbSmartRule.setChecked(false);
							mRbDepartmentRule.setText(selStr);
							mLvRule.setVisibility(View.INVISIBLE);
						return;
					}	 
			     }

			     for(int i=0;i<smartCategory.length;i++){
			    	
						if(TextUtils.equals(selStr, smartCategory[i])){
							params[0]="1";
							params[1]="2";
							params[3]="";
							// Sort index 0 maps to "4", and indexes 1 to 3 map to themselves. Slot
							// 2 keeps the last department choice.
							if(i==0){
								params[4]="4";
							}else {
								params[4]=i+"";
							}
							
							mResultFragment.updatListData(params);
							
							mRbDepartmentRule.setChecked(false);
							mRbSmartRule.setChecked(false);
							mRbSmartRule.setText(selStr);
							mLvRule.setVisibility(View.INVISIBLE);
						return;
					} 
			     }
			}
		});

	}

	private SearchResultFragment mResultFragment;



	/**
	 * 进入找医生
	 */
	public void goDoctor(View view) {
		Intent intent = new Intent(context, SerchDoctorActivity.class);
		intent.putExtra("params", params);
		startActivityForResult(intent, REQUESTCODE);
	}

	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible again, for example on return from the search
		// screen, so no header is left open.
		mRbDepartmentRule.setChecked(false);
		mRbSmartRule.setChecked(false);
		mLvRule.setVisibility(View.INVISIBLE);
		super.onStart();
	}

	/**
	 * 点击返回键执行的方法
	 */
	private void back() {
		// Only with this jump_from value is MainActivity brought forward with
		// FLAG_ACTIVITY_CLEAR_TOP on the tab_home tab. Every path ends in finish().
		if ("FINDING_DOC_FROM_EVALUTE".equals(jumpFrom)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tab_index", "tab_home");
			startActivity(intent);
		}
		finish();
	}

	/**
	 * 返回
	 * 
	 */
	public void goBack(View view) {
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through back() first, and the event then still reaches the default
		// handling in super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

}
