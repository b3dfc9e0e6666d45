/*
 * Screen for editing a patient's family medical history (type "1") or drug allergy history (type
 * "2"). Intent extras supply the type, patient id, previously chosen disease names and
 * description, and the type picks the titles and the tag set requested from the server. Returned
 * tags are laid out as wrapping rows of toggles whose ids collect in selectTags, and entries
 * matching earlier names start selected. The button posts the comma-joined ids and the
 * description, and on success returns RESULT_OK with isRefresh=true and closes.
 */
package com.alravo.client.activity.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.IllnessBean;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

/**
 * @desc : 家族病史页面
 */
public class FamilyMedicalHistory extends SunBaseActivity {

	private LinearLayout ll_tags_history;
	private EditText medical_description;
	private Button bt_next;
	private TextView smallTittle;// 根据不同的状态显示小标题
	private TextView title;// 根据不同的状态显示大标题	
	
	
	/** 修改病历的类型 1为家族病史 2为药物过敏史 */
	private String modifyType;
	/** 病历ID */
	private String patientId;
	/** 历史描述信息 */
	private String historyDesc;
	/** 疾病标签 */
	private List<String> historyList;	
	
	
	
	/**
	 * 服务器下载的标签
	 */
	private List<IllnessBean> list;
	/**
	 * 选中的标签
	 */
	private List<String> selectTags = new ArrayList<String>();
	/**可用空间宽度*/
	private int avaiableSpaceWidth = 0;
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_family_medical_history);
	}
	@Override
	public void initData() {
		modifyType = getIntent().getStringExtra("type");
		patientId = getIntent().getStringExtra("patient_id");
		// Holds disease names, matched against each tag's diseaseName to preselect it.
		historyList = (List<String>) getIntent().getSerializableExtra("history_list");
		historyDesc = getIntent().getStringExtra("history_desc");
		
	}
	
	@Override
	public void initView() {
		smallTittle = (TextView) findViewById(R.id.small_title);
		title = (TextView) findViewById(R.id.title);
		findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
		ll_tags_history = (LinearLayout) findViewById(R.id.ll_tags_history);
		medical_description = (EditText) findViewById(R.id.medical_description);
		bt_next = (Button) findViewById(R.id.bt_next);
		if (!TextUtils.isEmpty(historyDesc)) {
			medical_description.setText(historyDesc);
		}
		bt_next.setOnClickListener(this);
		
		// modifyType must be non-null here, because a switch on a null String throws
		// NullPointerException; other values leave the default titles and hint.
		switch (modifyType) {
		case "1":
			title.setText("家族病史");
			smallTittle.setText("家族病史");
			medical_description.setHint("以上标签没有来形容您的家族病史，请您描述（200字）");
			break;
		case "2":
			title.setText("药物过敏史");
			smallTittle.setText("药物过敏史");
			medical_description.setHint("以上标签没有来形容您的药物过敏史，请您描述（200字）");
			break;
		default:
			break;
		}
		
	}

	/**
	 * 从服务器获取标签基本数据
	 */
	@Override
	public void initRequest() {
		// The dialog is closed in onSucess when the tag list arrives.
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		Map<String, String> map = new HashMap<String, String>();
		//修改病历的类型  1为家族病史 2为药物过敏史
		map.put("type",modifyType);
		// The type sent decides which tag set comes back.
		RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/patient/v1/illness/config/get", map);
	}	
	
	@Override
	public void onSucess(String apiName, String responseInfo) {
		super.onSucess(apiName, responseInfo);
		LoadingHelper.getInstance().closeDialog(this, requestTag);
		if (apiName.equals("/api/cmr/patient/v1/illness/config/get")) {
			// Replaces list with the server's "illness" array and rebuilds the rows from it.
			list = SunHttpResponseHelper.getDataList(responseInfo, "illness", IllnessBean.class);
			setIllnessTags();
		}
		// No handling here; the button saves through submitMedicalHistory, which has its own callback.
		if (apiName.equals("/api/cmr/patient/v1/update")) {

		}
	}
	
	/**
	 * @desc 更新家族病史和药物过敏史（新接口）
	 */
	private void saveMedicalHistory() {
		StringBuilder tags = new StringBuilder(); // 标签
		// At least one selected tag is required before sending.
		if (selectTags.size() == 0) {
			ToastUtil.show(this, "请选择标签");
			return;
		}
		// Joins the ids with commas and no trailing separator, e.g. ids a, b, c give "a,b,c".
		for (int i = 0; i < selectTags.size(); i++) {
			if(i==0){
				tags.append(selectTags.get(i));
			}else{
				tags.append("," + selectTags.get(i));
			}
		}
		String description = medical_description.getText().toString(); // 描述信息
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", patientId);// 患者ID
		map.put("type", modifyType);// 修改病历的类型 1为家族病史 2为药物过敏史
		switch (modifyType) {
		case "1":
			title.setText("家族病史");
			medical_description.setHint("以上标签没有来形容您的家族病史，请您描述（200字）");
			//家族病史（必填）
			map.put("famliyIll", tags.toString());
			//描述（非必填）
			if (!TextUtils.isEmpty(description)) {
				// The description is sent only when it is non-empty.
				map.put("famliyIllDesc", description);	
			}
			break;
		case "2":
			title.setText("药物过敏史");
			medical_description.setHint("以上标签没有来形容您的药物过敏史，请您描述（200字）");
			//药物过敏史
			map.put("medicineHis", tags.toString());
			//描述
			if (!TextUtils.isEmpty(description)) {
				map.put("medicineHisDesc", description);
			}
			break;
		default:
			break;
		}
		RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/patient/v1/update", map);
	}	
	
	private void submitMedicalHistory() {
		StringBuilder tags = new StringBuilder();
		// Unlike saveMedicalHistory, this does not check for an empty selection: no tags send an
		// empty string, and the description is sent even when empty.
		for (int i = 0; i < selectTags.size(); i++) {
			if(i==0){
				tags.append(selectTags.get(i));
			}else{
				tags.append("," + selectTags.get(i));
			}
		}
		String description = medical_description.getText().toString();
		// Starts from the shared public parameters and appends patient id, type and the
		// type-specific fields.
		ArrayList<NameValuePair> list = Util.getPublicParams(context);
		list.add(new NameValuePair("id", patientId));// 患者ID
		list.add(new NameValuePair("type", modifyType));// 修改病历的类型 1为家族病史 2为药物过敏史
		switch (modifyType) {
		case "1":
			//家族病史
			list.add(new NameValuePair("famliyIll", tags.toString()));
			//描述
			list.add(new NameValuePair("famliyIllDesc", description));	
			break;
		case "2":
			//药物过敏史
			list.add(new NameValuePair("medicineHis", tags.toString()));
			//描述
			list.add(new NameValuePair("medicineHisDesc", description));
			break;
		default:
			break;
		}
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		// An empty picture list is passed, so only the form fields are sent.
		ArrayList<String> pictures = new ArrayList<String>();
		new AaynctaskUtil(context, "cmr/patient/v1/update", list, pictures, new Callback<String>() {

			@Override
			public void onCallback(String jsonString) {
				if (jsonString != null) {
					String run_number = JavaHttpJsonUtile.getrun_Number(jsonString);
					// run_number must be numeric, since parseInt throws otherwise.
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						Intent intent=new Intent();
						intent.putExtra("isRefresh", true);
						// The caller receives isRefresh=true and so knows the record changed.
						setResult(RESULT_OK, intent);
						FamilyMedicalHistory.this.finish();
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						// Shows the server message held in Util, then clears it so it is not shown
						// again.
						ToastUtil.show(FamilyMedicalHistory.this, Util.getRun_mess());
						Util.setRun_mess("");

					}
				} else {
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
				// Closes the dialog on every outcome, including a null response.
				LoadingHelper.getInstance().closeDialog(FamilyMedicalHistory.this, requestTag);
			}
		});
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			submitMedicalHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置从服务器获取得标签
	 */
	private void setIllnessTags(){
		// Builds all tag views first, which also preselects them, then places them into rows.
		ll_tags_history.removeAllViews();
		List<View> viewList = new ArrayList<View>();
		for(int i=0;i<list.size();i++){
			viewList.add(getChildItemView(list.get(i)));
		}
		LinearLayout itemRowLayout = UITools.getRowLinearLayout(context, ll_tags_history);
		//给他加View
		for(int i=0;i<viewList.size();i++){
			View childView = viewList.get(i);
			// A tag joins the current row while the remaining width is at least its measured
			// width; otherwise a new row starts. With 300 px available and tags of 120 and 100
			// already placed, 80 is left, so a 90 px tag opens a new row.
			if(getReleaseRowLayoutWidth(itemRowLayout)>=UITools.getViewMeasureWidth(childView)){
				itemRowLayout.addView(childView);
			}else{
				itemRowLayout = UITools.getRowLinearLayout(context, ll_tags_history);
				itemRowLayout.addView(childView);
			}
		}
	}
	
	/**
	 * 设置item view
	 * @param bean 疾病
	 * @return view
	 */
	private View getChildItemView(final IllnessBean bean){
		View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
		final TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		// Any name containing 白血病 is shown as just that label; the id and the preselection match
		// still use the full name.
		if(bean.diseaseName.trim().contains("白血病")){
			title_text.setText("白血病");
		}else{
			title_text.setText(bean.diseaseName);	
		}
		
		if(!ListUtils.isEmpty(historyList) && historyList.contains(bean.diseaseName)){
			title_text.setSelected(true);
			selectTags.add(bean.id);
		}
		// The view's tag is the displayed label, not the id.
		childItemView.setTag(title_text.getText().toString());
		childItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(title_text.isSelected()){
					title_text.setSelected(false);
					// remove(Object) drops the first matching id string.
					selectTags.remove(bean.id);
				}else{
					title_text.setSelected(true);
					selectTags.add(bean.id);
				}
			}
		});
		return childItemView;
	}
	
	/**
	 * 获取行布局剩余宽度
	 * @param itemRowLayout
	 * @return
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout){
		// Measures the available width once and caches it; a measured 0 counts as not yet measured
		// and is measured again on the next call.
		if(avaiableSpaceWidth==0)
			avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context, ll_tags_history);
		int totalSize = avaiableSpaceWidth;
		// The remaining width is the available width minus the measured widths of the row's
		// current children.
		if(itemRowLayout.getChildCount()>0){
			int childViewWidth = 0;
			for(int i=0;i<itemRowLayout.getChildCount();i++){
				childViewWidth = UITools.getViewMeasureWidth(itemRowLayout.getChildAt(i));
				totalSize -= childViewWidth;
			}
		}
		return totalSize;
	}	
}
