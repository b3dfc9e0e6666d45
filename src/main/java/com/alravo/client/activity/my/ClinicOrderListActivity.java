/*
 * Lists the user's clinic orders on two swipeable tabs, ongoing and finished, each a
 * pull-to-refresh list that loads 10 orders per page. Both tabs share one set of fields (lv,
 * orders, count, start_num, isLoadMore, url), so getListView must point those fields at the
 * selected page's views before visitList runs and writes its results into them. visitList fetches
 * a page from url, then either replaces orders with a new adapter or appends and notifies it. Page
 * switches, refresh, resume and a result code of 100 all restart from page 1, while load more
 * steps start_num forward.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.EndActivity;
import com.alravo.client.adapter.ClinicMyVisitAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;
import com.alravo.common.utils.SunActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊室订单
 *
 */
public class ClinicOrderListActivity extends BaseActivity {
    private RefreshListView lv;
    private LinearLayout no_llyout;
    private TextView no_content;
    /**
     * Rows shown in the current tab's list; replaced on a fresh load, appended on load more, and
     * indexed by item clicks. It stays null until the first successful response.
     */
    private ArrayList<ClinicOrderModel> orders;
    private SimpleViewPagerIndicator lin_indicator;
    private ClinicMyVisitAdapter adapter;
    private Context context;
    private ViewPager mPager;// 页卡内容
    private ArrayList<View> listViews;// Tab页面列表
    /**
     * Total number of orders the server reports for the current url, read from Util.getCount()
     * after each response and compared with the loaded size to decide whether more pages exist.
     */
    private int count = 0;
    private TextView title_right_tv;
    private LinearLayout title_right_tv_lin;
    /**
     * Tab labels; their length fixes how many pages initView inflates, so the pager has two pages
     * and onPageSelected handles positions 0 and 1.
     */
    private String[] titles = {"进行中", "已完结"};
    private boolean isLoadMore = false;
    /**
     * 1-based page number sent with each request; set to 1 for a fresh load, raised by one per
     * load more, and lowered again by endFailedLoad when that load fails.
     */
    protected int start_num = 1;
    private String jumpFrom;

    /**
     * Endpoint for the selected tab; it starts on the ongoing list and is switched in
     * onPageSelected before the new request runs.
     */
    private String url = "visit/v1/appointment/ing";

    /**
     * Static entry point; jumpFrom travels in the "jump_from" extra, and when it equals
     * "CLINC_DETAILS" the list closes itself after opening an order detail.
     */
    public static void startActivity(Context context, String jumpFrom) {
        Intent intent = new Intent(context, ClinicOrderListActivity.class);
        intent.putExtra("jump_from", jumpFrom);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_my);
        this.context = this;
        jumpFrom = getIntent().getStringExtra("jump_from");
        // Registers this activity with the shared activity manager; onDestroy asks the same
        // manager to finish this class.
        SunActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("诊室服务");
        // 关注的医生
        title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
        title_right_tv_lin.setVisibility(View.VISIBLE);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("我的关注");
        mPager = (ViewPager) findViewById(R.id.vp);
        listViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        // Each tab gets its own copy of the same page layout, so every page has its own listview
        // and empty-state views under identical ids.
        for (int i = 0; i < titles.length; i++) {
            listViews.add(mInflater.inflate(R.layout.my_post_bar_vp_nodiver, null));
        }
        mPager.setAdapter(new MyPagerAdapter(listViews));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
        // Tapping a tab title moves the pager, which fires onPageSelected and reloads that tab's
        // list.
        lin_indicator.setTitles(titles, getResources().getColor(R.color.titie_bg), new ChatCallback() {
            @Override
            public void onCallback(String pChatValue, int PchatFlg) {
                mPager.setCurrentItem(PchatFlg);
            }
        });
    }

    @Override
    protected void initdata() {
        // Type "1" marks the ongoing tab and matches url's initial value; the item click reads it
        // back to choose which screen to open.
        Util.setType("1");
        // Binds the shared fields to the first page's views before any request, since visitList
        // draws into whatever lv and no_llyout currently point to.
        getListView(0);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that reports result code 100 triggers a reload from page 1, replacing
        // the current rows.
        if (resultCode == 100) {
            isLoadMore = false;
            start_num = 1;
            new visitList().execute();
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    public void goBack(View v) {
        finish();
    }

    /**
     * 跳转到我的关注
     *
     * @param v
     */
    public void goRight(View v) {
        startActivity(new Intent(context, MyFocusedDoctorListActivity.class));
    }

    /**
     * Points lv, no_llyout and no_content at the views of page index and attaches refresh,
     * load-more and click listeners to that listview. Because these fields are shared, this must
     * run before each request for a newly selected page, or the results would be drawn into the
     * previous page.
     */
    private void getListView(int index) {
        View view = listViews.get(index);
        no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
        no_content = (TextView) view.findViewById(R.id.no_content);
        lv = (RefreshListView) view.findViewById(R.id.listview);
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isLoadMore = false;
                start_num = 1;
                new visitList().execute();
            }
        });
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages exist while the number loaded is below the server total.
                if (orders.size() < count) {
                    isLoadMore = true;
                    // Example: with count 25 and 10 rows loaded, start_num goes from 1 to 2 and
                    // the task asks for the second page of 10.
                    start_num++;
                    new visitList().execute();
                } else {
                    lv.setCanLoadMore(false);
                    alertToast("无更多数据", Toast.LENGTH_SHORT);
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted down by one before indexing orders, so the row at position 1
                // maps to orders[0]. An order with status "3" opens the finished view only while
                // the type flag is "1"; every other case opens the order detail.
                if (orders.get(position - 1).getStatus().equals("3") && Util.getType().equals("1")) {
                    // 已完结
                    Intent intent = new Intent(context, EndActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("order", orders.get(position - 1));
                    mBundle.putString("id", orders.get(position - 1).getVisitInstanceId());
                    mBundle.putString("flag", "finish");
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ClinicOrderDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", orders.get(position - 1).getVisitInstanceId());
                    mBundle.putString("flag", "other");
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                    // When the list was reached from a clinic detail screen, it closes after
                    // handing over, so going back skips this list.
                    if ("CLINC_DETAILS".equals(jumpFrom)) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Ends whichever loading indicator is active after a failed request. For load more it also
     * undoes the page step, e.g. start_num 3 returns to 2 so the next attempt asks for the same
     * page.
     */
    private void endFailedLoad() {
        if (isLoadMore) {
            start_num--;
            lv.onLoadMoreComplete();
        } else {
            lv.onRefreshComplete();
        }
    }

    /**
     * 加载诊室订单列表
     *
     */
    public class visitList extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog is shown for every load, pull-to-refresh and load more included;
            // onPostExecute closes it on every path.
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Requests page start_num with page size "10" from the current url; a null return is
            // handled as a failed load.
            return JavaHttpPostDate.appointment(context, url, "" + start_num, "10");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                ArrayList<ClinicOrderModel> data = JavaHttpJsonUtile.getOrderList(result);
                // Total count and result code are read from Util after parsing, so they reflect
                // what getOrderList stored for this response.
                count = Integer.parseInt(Util.getCount());
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // A fresh load builds a new list and a new adapter; load more appends to
                        // the existing list and only notifies the adapter.
                        if (!isLoadMore) {
                            orders = new ArrayList<ClinicOrderModel>();
                            for (ClinicOrderModel clinicOrderModel : data) {
                                orders.add(clinicOrderModel);
                            }
                            // Compares the first page's size with the total: count 8 with 8 rows
                            // returned disables load more, count 25 with 10 rows keeps it on.
                            if (data.size() >= count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }
                            if (data.size() == 0) {
                                no_content.setText("暂时没有记录哦!");
                                no_llyout.setVisibility(View.VISIBLE);
                            } else {
                                no_llyout.setVisibility(View.GONE);
                            }
                            adapter = new ClinicMyVisitAdapter(context, orders);
                            lv.setAdapter(adapter);
                            lv.onRefreshComplete();
                        } else {
                            for (ClinicOrderModel clinicOrderModel : data) {
                                orders.add(clinicOrderModel);
                            }
                            adapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;
                    // Expired login: the indicator is ended and UserUtil's expiry handling takes
                    // over.
                    case HttpResponseCode.LOGIN_CODE:
                        endFailedLoad();
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        endFailedLoad();
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        // Clears the stored message after showing it so a later response does not
                        // show it again.
                        Util.setRun_mess("");
                        break;
                }
            } else {
                endFailedLoad();
            }
            closeDialog();
        }
    }

    /**
     * 页面切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            lin_indicator.scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Rebinds the shared view fields to the page just selected before its request is sent.
            getListView(position);
            switch (position) {
                case 0:
                    Util.setType("1");
                    url = "visit/v1/appointment/ing";
                    break;
                case 1:
                    Util.setType("2");
                    url = "visit/v1/appointment/finished";
                    break;
            }
            // Every page switch reloads the tab from page 1, replacing the rows held for the other
            // tab.
            isLoadMore = false;
            start_num = 1;
            new visitList().execute();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 页卡适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the page view from the pager when it leaves the kept range; instantiateItem adds
         * the same view back later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));// 删除页卡
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // 一个Container也就是ViewPager是由多个View页面组成的，即mListViews里面的View
            // 每个子页面被加进Container中，通过返回值区分这个子页面对应的key，这个key和子页面构成Map映射
            if (position < 4) {
                ((ViewPager) container).addView(mListViews.get(position % 4), 0);// 添加页卡
            }
            // Returns the page view itself as the key, which isViewFromObject matches by identity.
            // With two pages, position % 4 equals position and every position is below 4, so each
            // page is added at index 0 of the pager.
            return mListViews.get(position % 4);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current url from page 1 on each resume, replacing the list. Without a
        // connection, only a toast is shown.
        if (NetworkUtil.isNetwork(context)) {
            isLoadMore = false;
            start_num = 1;
            new visitList().execute();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads with url, start_num and isLoadMore as they currently stand, without resetting them
        // to page 1.
        new visitList().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SunActivityManager.getAppManager().finishActivity(ClinicOrderListActivity.class);
    }

}
