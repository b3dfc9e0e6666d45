/*
 * Shows the user's transaction records in a pull-to-refresh list that loads 10 rows at a time. The
 * refresh and load-more listeners set isLoadMore, isonRefresh and start_num before starting
 * walletList. That task fetches the rows, then either replaces list with a new adapter or extends
 * it and notifies walletAdapter. The total in count decides when load more stops, and server
 * result codes can lead to login expiry handling or phone binding instead.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.WalletAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.WalletBean;
import com.alravo.client.model.WalletDetailBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class EnvelopeList extends BaseActivity {

    private EnvelopeList context;
    private LinearLayout no_llyout;
    private TextView no_content;
    private RefreshListView lv;

    private boolean isLoadMore = false;
    /**
     * Row offset, not a page number: 0 for a fresh load, and the number of rows already held for
     * load more.
     */
    private int start_num = 0;
    /**
     * True only for loads not started by a list gesture, which get a progress dialog. Each gesture
     * clears it, and onPostExecute sets it back to true so a later load started elsewhere shows
     * the dialog again.
     */
    private boolean isonRefresh = true;
    private int count = 0;
    public WalletAdapter walletAdapter;
    private ArrayList<WalletDetailBean> list = new ArrayList<WalletDetailBean>();
    private WalletBean bean = new WalletBean();

    @Override
    protected void setContentView() {
        setContentView(R.layout.enveloplist);
        context = this;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("交易记录");
        no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
        no_content = (TextView) findViewById(R.id.no_content);
        lv = (RefreshListView) findViewById(R.id.lv);
    }

    @Override
    protected void setOnClickListener() {
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isonRefresh = false;
                isLoadMore = false;
                start_num = 0;
                new walletList().execute();
            }
        });
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more continues while the rows loaded are below the total.
                if (list.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    // Example: with 10 rows held and count 23, the next request asks for 10 rows
                    // from offset 10; after that, 20 rows give offset 20.
                    start_num = list.size();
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
        new walletList().execute();
    }

    public void goBack(View v) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看钱包
     */
    public class walletList extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Pull-to-refresh and load more have their own indicators, so the dialog is skipped
            // for them.
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpPostDate.getWalletList(context, "" + start_num, "10", "/api/v6/user_discount.php");
        }

        @Override
        protected void onPostExecute(String result) {
            // Either closes the dialog this task opened or restores the flag a gesture cleared.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                bean = JsonUtil.getWalletList(result);
                ArrayList<WalletDetailBean> array = bean.getBean();
                // Total count and result code come from Util after getWalletList parses the
                // response.
                count = Integer.parseInt(Util.getCount());
                switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        if (!isLoadMore) {
                            list = new ArrayList<WalletDetailBean>();
                            for (WalletDetailBean b : array) {
                                list.add(b);
                            }
                            // Compares rows held with the total: 10 rows against count 23 keeps
                            // load more on, 5 rows against count 5 turns it off.
                            if (list.size() >= count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }
                            if (array.size() == 0) {
                                no_content.setText("暂无交易记录");
                                no_llyout.setVisibility(View.VISIBLE);
                            } else {
                                no_llyout.setVisibility(View.GONE);
                            }
                            walletAdapter = new WalletAdapter(context, list);
                            lv.setAdapter(walletAdapter);
                            lv.onRefreshComplete();
                        } else {
                            for (WalletDetailBean b : array) {
                                list.add(b);
                            }
                            walletAdapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    // The server asks for a bound phone number, so the bind screen is opened.
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }
            } else if (isLoadMore) {
                lv.onLoadMoreComplete();
            } else {
                lv.onRefreshComplete();
            }
        }
    }
}
