/*
 * Lets the user pay an already saved clinic order by wallet, WeChat or Alipay within a time limit.
 * initdata reads the order number, prices and wallet balance from the Intent and builds three
 * payment rows. It preselects Alipay when the amount due exceeds the wallet, and starts a thread
 * that ticks the countdown handler every second. Confirm maps the selected row to play_type and
 * runs app_pay_pro, which posts it with any coupon picked in MyCouponActivity. The response then
 * goes to the WeChat request, the Alipay call or ClinicPayEntryActivity. Alipay's outcome comes
 * back through mHandler.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.adapter.ClinicPayTypeAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicBasicItemModel;
import com.alravo.client.model.CouponBean;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.ToolUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.wxapi.WeiXinAPI;
import com.alravo.client.zfapi.ZhufuAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//支付页面 --- 支付订单
public class ClinicPayActivity extends BaseActivity {
	private ClinicPayActivity context;
	private TextView tv_timelimit, tv_discount, tv_paymoney, tv_sure,
			tv_preferential, order_name;
	private RefreshListView lv;
	private String order_type, productpayprice, payamount, play_type,
			walletblance;
	private ArrayList<ClinicBasicItemModel> data;
	private ClinicPayTypeAdapter adapter;
	public static String classActivity = "";
	private String order_num = "";
	/**
	 * Stays empty unless a coupon is returned from MyCouponActivity; it is sent with every
	 * app_pay_pro request.
	 */
	private String couponId = "";
	/**
	 * Set false once a payment request starts so repeat taps only show a wait message; onResume
	 * sets it true again.
	 */
	private boolean isDown = true;

	// 倒计时
	private int total = 0;
	/**
	 * Volatile because the ticker thread reads it while onDestroy writes it on the main thread.
	 */
	private volatile boolean countdownRunning = true;
	// 微信支付

	private IWXAPI msgApi;
	private PayReq req;

	// 支付宝

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Filled from the pay response's order.wxPrepayId and passed to the WeChat request.
	 */
	private String prepay_id="";// 微信id
	private String orderNumber = "";

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_clinic_pay);
		context = this;
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		mTvTitle.setText("支付订单");
		order_name = (TextView) this.findViewById(R.id.order_name);
		tv_timelimit = (TextView) this.findViewById(R.id.tv_timelimit);

		tv_discount = (TextView) this.findViewById(R.id.tv_discount);
		tv_paymoney = (TextView) this.findViewById(R.id.tv_paymoney);
		tv_sure = (TextView) this.findViewById(R.id.tv_sure);
		tv_preferential = (TextView) this.findViewById(R.id.tv_preferential);
		lv = (RefreshListView) this.findViewById(R.id.lv);
	}

	@Override
	protected void initdata() {

		// 微信支付
		msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		// One PayReq is reused for each WeChat payment attempt.
		req = new PayReq();

		classActivity = getIntent().getStringExtra("classActivity");
		order_num = getIntent().getStringExtra("order_num");
		walletblance = getIntent().getStringExtra("walletblance");
		productpayprice = getIntent().getStringExtra("productpayprice");
		payamount = getIntent().getStringExtra("payamount");
		order_name.setText("¥" + productpayprice);
		tv_discount.setText("");
		tv_paymoney.setText("¥" + payamount);
		data = new ArrayList<ClinicBasicItemModel>();
		// Row order fixes the indices used by the confirm switch: 0 wallet, 1 WeChat, 2 Alipay.
		data.add(new ClinicBasicItemModel(R.drawable.zfqb, "钱包", "¥"
				+ walletblance, "0"));
		data.add(new ClinicBasicItemModel(R.drawable.weixin, "微信", "", "0"));
		data.add(new ClinicBasicItemModel(R.drawable.zhifubao, "支付宝", "", "0"));
		adapter = new ClinicPayTypeAdapter(context, data);
		lv.setAdapter(adapter);
		// Both amounts are truncated to whole units, e.g. due "12.5" → 12 against wallet "10.9" →
		// 10, so 12 > 10 and Alipay is preselected; due "10.5" against "10.9" compares 10 with 10
		// and selects nothing.
		int int_deposit = Float.valueOf(payamount).intValue();
		int int_user_price = Float.valueOf(walletblance).intValue();
		if (int_deposit > int_user_price) {
			adapter.selectedposition = 2;
			adapter.notifyDataSetChanged();
		}
		// 剩余时间
		total = getIntent().getIntExtra("total", 0);
		// Posts one empty message to handler each second until the activity is destroyed, so ticks
		// keep arriving after the time has run out.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The first tick is sent at once, so the first shown value is total - 1.
				while (countdownRunning) {
					handler.sendMessage(new Message());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}

				}

			}
		}).start();
	}

	// 倒计时
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread, which created this Handler. Starting from total 3, the
			// ticks show 2, then 1, then the timeout text.
			total--;
			if (total > 0) {
				String time = TimeUtil.secToTime(total);
				tv_timelimit.setText(time + "秒内完成支付,以免订单超时被取消");
			} else {
				tv_timelimit.setText("您的订单已超时,请重新下单！");
				// After the deadline the confirm view stops being focusable; the text stays on the
				// timeout message for every later tick.
				tv_sure.setFocusable(false);
			}

		}

	};

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Click positions are shifted down by one before storing, so position 1 selects
				// the wallet (index 0) and position 3 selects Alipay (index 2).
				if (arg2 < 3) {
					// A wallet balance of exactly "0" blocks picking the wallet row; other
					// balances are not checked here.
					if (walletblance.equals("0") && arg2 == 1) {
						alertToast("您的钱包余额不足", Toast.LENGTH_SHORT);
					} else {
						adapter.selectedposition = arg2 >= 0 ? arg2 - 1 : 0;
						adapter.notifyDataSetChanged();
					}

				} else {
					adapter.selectedposition = arg2 >= 0 ? arg2 - 1 : 0;
					adapter.notifyDataSetChanged();
				}
			}
		});
		// 确定
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isDown) {
					switch (adapter.selectedposition) {
					case 0:
						play_type = "1";
						new app_pay_pro().execute();
						isDown = false;
						break;
					case 1:
						// WeChat is only attempted if the "com.tencent.mm" package is installed;
						// otherwise isDown stays true so another method can be chosen.
						if (ToolUtils.isApkInstalled(context,
								"com.tencent.mm")) {
							play_type = "3";
							new app_pay_pro().execute();
							isDown = false;
						} else {
							alertToast("您未安装微信", Toast.LENGTH_SHORT);
							isDown = true;
						}

						break;
					case 2:
						play_type = "2";
						new app_pay_pro().execute();
						isDown = false;
						break;

					default:
						break;
					}
				} else {
					alertToast("请耐心等待支付...", Toast.LENGTH_SHORT);

				}

			}
		});
		// 优惠券
		tv_preferential.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 查看优惠券

				startActivityForResult(
						new Intent(context, MyCouponActivity.class).putExtra(
								"from", "pay"), 2);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables confirm after coming back from the payment app or the result screen.
		isDown = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the ticker loop, and clearing the handler drops ticks already queued, so none run
		// after destroy.
		countdownRunning = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void goBack(View view) {
		finish();
	}

	// 选择优惠券
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 2 matches the MyCouponActivity launch above.
		case 2:
			if (data != null) {
				CouponBean couponbean = (CouponBean) data
						.getSerializableExtra("couponbean");
				// A cancelled pick returns no data, so any earlier couponId is kept.
				couponId = couponbean.getCouponId();
			}

			break;
		}
	}

	public class app_pay_pro extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonString = JavaHttpPostDate.app_pay_pro(context, play_type,
					couponId, order_num);
			return jsonString;
		}

		@Override
		protected void onPostExecute(String jsonString) {
			closeDialog();
			if (jsonString != null) {
				String number = JavaHttpJsonUtile.getrun_Number(jsonString);
				// Stays null if the JSON has no data.order, which makes the Alipay branch below
				// skip.
				JSONObject order = null;
				try {
					JSONObject o = new JSONObject(jsonString);
					JSONObject data = o.getJSONObject("data");
					order = data.getJSONObject("order");
					// Defaults to "" when the order carries no WeChat prepay id.
					prepay_id = order.optString("wxPrepayId", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The status comes from JavaHttpJsonUtile.getrun_Number and must parse as an int.
				switch (Integer.parseInt(number)) {
				case HttpResponseCode.SUCCESS:
					// On success, "3" starts the WeChat pay request with the parsed prepay id, "2"
					// starts Alipay with the order's key, and "1" opens ClinicPayEntryActivity with
					// stus "1".
					if (play_type.equals("3")) {
						WeiXinAPI.genPayReq(req, prepay_id, msgApi);
					} else if (play_type.equals("2") && order != null) { // 支付宝
						ZhufuAPI.pay(context, mHandler, order.optString("pkey"), SDK_PAY_FLAG,
								order.optString("payAmount"), order.optString("orderNo"), "支付",
								"支付", order.optString("notifyURL"));
					} else if (play_type.equals("1")) { // 余额支付
						Intent intent = new Intent(context,
								ClinicPayEntryActivity.class);
						intent.putExtra("stus", "1");
						startActivity(intent);
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					// This status sends the user to bind a phone number before paying.
					BindPhoneActivity.startActivity(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			} else {
				// A null response leaves isDown false, so confirm stays blocked until onResume.
				Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Handles the Alipay result string: "9000" opens the result screen with stus "1",
				// "8000" only shows a toast and stays here, and anything else opens it with stus
				// "2".
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {

					Intent intent = new Intent(context,
							ClinicPayEntryActivity.class);
					intent.putExtra("stus", "1");
					startActivity(intent);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					alertToast("支付结果确认中", Toast.LENGTH_SHORT);
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待支付结果确认
					Intent intent = new Intent(context,
							ClinicPayEntryActivity.class);
					intent.putExtra("stus", "2");
					startActivity(intent);

				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// Shows the check result carried in msg.obj as text.
				alertToast("检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
				break;
			}
			default:
				break;
			}
		}
	};

}
