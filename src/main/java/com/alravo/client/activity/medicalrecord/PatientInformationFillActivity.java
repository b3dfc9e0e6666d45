/*
 * Edits one field of an existing patient, the contact phone or the address, as chosen by the
 * "type" extra, and sends it to cmr/patient/v1/update together with the "patient_id" extra.
 * initData has to run before initView, because initView fills the box from "spec_content" and sets
 * the input type, length limit, title and hint from type. On success the entered text is returned
 * to the caller as the activity result. The clear icon is visible only while the trimmed text is
 * non-empty.
 */
package com.alravo.client.activity.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Description: 修改基本信息页面；修改联系电话和具体地址
 */
public class PatientInformationFillActivity extends SunBaseActivity {

	private EditText contentEt;	//输入文字内容
	private Button bt_next;	//修改按钮
	private LinearLayout left_layout;
	private TextView title; 	//标题
	private ImageView delImgv;
	/**
	 * Expected to be "phone" or "address"; any other value or null keeps the layout's default
	 * title and input and sends only the id.
	 */
	private String type;	//类型：phone、address
	private String patientId;	//病人id
	private String specContent;



	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_record_fillinformation);
	}

	@Override
	public void initData() {
		type  = getIntent().getStringExtra("type");
		patientId = getIntent().getStringExtra("patient_id");
		specContent = getIntent().getStringExtra("spec_content");
	}

	@Override
	public void initView() {
		left_layout = (LinearLayout) findViewById(R.id.left_layout);
		title = (TextView) findViewById(R.id.title);
		delImgv = (ImageView) findViewById(R.id.del_imgv);
		bt_next = (Button) findViewById(R.id.bt_next);
		contentEt = (EditText) findViewById(R.id.et_message);
		if(!TextUtils.isEmpty(specContent)){
			contentEt.setText(specContent);
		}
		// Sets the clear icon's starting state from the prefilled text; the watcher below keeps it
		// in step afterwards.
		String content = contentEt.getText().toString().trim();
		if(!TextUtils.isEmpty(content)){
			delImgv.setVisibility(View.VISIBLE);
		}else{
			delImgv.setVisibility(View.GONE);
		}
		contentEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String content = contentEt.getText().toString().trim();
				if(!TextUtils.isEmpty(content)){
					delImgv.setVisibility(View.VISIBLE);
				}else{
					delImgv.setVisibility(View.GONE);
				}
				
			}
		});
		// A null or empty type skips all of the setup below.
		if(!TextUtils.isEmpty(type)){
			switch (type) {
			case "phone": // 电话
				contentEt.setInputType(InputType.TYPE_CLASS_PHONE); 
				InputFilter[] filters = { new InputFilter.LengthFilter(10) }; // 限制输入的字符长度
				contentEt.setFilters(filters);
				title.setText("联系电话");
				contentEt.setHint("请填写联系电话");
				contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
				break;
			case "address": // 地址
				// Addresses are capped at 100 characters.
				InputFilter[] filters1 = { new InputFilter.LengthFilter(100) }; // 限制输入的字符长度
				contentEt.setFilters(filters1);
				title.setText("具体地址");
				contentEt.setHint("请填写具体住址");
				break;

			default:
				break;
			}
		}
		left_layout.setOnClickListener(this);
		bt_next.setOnClickListener(this);
		delImgv.setOnClickListener(this);
		
	}

	@Override
	public void initRequest() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout:
			finish();
			break;
		case R.id.del_imgv: // 清除文本框的内容
			contentEt.setText("");
			delImgv.setVisibility(View.GONE);
			break;
		case R.id.bt_next: // 完成修改
			updatePatientInfo();
			break;

		default:
			break;
		}
		
	}
	/**
	 * 方法描述：修改联系电话、联系地址
	 */
	private void updatePatientInfo(){
		final String content = contentEt.getText().toString();
		// Only a completely empty box is refused; the id is always sent, followed by the field
		// named by type.
		if(TextUtils.isEmpty(content)){
			ToastUtil.show(PatientInformationFillActivity.this, "请填写相关信息");
			return;
		}
		 ArrayList<NameValuePair> list = Util.getPublicParams(context);
		 list.add(new NameValuePair("id",patientId));
		 // A null type is replaced by "" because a switch on a null String throws
		 // NullPointerException; "" falls to default and adds no field.
		 switch (type == null ? "" : type) {
			case "phone":
				list.add(new NameValuePair("phone",content));
				break;
			case "address":
				list.add(new NameValuePair("address",content));
				break;

			default:
				break;
			}
		 LoadingHelper.getInstance().showProgressDialog(PatientInformationFillActivity.this, requestTag);
		 ArrayList<String> arrayList = new ArrayList<String>();
		new AaynctaskUtil(context, "cmr/patient/v1/update", list, arrayList,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						// A null result means the request failed; otherwise the parsed code
						// chooses between success, expired login and a server message toast.
						if (result != null) {
							String result2 = JavaHttpJsonUtile
									.getrun_Number(result);
							switch (Integer.parseInt(result2)) {
							case HttpResponseCode.SUCCESS:// 1：成功
								Intent intent = new Intent();
								intent.putExtra("value", content);
								// The caller gets the submitted text under "value".
								setResult(RESULT_OK, intent);
								finish();
								break;
							case HttpResponseCode.LOGIN_CODE: // r:11 	token过期
								UserUtil.userPastDue(context);
								break;
							default:
								// Shows the message held by Util, then clears it.
								ToastUtil.show(PatientInformationFillActivity.this, Util.getRun_mess());
								Util.setRun_mess("");
								break;
							}
						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						// Because this comes after the if-else, the dialog is closed on every
						// path, including the network error one.
						LoadingHelper.getInstance().closeDialog(PatientInformationFillActivity.this, requestTag);

					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard tied to contentEt whenever the screen pauses, including when it
		// finishes after success.
		Util.closeKeyboard(this,contentEt);
	}

	@Override
	public void onSucess(String url, String result) {
		super.onSucess(url, result);
		if(url.equals("/api/cmr/patient/v1/update")){

		}
	}

}
