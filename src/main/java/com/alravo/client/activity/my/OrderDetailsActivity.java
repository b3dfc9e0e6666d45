/*
 * Shows one order's details, loaded by the id passed in the intent extras. initdata starts
 * outpatientDetial, which parses the response into outpatientBean and calls setData on success.
 * setData picks the step images and visible actions from the numeric state, fills the text fields,
 * stores tel, photo and cost, and then reveals the scroll view hidden in initView. The public View
 * handlers read those stored fields to open the image, cancel, payment, evaluation and doctor
 * screens or to dial support. Until setData runs they pass empty strings or an empty bean.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.question.ImageSldingActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.activity.visits.OrderPaymentActivity;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.OrderBean;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

public class OrderDetailsActivity extends BaseActivity {
	private OrderDetailsActivity context;
	private DisplayImageOptions options;
	private TextView submit;
	private LinearLayout title_right_tv_lin;
	private TextView title_right_tv;
	private TextView tv_description;
	private ImageView bitmap_pic;
	private TextView tv_name;
	private TextView tv_number;
	private TextView tv_tel;
	private TextView tv_torder_number;
	private TextView tv_cost;
	private ScrollView pwd_sl;
	private LinearLayout lin_sate1;
	private LinearLayout lin_sate2;
	private ImageView imv_type1;
	private ImageView imv_type2;
	private ImageView imv_type3;
	private LinearLayout lin_doctor_affirm;
	private TextView tv_doctor_details;
	private LinearLayout lin_evaluate;
	private LinearLayout lin_torder_number;
	private TextView tv_ordernumber; 
	
	protected String doctorName = "";
	private String cost = "";
	private String outpatientId = ""; 
	/**
	 * Replaced by the parsed bean in onPostExecute; goDoctorDetails and evaluate pass whatever
	 * bean is current.
	 */
	public OutpatientBean outpatientBean =  new OutpatientBean();
	
	private String photo = "";
	private String tel = "";
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_order_details);
		context = this;
		ClientApplication.activities.add(context);
		// Images are scaled exactly, cached in memory and on disc, and faded in over 0 ms, so they
		// appear at once.
		this.options=new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory(true)
	    .cacheOnDisc(true)
	    .displayer(new FadeInBitmapDisplayer(0))
	    .imageScaleType(ImageScaleType.EXACTLY)
	    .build();
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("订单详情");
		
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		// The title-bar background is removed so only the cancel text shows; its container is made
		// visible only for state 1.
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("取消订单");
		
		pwd_sl = (ScrollView) findViewById(R.id.pwd_sl);
		// Content stays hidden until setData fills it, so empty fields are never displayed.
		pwd_sl.setVisibility(View.GONE);
		
		lin_sate1 = (LinearLayout) findViewById(R.id.lin_sate1);
		lin_sate2 = (LinearLayout) findViewById(R.id.lin_sate2);
		
		imv_type1 = (ImageView) findViewById(R.id.imv_type1);
		imv_type2 = (ImageView) findViewById(R.id.imv_type2);
		imv_type3 = (ImageView) findViewById(R.id.imv_type3);
		
		tv_description = (TextView) findViewById(R.id.tv_description);
		bitmap_pic = (ImageView) findViewById(R.id.bitmap_pic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_torder_number = (TextView) findViewById(R.id.tv_torder_number);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		submit = (TextView) findViewById(R.id.submit);
		
		lin_doctor_affirm = (LinearLayout) findViewById(R.id.lin_doctor_affirm);
		tv_doctor_details = (TextView) findViewById(R.id.tv_doctor_details);
		lin_evaluate = (LinearLayout) findViewById(R.id.lin_evaluate);
		lin_torder_number = (LinearLayout) findViewById(R.id.lin_torder_number);
		
		tv_ordernumber = (TextView) findViewById(R.id.tv_ordernunber);
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// Without extras no request is made and the screen stays hidden.
			outpatientId = bun.getString("id");
			new outpatientDetial().execute();
		}
	}
	
	public void goBack(View v) {
		finish();
	}
	public void goImage(View v) {
		Intent intent = new Intent(context, ImageSldingActivity.class);
		intent.putExtra("imageurl", photo);
		startActivity(intent);
	}
	
	public void goRight(View v) {
		Intent intent = new Intent(context, OrderCancelActivity.class);
		intent.putExtra("outpatientId", outpatientId);
		startActivity(intent);
	}
	
	public void goDoctorDetails(View v) {
		Intent intent = new Intent(context, OrderDoctorDetailsActivity.class);
		intent.putExtra("bean", outpatientBean);
		startActivity(intent);
	}
	
	public void submit(View v) {
		Intent intent = new Intent(context, OrderPaymentActivity.class);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("cost", cost);
		intent.putExtra("outpatientId", outpatientId);
		startActivity(intent);
	}
	
	public void evaluate(View v) {
		Intent intent = new Intent(context, OrderEvaluateActivity.class);
		intent.putExtra("bean", outpatientBean);
		startActivity(intent);
	}
	
	public void complain(View v) {
		// tel is set only in setData; before that, or when the server sends none, a no-phone toast
		// appears instead of the dialog.
		if (!TextUtils.isEmpty(tel)) {
			phoneDialog();
		} else {
			alertToast("暂无电话", Toast.LENGTH_LONG);
		}
	}
	
	public class outpatientDetial extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.getOutpatientDateils(context,outpatientId);
		}
		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed on every path, including a null result.
			closeDialog();
			if (result != null) {
				// The bean is parsed before the status code is checked, so outpatientBean is
				// replaced even when the code is not SUCCESS.
				outpatientBean = JsonUtil.getOutpatientDetails(result);
				switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS: {
						setData(outpatientBean);
						break;
					}
					case HttpResponseCode.LOGIN_CODE: {
						UserUtil.userPastDue(context);
						break;
					}
					default: {
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}
			}
		}
	}
	
	public void setData(OutpatientBean outpatientBean) {
		OrderBean order = outpatientBean.getOrder();
		doctorName = outpatientBean.getDoctor_nike_name();
		String sate = outpatientBean.getState();
		// The state string is parsed as an int, so a non-numeric value throws
		// NumberFormatException; values other than 0 to 3 change no views.
		switch (Integer.parseInt(sate)) {
			// State 0 shows the submit button, which opens OrderPaymentActivity with doctorName,
			// cost and outpatientId, and hides the order-number row.
			case 0:{
				imv_type1.setBackgroundResource(R.drawable.end);
				imv_type2.setBackgroundResource(R.drawable.statr);
				submit.setVisibility(View.VISIBLE);
				lin_torder_number.setVisibility(View.GONE);
				break;
			}
			case 1:{
				// State 1 shows the cancel action. Without a doctor outpatient date, only the
				// affirm row appears. With a date, the details link and step images appear, and
				// the evaluate row shows when TimeUtil.istime returns false for that date against
				// today.
				title_right_tv_lin.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(outpatientBean.getDoctor_outpatient_date())) {
					lin_doctor_affirm.setVisibility(View.VISIBLE);
				} else {
					tv_doctor_details.setVisibility(View.VISIBLE);
					imv_type2.setBackgroundResource(R.drawable.ing);
					imv_type3.setBackgroundResource(R.drawable.end);
					if (!TimeUtil.istime(outpatientBean.getDoctor_outpatient_date(), TimeUtil.getTimeYMD())) {
						lin_evaluate.setVisibility(View.VISIBLE);
					}
				}
				
				break;
			}
			// States 2 and 3 hide both state rows; state 3 also shows the doctor details link.
			case 2:{
				lin_sate1.setVisibility(View.GONE);
				lin_sate2.setVisibility(View.GONE);
				break;
			}
			case 3:{
				lin_sate1.setVisibility(View.GONE);
				lin_sate2.setVisibility(View.GONE);
				tv_doctor_details.setVisibility(View.VISIBLE);
				break;
			}
		}
		tel = outpatientBean.getService_tel();
		photo = outpatientBean.getOutpatient_photo();
		// The image view stays hidden unless a photo URL was returned.
		if (!TextUtils.isEmpty(photo)) {
			bitmap_pic.setVisibility(View.VISIBLE);
			ClientApplication.imageLoader.displayImage(photo, bitmap_pic, options);
		}
		// The memo is decoded by StringUtil.base64decode before it is shown.
		tv_description.setText(StringUtil.base64decode(outpatientBean.getOutpatient_memo()));
		tv_name.setText(outpatientBean.getUser_name());
		tv_number.setText(outpatientBean.getUser_document_num());
		tv_tel.setText(outpatientBean.getUser_phone());
		tv_torder_number.setText(outpatientBean.getOutpatient_num());
		// cost is kept for submit and shown with a 元 suffix, so "50" displays as "50元".
		cost = order.getOrder_price();
		tv_cost.setText(cost + "元");
		tv_ordernumber.setText(order.getOrder_number());
		pwd_sl.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 弹出电话
	 */
	protected void phoneDialog() {
		// Shows a dialog with cancel and dial buttons; the callback receives flag 1 for dial.
		PopUpForChat.showpopUpDialog(context, "申述",
				"客服:  " + tel, "取消",
				"拨打", new ChatCallback() {
			
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				switch (PchatFlg) {
				case 1:
					// ACTION_CALL dials immediately rather than opening the dialer, which needs
					// the CALL_PHONE permission.
					startActivity(new Intent("android.intent.action.CALL", Uri
							.parse("tel:" + tel)));
					break;
				// Any other flag, such as the cancel button, does nothing.
				default:
					break;
				}
			}
		});

	}
}
