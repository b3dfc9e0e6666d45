/*
 * Shows a screen where the user enters a special code, looks it up on the server and fills in the
 * matching doctor, hospital and visit time. It then passes the reservation identifiers and the
 * patient's details on to ClinicOrderPayActivity. On start it prefills the phone from the stored
 * user and fetches the last health record to prefill name, sex and birthday. Choosing a record in
 * HealthRecordActivity overwrites those fields. The lookup callback stores contributing and the
 * three ids, and the next bar reads them later, so a lookup must parse before next does anything.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicOrderPayActivity;
import com.alravo.client.activity.question.HealthRecordActivity;
import com.alravo.client.asynctask.ClinicAaynctaskUtil;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Contributing;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**我的特约码
 * */
public class MyContributing extends BaseActivity {

	private Context context;
	private TextView tv_doctor;//医生
	private TextView tv_job_title;//职称
	private TextView tv_job_office;//科室
	private TextView tv_time;//就诊时间
	private TextView tv_hospital;//医院
	private TextView tv_address;//地址
	private EditText et_name;//姓名
	private TextView tv_birthday;//出生日期
	private EditText et_phone;//手机号码
	private EditText et_description;//描述
	
	private EditText et_price;//特约码
	private ImageView img_b,img_g;//性别选择
	private TextView select_tv;//查询
	private LinearLayout layout_next;//下一步
	
	/**
	 * Result of the latest code lookup, replaced on every non-null response before its status is
	 * checked; the next bar acts only once this is non-null.
	 */
	private Contributing contributing;
	/**
	 * These three ids come from the latest lookup and are forwarded unchanged to the payment
	 * screen.
	 */
	private String visitInfoId;
	private String reservation_info_id;
	private String instanceId;
	
	public String prepay_id = "";// 预付款订单id
	public String order_num = "";// 订单号
	
	/**
	 * Filled by checkEditText from the trimmed inputs just before they are forwarded.
	 */
	private String baby_name;
	private String baby_birthday;
	private String memo_num;
	private String mobile;
    
    private String peopleid="";//档案ID
    /**
     * "1" for male, "2" for female; it stays empty until the user picks one or a record supplies
     * it, and checkEditText does not require it.
     */
    private String sex="";//性别
	
    @Override
	protected void setContentView() {
		setContentView(R.layout.mycontributing);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的特约码");		
		tv_doctor = (TextView) findViewById(R.id.tv_doctor);
		tv_job_title = (TextView) findViewById(R.id.tv_job_title);
		tv_job_office = (TextView) findViewById(R.id.tv_job_office);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_address = (TextView) findViewById(R.id.tv_address);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_description = (EditText) findViewById(R.id.et_description);
		
		et_price = (EditText) findViewById(R.id.et_price);
		select_tv = (TextView) findViewById(R.id.select_tv);
		layout_next = (LinearLayout) findViewById(R.id.layout_next);
		
		img_b = (ImageView) findViewById(R.id.img_b);
		img_g = (ImageView) findViewById(R.id.img_g);
	}

	@Override
	protected void initdata() {
		// Prefills the stored user's mobile; checkEditText later requires exactly 11 characters
		// after trimming.
		et_phone.setText(MyPreferences.getUser(context).getMobile());
		et_phone.requestFocus();
		layout_next.setClickable(false);
		get_ehr_detail();
	}

	@Override
	protected void setOnClickListener() {		
		//查询
		select_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Greys and blocks the next bar as soon as a new lookup starts. Only a lookup that
				// returns state "1" colours and unblocks it again.
				layout_next.setBackgroundColor(context.getResources().getColor(R.color.color_text_gray_light));
				layout_next.setClickable(false);
				// A blank code, after trimming, only shows a toast and sends no request, so the
				// bar stays grey.
				if (et_price.getText().toString().trim().equals("")){
					alertToast("请输入特约码",Toast.LENGTH_SHORT);
				} else {
					get_special_code();
					Util.closeKeyboard(context, select_tv);
				}
			}
		});
		
		//就诊人信息
		findViewById(R.id.ll_holdchoose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,HealthRecordActivity.class);
				intent.putExtra("title", "预约人");
				// The same value is sent as an extra and used as the request code, which
				// onActivityResult matches on.
				intent.putExtra("select_archives_code", 0X1002);
				startActivityForResult(intent, 0X1002);
			}
		});
		
		//出生日期
		tv_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current text is the picker's start value; an empty one falls back to today's
				// date in showDateTimePicker.
				showDateTimePicker(tv_birthday, tv_birthday.getText().toString(), "2");	
			}
		});
		
		//选择男
		findViewById(R.id.layout_b).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex ="1";
				img_b.setBackgroundResource(R.drawable.select_y);
				img_g.setBackgroundResource(R.drawable.select_n);
			}
		});
		
		//选择女
		findViewById(R.id.layout_g).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex ="2";
				img_g.setBackgroundResource(R.drawable.select_y);
				img_b.setBackgroundResource(R.drawable.select_n);
			}
		});
		
		//下一步
		
		layout_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires a lookup response to have been parsed; the form is then validated and
				// all extras are read from the fields set by checkEditText.
				if (contributing != null){
					if (checkEditText()){
						Intent intent = new Intent(context,ClinicOrderPayActivity.class);
						intent.putExtra("reservation_info_id", reservation_info_id);
						intent.putExtra("visitInfoId", visitInfoId);
						intent.putExtra("instanceId", instanceId);
						
						intent.putExtra("detail", memo_num);
						intent.putExtra("userName", baby_name);
						intent.putExtra("birth", baby_birthday);
						intent.putExtra("mobile", mobile);
						intent.putExtra("sex",sex);		
						
						// Tells the payment screen which activity started it.
						intent.putExtra("class", "MyContributing");
						
						startActivity(intent);
					}											
				}
			}
		});
	}
	
	/**
	 * A null or empty time is replaced by TimeUtil.getTimeYMD() before the picker opens.
	 */
	private void showDateTimePicker(TextView editText,String time,String isDay) {
		if (time == null || time.equals("")){
			time = TimeUtil.getTimeYMD();
		}
		DateCustomView.showDateTimePicker(context, editText, time, isDay);
	}
	
	/**
	 * Trims every input into the fields the next bar forwards, then checks them in order; the
	 * first failure shows a toast and returns false. For example, "138 0000 0000" trims to 13
	 * characters and fails the phone check, and a 9-character description fails while 10 passes.
	 */
	private boolean checkEditText(){
		baby_name = et_name.getText().toString().trim();
		mobile = et_phone.getText().toString().trim();
		baby_birthday = tv_birthday.getText().toString().trim();
		memo_num = et_description.getText().toString().trim();
		if (baby_name.equals("")){
			// The field's hint text serves as the error message.
			alertToast(et_name.getHint().toString(), Toast.LENGTH_SHORT);
		} else if (mobile.length() != 11){
			alertToast("请正确填写您的手机号", Toast.LENGTH_SHORT);
		} else if (baby_birthday.equals("")){
			alertToast(tv_birthday.getHint().toString(), Toast.LENGTH_SHORT);
		} else if (memo_num.equals("")){
			alertToast(et_description.getHint().toString(), Toast.LENGTH_SHORT);
		} else if (memo_num.length() < 10){
			alertToast("请输入10-300字", Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}
	
	public void goBack(View view) {
		finish();
	}
	
	/**预约人*/
	private void get_ehr_detail() {
		// Sends the public parameters to ehr/v1/last/detail to fetch the last health record, with
		// a progress dialog shown until the callback.
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list = NameValuePairUtil.getPublicParams(context);


		showProgressDialog();
		new JavaAaynctaskUtil(context, "ehr/v1/last/detail", list, new Callback<String>() {
			@Override
			public void onCallback(String result) {
				// The dialog is closed on every callback, including a null result.
				MyContributing.this.closeDialog();
				if(result != null){
					HealthRecord healthRecord = JavaHttpJsonUtile.getHealthRecord(result);
					// The status is read from Util.run_number, not from the parsed record.
					switch (Integer.parseInt(Util.run_number)) {
					case HttpResponseCode.SUCCESS:		
						initPersonInfo(healthRecord);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						// The shared message is cleared after it is shown, so it cannot be shown
						// again for a later response.
						Util.setRun_mess("");
						break;
					}			 
				} else {
					// A null result is treated as a network failure.
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * A null record shows the tv_mess view and leaves the fields as they are. The birthday is
	 * expected as at least eight digits, for example "20150308" becomes "2015-03-08". Any non-null
	 * sex other than "1" is stored as "2".
	 */
	private void initPersonInfo(HealthRecord healthRecord) {
		if(healthRecord==null){
			findViewById(R.id.tv_mess).setVisibility(View.VISIBLE);
		}else{
			peopleid = healthRecord.getId();
			et_name.setText(healthRecord.getName());
			String dt=healthRecord.getBirthday();
			if (healthRecord.getSex()!=null) {
				if (healthRecord.getSex().equals("1")) {
					sex ="1";
					img_b.setBackgroundResource(R.drawable.select_y);
					img_g.setBackgroundResource(R.drawable.select_n);
				} else {
					sex ="2";
					img_b.setBackgroundResource(R.drawable.select_n);
					img_g.setBackgroundResource(R.drawable.select_y);
				}
			}
			if(!TextUtils.isEmpty(dt)){
				tv_birthday.setText(dt.substring(0, 4) +"-"+dt.substring(4, 6)+"-"+dt.substring(6, 8));
			}
		}
	}
	
	/**
	 * Sends the trimmed code with the public parameters to oc/v1/getbycode; on success it fills
	 * the detail views and stores the ids that the next bar forwards.
	 */
	private void get_special_code() {
		showProgressDialog();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list = NameValuePairUtil.getPublicParams(context);
		
		list.add(new BasicNameValuePair("code", et_price.getText().toString().trim()));		
		new ClinicAaynctaskUtil(context, "oc/v1/getbycode", list,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						// A null result only closes the dialog, with no toast, and contributing
						// keeps its earlier value.
						MyContributing.this.closeDialog();
						if(result != null) {
							contributing = JavaHttpJsonUtile.getContributing(result);
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:	
								// Only state "1" colours the bar and makes it clickable; any other
								// state greys it again, although the details are still shown.
								if (contributing.getState().equals("1")){
									layout_next.setBackgroundColor(context.getResources().getColor(R.color.titie_bg));
									layout_next.setClickable(true);
								} else {
									layout_next.setBackgroundColor(context.getResources().getColor(R.color.color_text_gray_light));
									layout_next.setClickable(false);	 
								}
								tv_doctor.setText(contributing.getDoctor_name());
								tv_job_title.setText(contributing.getDoctor_department());	
								tv_job_office.setText(contributing.getDoctor_professional());	
								tv_hospital.setText(contributing.getHospital_name());		
								tv_address.setText(contributing.getHospital_address());		
								// Joins date, week and time, for example date "(" week ") " time.
								tv_time.setText(contributing.getTime_date()+"("+contributing.getTime_week()+") " +contributing.getTime_time());		
								visitInfoId = contributing.getVisitInfoId();
								reservation_info_id = contributing.getReservation_id();
								instanceId = contributing.getInstanceId();
								break;
							// LOGIN_CODE hands over to UserUtil.userPastDue, and BIND_PHONE opens
							// the phone-binding screen.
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
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick usually returns null data and changes nothing; resultCode is not
        // checked.
        if(requestCode==0X1002&&data!=null){
            // The chosen record arrives as a Serializable under "health_record".
            HealthRecord record = (HealthRecord) data.getSerializableExtra("health_record");
            peopleid=record.getId();
            et_name.setText(record.getName());
            String time=record.getBirthday();
            if(record.getSex()!=null){
            	// Unlike initPersonInfo, the raw value is stored, and anything other than "1"
            	// shows the female mark.
            	sex=record.getSex();
            	if(sex.equals("1")){
            		img_b.setBackgroundResource(R.drawable.select_y);
            		img_g.setBackgroundResource(R.drawable.select_n);
            	}else{
            		img_b.setBackgroundResource(R.drawable.select_n);
            		img_g.setBackgroundResource(R.drawable.select_y);
            	}
            }
            if(!TextUtils.isEmpty(time)){
            	// Uses the same yyyyMMdd to yyyy-MM-dd conversion as initPersonInfo.
            	tv_birthday.setText(time.substring(0, 4) +"-"+time.substring(4, 6)+"-"+time.substring(6, 8));
            }
        }
	}
}
