/*
 * Redeems a red envelope, whose id and price arrive as intent extras, by paying from the wallet
 * (play_type "3") or through WeChat (play_type "1"). initdata reads the extras and fetches the
 * wallet balance; if the balance is below the price, the choice switches to WeChat. submit runs
 * app_pay_pro, which posts the order and sets the application refresh flag on success. In the
 * WeChat branch it builds a signed PayReq from the returned prepay_id and sends it through msgApi;
 * other branches open ClinicPayEntryActivity. setContentView must run first, because it sets
 * context and msgApi that the later steps use.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicPayEntryActivity;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Price;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.MD5;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换
 */
public class EnvelopePutActivity extends BaseActivity {
	private EnvelopePutActivity context;
	/**
	 * Static, so it holds the "class" extra of the most recently initialised instance.
	 */
	public static String classActivity = "";
	private ImageView wallet_img, imv_WX;
	private TextView et_price, wallet_tv;
	/**
	 * Payment method sent to the server: defaults to "3" (wallet), and "1" means WeChat.
	 */
	private String play_type = "3", id;

	/**
	 * Wallet balance in the same integer units as the price. It stays 0 until get_user_money
	 * answers, so gowallet refuses the wallet for any price above 0 until then.
	 */
	private int walletsize = 0;
	/** 微信 */
	private PayReq req;
	private IWXAPI msgApi;
	/** 订单号 */
	public String orderNumber = "";

	/**
	 * Price from the "price" extra. Both comparisons parse it with Integer.parseInt, so it must be
	 * an integer string.
	 */
	private String user_discount_role_price = "0";

	/**
	 * 获取一次钱包金额
	 */
	private void get_user_money() {

		ArrayList<NameValuePair> params = Util.getPublicParams(context);
		new AaynctaskUtil(context, "user_money.php", params,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						if (result != null) {
							Price rechargeSucc = JsonUtil.getPrice(result);
							// The status is read from Util after getPrice has parsed the result,
							// not from the returned Price object.
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:
								walletsize = Integer.parseInt(rechargeSucc
										.getUser_price());
								wallet_tv.setText("￥"
										+ Util.getMoney(rechargeSucc
												.getUser_price()));
								// With a balance of 500 and a price of 800, 500 < 800, so the
								// choice switches to WeChat and both check marks swap.
								if (walletsize < (Integer
										.parseInt(user_discount_role_price))) {
									play_type = "1";
									wallet_img
											.setBackgroundResource(R.drawable.selected_no);
									imv_WX.setBackgroundResource(R.drawable.selected_g);
								}
								break;
							case HttpResponseCode.LOGIN_CODE:
								UserUtil.userPastDue(context);
								break;
							default:
								Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG)
										.show();
								Util.setRun_mess("");
								break;
							}

						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}

					}
				});

	}

	/**
	 * 兑换支付异步类
	 */
	public class app_pay_pro extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The first argument is fixed at "3"; the chosen play_type and the envelope id come
			// from this instance.
			return HttpPostDate.app_pay_pro(context, "3", play_type, "", id);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// Tells MyEnvelope to reload its list the next time it receives a new intent.
					ClientApplication.getInstance().setMyRefresh(true);
					if (play_type.equals("1")) {

						Util.setFrom("红包");
						try {
							JSONObject obj = new JSONObject(result);
							// optString returns "" when prepay_id is absent, and a request is
							// still signed and sent with that empty id.
							String prepayId = obj.optString("prepay_id", "");

							genPayReq(prepayId);

							msgApi.registerApp("YOUR_WX_APP_ID");
							msgApi.sendReq(req);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (!play_type.equals("0")) {

						Util.setFrom("红包");
						Intent intent = new Intent(context,
								ClinicPayEntryActivity.class);
						intent.putExtra("stus", "1");
						startActivity(intent);

					}

					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			} else {
				Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.envelope_put);
		context = this;
		// Registers this instance in the application-wide activities list.
		ClientApplication.activities.add(context);
		msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("兑换");

		wallet_img = (ImageView) findViewById(R.id.wallet_img);
		imv_WX = (ImageView) findViewById(R.id.imv_WX);
		et_price = (TextView) findViewById(R.id.et_price);
		wallet_tv = (TextView) findViewById(R.id.wallet_tv);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {

		classActivity = getIntent().getStringExtra("class");
		req = new PayReq();

		id = getIntent().getStringExtra("id");

		user_discount_role_price = getIntent().getStringExtra("price");
		et_price.setText("￥ " + Util.getMoney(user_discount_role_price));

		get_user_money();
	}

	public void goBack(View v) {
		finish();
	}

	public void gowallet(View v) {
		if (walletsize < Integer.parseInt(user_discount_role_price)) {
			alertToast("钱包金额不够,请选择其他支付方式", Toast.LENGTH_SHORT);
		} else {
			play_type = "3";
			wallet_img.setBackgroundResource(R.drawable.selected_g);
			imv_WX.setBackgroundResource(R.drawable.selected_no);
		}
	}

	public void goWX(View v) {

		play_type = "1";
		wallet_img.setBackgroundResource(R.drawable.selected_no);
		imv_WX.setBackgroundResource(R.drawable.selected_g);

	}

	// 支付方式 完成
	public void submit(View v) {

		new app_pay_pro().execute();

	}

	// 微信

	private void genPayReq(String prepayId) {

		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_MCH_ID";
		req.prepayId = prepayId;
		// The fixed package value is also one of the signed parameters, so it must match what
		// genAppSign hashes.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());

		// Keys are added in ascending alphabetical order because genAppSign joins them in list
		// order, and the signature depends on that order.
		List<org.apache.http.NameValuePair> signParams = new LinkedList<org.apache.http.NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);

	}

	/**
	 * Produces "appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..&key="
	 * followed by the API key, then returns its MD5 hex digest in upper case.
	 */
	private String genAppSign(List<org.apache.http.NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");

		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();

		return appSign;
	}

	/**
	 * The nonce is the MD5 hex of a random integer from 0 to 9999 written in decimal.
	 */
	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	private long genTimeStamp() {
		// Whole seconds since the epoch; for example 12345678 ms becomes 12345.
		return System.currentTimeMillis() / 1000;
	}

}
