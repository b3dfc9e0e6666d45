/*
 * Shows the wallet balance and a paged list of transactions. One AsyncTask, walletList, serves the
 * first load, pull-to-refresh and load-more. The shared fields start_num, isLoadMore and
 * isonRefresh tell it which page to ask for, whether to replace or append rows, and whether to
 * show a progress dialog, so each caller sets them before execute. The total from the response
 * decides whether more pages exist, and endLoading undoes the page step when a request fails. The
 * balance, its message and the help URL from the latest response feed the withdrawal screen and
 * the help page.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.adapter.WalletAdapter;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.WalletBean;
import com.alravo.client.model.WalletDetailBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 描述:我的钱包
*/
public class MyWalletActivity extends BaseActivity {

	private MyWalletActivity context;
	public WalletAdapter walletAdapter;
	private TextView tv_cost;
	private LinearLayout no_llyout;
	/**
	 * Raw balance string passed to the withdrawal screen; it becomes "0.00" when the response has
	 * no surplus.
	 */
	private String balance = "0";
	private RefreshListView lv;
	private TextView tv_withdrawal;
	private TextView tv_bankcard;
	/**
	 * True only while a next page is being appended; false means the response replaces the whole
	 * list.
	 */
	private boolean isLoadMore = false;
	/**
	 * Page number starting at 1; each request asks for 10 rows.
	 */
	private int start_num = 1;
	/**
	 * When false, the request runs without the progress dialog; onPostExecute sets it back to true
	 * so later requests show the dialog again.
	 */
	private boolean isonRefresh = true;
	/**
	 * Total row count from the server, compared with list.size() to decide whether another page
	 * can be loaded.
	 */
	private int count = 0;
	private ArrayList<WalletDetailBean> list = new ArrayList<WalletDetailBean>();
	private WalletBean bean = new WalletBean();
	private ImageView imv_right;
	private TextView title_right_tv;
	private String url ="";//跳转地址
	private String mess ="";
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_wallet);
		context = MyWalletActivity.this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的钱包");
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("钱包说明");
		
		tv_cost = (TextView) findViewById(R.id.tv_cost);// 现金
		tv_bankcard = (TextView) findViewById(R.id.tv_bankcard);// 银行卡
		tv_withdrawal = (TextView) findViewById(R.id.tv_withdrawal);// 提现
		lv = (RefreshListView) findViewById(R.id.lv);
	}

	@Override
	protected void setOnClickListener() {
		tv_withdrawal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				WithdrawalActivity.startActivity(context, balance,mess);
			}
		});

		tv_bankcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BankCardActivity.class);
				intent.putExtra("class", "MyWalletActivity");
				// Request code 109 marks this launch if the bank card screen returns a result.
				startActivityForResult(intent, 109);
			}
		});

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh has its own indicator, so the dialog is skipped, and page 1
				// replaces the list.
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				new walletList().execute();
			}
		});

		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// More pages are requested only while the loaded count is below the total. For
				// example, with a total of 25, the fetch of page 3 brings the list to 25 and
				// paging stops.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num = start_num + 1;
					new walletList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	protected void initdata() {
		// 访问钱包场数据接口
		new walletList().execute();
	} 

	public class walletList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.getWalletList(context, start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (result != null) {
				bean = JavaHttpJsonUtile.getWalletList(result);
				ArrayList<WalletDetailBean> walletDetails = bean.getBean();
				url = HttpConstants.HOST_URL+ bean.getWap_help();
				// An empty or null surplus is shown as zero, so format2Points always gets a number
				// string.
				if (TextUtils.isEmpty(bean.getSurplus())) {
					balance = "0.00";
				} else {
					balance = bean.getSurplus();
				}
				mess = bean.getMess();
				tv_cost.setText(NumberUtil.format2Points(balance));
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// On a fresh load, a new list backs a new adapter; load-more is turned off
					// once the first page already reaches the total, for example 7 rows with a
					// count of 7.
					if (!isLoadMore) {
						list = new ArrayList<WalletDetailBean>();
						for (WalletDetailBean walletDetailBean : walletDetails) {
							list.add(walletDetailBean);
						}
						if (list.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						if (walletDetails.size() == 0) {
							no_llyout.setVisibility(View.VISIBLE);
						} else {
							no_llyout.setVisibility(View.GONE);
						}
						walletAdapter = new WalletAdapter(context, list);
						lv.setAdapter(walletAdapter);
						lv.onRefreshComplete();
					} else {
						// Appends to the list the current adapter already holds, so
						// notifyDataSetChanged is enough to show the new rows.
						for (WalletDetailBean walletDetailBean : walletDetails) {
							list.add(walletDetailBean);
						}
						walletAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();// 刷新数据
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// There is no break: after the expired-login handling, control falls into
					// default, so the server message is shown as well.
					UserUtil.userPastDue(context);
					// 继续显示提示信息
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					// Clearing the message keeps a later failure from showing it a second time.
					Util.setRun_mess("");
					endLoading();
					break;
				}
			} else {
				endLoading();
			}
		}
	}

	/**
	 * Ends the active indicator after a failure; for a failed load-more, the page number steps
	 * back, for example from 3 to 2, so the next attempt asks for page 3 again.
	 */
	private void endLoading() {
		if (isLoadMore) {
			start_num = start_num - 1;
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}

	public void goBack(View v) {
		finish();
	}
	
	/**
	 * 跳转到钱包说明
	 */
	public void goRight(View view){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra("title", "钱包说明");
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//更新数据
		if (ClientApplication.getInstance().getMyRefresh()) {
			if (NetworkUtil.isNetwork(context)) {
				isLoadMore = false;
				start_num = 1;
				isonRefresh = true;
				count = 0;
				new walletList().execute();
			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen resets paging to page 1 and replaces the list.
		isLoadMore = false;
		start_num = 1;
		new walletList().execute();
	}
}
