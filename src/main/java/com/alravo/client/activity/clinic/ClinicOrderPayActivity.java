/*
 * Shows a clinic booking for confirmation and turns it into a saved order. initdata reads the
 * booking and patient fields from the launching Intent and, when a network is available, runs
 * DoctorDetail to fetch and display the doctor, visit time, hospital, deposit, agreement text and
 * notices. goWxPay, once the agreement toggle is checked, runs OrderSave, which posts the same
 * fields. On success OrderSave converts the returned deadline into a count of remaining seconds
 * and opens BuyServiceActivity with it. The isDown flag blocks a repeat submit after a success
 * until onResume clears it.
 */
package com.alravo.client.activity.clinic;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.adapter.ClinicOrderPayAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.util.Date;
import java.util.GregorianCalendar;

//医生调理 -- 支付订单 -- 确认信息并支付
public class ClinicOrderPayActivity extends BaseActivity {
	private ClinicOrderPayActivity context;
	private ToggleButton toggleButton1;
	private ListView lv;
	private TextView tv_cost, tv_balance;
	private Button bt_next;
	private TextView tv_name, tv_des, tv_time, tv_hospital, tv_addr, tv_type,order_notice;
	private ClinicOrderPayAdapter adapter;
	// 订单编号
	public static String order_num = "";
	public String orderNumber;
	/**
	 * Static, so the last Intent's value is shared by all instances; OrderSave compares it with
	 * "MyContributing" to choose the BuyServiceActivity entry point.
	 */
	public static String classActivity = "";
	private String reservation_info_id, visitInfoId, visitInstanceId, detail,
			userName, birth, mobile;
	private String sex = "1";
	// 余额
	public String balance = "0";
	private OrderSaveBean bean;
	private ClinicOrderModel order;

	/**
	 * Filled in by OrderSave as whole seconds from server time to the deadline, then handed to
	 * BuyServiceActivity.
	 */
	private int total;// 订单过期，倒计时
	/**
	 * Static; DoctorDetail sets it from the fetched order, so it outlives this screen.
	 */
	public static String doctorName = "";

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_clinic_order_pay);
		context = this;
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		mTvTitle.setText("支付订单");
		lv = (ListView) this.findViewById(R.id.lv);
		tv_cost = (TextView) this.findViewById(R.id.tv_amount);
		tv_balance = (TextView) this.findViewById(R.id.tv_balance);
		bt_next = (Button) this.findViewById(R.id.bt_next);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_des = (TextView) this.findViewById(R.id.tv_des);
		tv_time = (TextView) this.findViewById(R.id.tv_time);
		tv_hospital = (TextView) this.findViewById(R.id.tv_hospital);
		tv_addr = (TextView) this.findViewById(R.id.tv_addr);
		tv_type = (TextView) this.findViewById(R.id.tv_type);
		toggleButton1 = (ToggleButton) findViewById(R.id.toggleButton1);
		order_notice=(TextView) findViewById(R.id.order_notice);

	}

	@Override
	protected void initdata() {
		reservation_info_id = getIntent()
				.getStringExtra("reservation_info_id");
		visitInfoId = getIntent().getStringExtra("visitInfoId");
		detail = getIntent().getStringExtra("detail");
		userName = getIntent().getStringExtra("userName");
		// Dashes are stripped before the value is sent, so "1990-01-02" becomes "19900102".
		birth = getIntent().getStringExtra("birth").replace("-", "");
		mobile = getIntent().getStringExtra("mobile");
		sex = getIntent().getStringExtra("sex");
		visitInstanceId = getIntent().getStringExtra("instanceId");
		classActivity = getIntent().getStringExtra("class");

		// Without a network no fetch runs, so the detail views stay unfilled and the deposit is
		// never shown.
		if (NetworkUtil.isNetwork(context)) {
			new DoctorDetail().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setOnClickListener() {

	}

	public void goBack(View view) {
		this.finish();
	}

	/**
	 * Cleared after a successful save so that tapping again does not create a second order while
	 * this screen stays open.
	 */
	private boolean isDown = true;

	public void goWxPay(View view) {
		if (isDown) {
			// The agreement toggle must be checked before any request is made.
			if (!toggleButton1.isChecked()) {
				alertToast("请阅读并同意预约协议", Toast.LENGTH_SHORT);
			} else {
				new OrderSave().execute();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen, for example back from BuyServiceActivity, re-enables
		// submitting.
		isDown = true;
	}

	public class OrderSave extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonString = JavaHttpPostDate.order_save(context,
					reservation_info_id, visitInfoId, visitInstanceId, detail,
					userName, birth, mobile, sex);
			return jsonString;
		}

		@Override
		protected void onPostExecute(String jsonString) {
			closeDialog();
			if (jsonString != null) {
				bean = JavaHttpJsonUtile.OrderSave(jsonString);
				// The switch reads the status from Util.getRun_number() after the parse call, so
				// the status must be a numeric string.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:// 成功
					String DeadLine = bean.getDeadline();
					String SysTime = bean.getSystime();
					Date dates = new Date(Long.parseLong(DeadLine));
					Date dates1 = new Date(Long.parseLong(SysTime));
					// 求2个date时间差
					GregorianCalendar cal1 = new GregorianCalendar();
					GregorianCalendar cal2 = new GregorianCalendar();
					cal1.setTime(dates);
					cal2.setTime(dates1);
					// 相差的毫秒数
					long m = cal1.getTimeInMillis() - cal2.getTimeInMillis();
					// Integer division happens before widening, so 299500 ms gives 299 seconds,
					// and the fraction is dropped.
					double d = m / 1000;

					total = (int) d;

					// "MyContributing" opens the contributing flow; any other value opens the
					// clinic flow. Both receive the saved order and the seconds left.
					if (classActivity.equals("MyContributing")) {
						BuyServiceActivity.startActivityForContributing(
								context, bean, total);
					} else {
						BuyServiceActivity.startActivityForClinic(context,
								bean, total);
					}

					isDown = false;
					break;
				case HttpResponseCode.LOGIN_CODE:
					// An expired login is handed to UserUtil.userPastDue instead of showing a
					// message.
					UserUtil.userPastDue(context);
					break;

				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			}

		}
	}

	// 详情
	public class DoctorDetail extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonString = JavaHttpPostDate.order_confirm(context,
					reservation_info_id, visitInfoId, visitInstanceId);
			return jsonString;
		}

		@Override
		protected void onPostExecute(String jsonString) {

			// A null response shows nothing; the dialog is still closed below.
			if (jsonString != null) {
				order = JavaHttpJsonUtile.getOrderDetial(jsonString);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:// 成功
					// 请求成功 显示数据
					doctorName = order.getDoctor_name();
					tv_name.setText(doctorName);
					tv_des.setText(order.getProfessional());
					tv_time.setText(order.getTime_date() + "( "
							+ order.getTime_time() + ") "
							+ order.getOrder_time());
					tv_hospital.setText(order.getHospital_name());
					tv_addr.setText(order.getHospital_address()
							+ order.getHospital_info_address());
					tv_type.setText(order.getOrder_info());
					tv_cost.setText("¥ " + order.getDeposit());
					
					order_notice.setText(order.getAgreement());
					
					tv_cost.getPaint().setFakeBoldText(true);
					// The notices list from the order fills the ListView through
					// ClinicOrderPayAdapter.
					adapter = new ClinicOrderPayAdapter(context,
							order.getNotices());
					lv.setAdapter(adapter);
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
			// Closed after the views are filled, and on every path including a null response.
			closeDialog();
		}
	}

}
