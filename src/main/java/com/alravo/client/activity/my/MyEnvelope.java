/*
 * Shows the user's red envelopes and the total discount value, loaded from user_discount_role.php
 * on start. The list reloads in onNewIntent when the application refresh flag is set. Tapping a
 * row highlights it through the adapter and remembers its price and id. tv_sure passes that pair
 * to EnvelopePutActivity, or the first envelope if nothing was picked. The help icon opens the
 * help page URL from the last loaded model.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.adapter.EnvelopeAdapter;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.EnvelopeListModel;
import com.alravo.client.model.EnvelopeModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 我的红包
 */
public class MyEnvelope extends BaseActivity {
	private RefreshListView lv;
	private EnvelopeAdapter adapter;
	private TextView tv_sure, tv_recharge, user_discount;
	private String price, id;
	/**
	 * Rows from the most recent response; list positions index into it after subtracting the
	 * header row.
	 */
	private ArrayList<EnvelopeModel> data;
	private EnvelopeListModel envelopeListModel;

	@Override
	protected void setContentView() {
		setContentView(R.layout.myenvelope);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("我的红包");

		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
		findViewById(R.id.imv_right).setBackgroundResource(
				R.drawable.wallet_help);

		lv = (RefreshListView) findViewById(R.id.lv);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_recharge = (TextView) findViewById(R.id.tv_recharge);
		user_discount = (TextView) findViewById(R.id.user_discount);

	}

	@Override
	protected void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			get_user_discount_role();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// 列表首行为下拉刷新头部，数据下标需减一
				if (position > 0) {

					// Position is always above 0 here, so this is position - 1; tapping position 3
					// selects data index 2.
					adapter.selectedposition = position >= 0 ? position - 1:0;
					adapter.notifyDataSetChanged();

					// Remembered for tv_sure; they keep their values until another row is tapped.
					price = data.get(position - 1).getPrice();
					id = data.get(position - 1).getId();
				}
			}
		});

		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty price means no row was tapped, so the first envelope is used. Nothing
				// happens if the list is still unloaded or empty.
				if (TextUtils.isEmpty(price)) {
					if (data == null || data.isEmpty()) {
						return;
					}
					price = data.get(0).getPrice();
					id = data.get(0).getId();
					Intent intent = new Intent(context,
							EnvelopePutActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("price", price);
					intent.putExtra("class", "EnvelopePutActivity");
					startActivityForResult(intent, 109);
				} else {
					Intent intent = new Intent(context,
							EnvelopePutActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("price", price);
					intent.putExtra("class", "EnvelopePutActivity");
					startActivityForResult(intent, 109);
				}
			}
		});

		tv_recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EnvelopeList.class);
				startActivity(intent);

			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	public void goRelease(View v) {
		// Does nothing until a response has produced a model with the help URL.
		if (envelopeListModel != null) {
			Intent intent = new Intent();
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("url", envelopeListModel.getWap_help());
			intent.putExtra("title", "红包说明");
			startActivity(intent);
		}
	}

	
	
	private void get_user_discount_role() {
		showProgressDialog();
		ArrayList<NameValuePair> params = Util.getPublicParams(context);

		new AaynctaskUtil(context, "user_discount_role.php", params,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						closeDialog();
						if (result != null) {
							// The model and data are replaced before the status is checked, so
							// failure responses also overwrite them.
							envelopeListModel = JsonUtil
									.getEnvelopeList(result);
							data = envelopeListModel.getEnvelopeModels();
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:
								user_discount.setText("￥"
										+ Util.getMoney(envelopeListModel
												.getUser_discount()));

								// A new adapter is built on every successful load, so the previous
								// row highlight is not kept.
								adapter = new EnvelopeAdapter(context, data);
								lv.setAdapter(adapter);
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

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads only when the flag is set, as app_pay_pro does after a successful redemption.
		if (ClientApplication.getInstance().getMyRefresh()) {
			if (NetworkUtil.isNetwork(context)) {
				get_user_discount_role();
			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
		}
	}

}
