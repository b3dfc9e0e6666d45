/*
 * Home tab screen: a star-doctor list whose header holds a banner pager and five hot-word text
 * views, all filled from one response of the home API. Loading starts from initRequest, from
 * onTabResume or from a tap on the empty view; each path goes through getHomePageData, and the
 * answer arrives in onSucess or onError. The shared flag mIsRefresh controls two things: whether a
 * loading dialog is shown and whether old list rows are cleared before new ones are added. Banner
 * taps, list-row taps and the button handlers open other activities, and most of them first check
 * that the network is available.
 */
package com.alravo.client.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.clinic.ClinicDetailsFragmentActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.finddoctor.FindDoctorActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.activity.question.DutyClinicDocListActivity;
import com.alravo.client.activity.question.FreeQuestionAddActivity;
import com.alravo.client.activity.school.SchoolDetails;
import com.alravo.client.adapter.StarDocAdapter;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.interfaces.OnTabActivityResultListener;
import com.alravo.client.model.BannerBean;
import com.alravo.client.model.DocBean;
import com.alravo.client.model.HomePageBean;
import com.alravo.client.utils.LogUtil;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.view.MyViewPager;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本首页
 */
public class HomeActivityNew extends SunBaseActivity implements OnTabActivityResultListener {
    private MyViewPager myViewPager; //轮播图控件
    /**
     * Starts false, so the first load shows a progress dialog and appends to an empty adapter.
     * onTabResume sets it to true and nothing resets it, so every later load skips the dialog and
     * replaces the rows.
     */
    boolean mIsRefresh;
    private RefreshListView mStarLv; //明星医生列表控件
    private View emptyView;
    private StarDocAdapter mStarDocAdapter;
    private TextView freeAskContent; //热点词控件
    private TextView hotQuesContent; //热点词控件
    private TextView findDocContent; //热点词控件
    private TextView privateDocContent; //热点词控件
    private TextView dutyClinicContent; //热点词控件
    /**
     * Holds the five hot-word views in a fixed order; showWordsList fills them by index from the
     * server's word list.
     */
    private List<TextView> mTextViewList;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.homeindex);
        // Stores this instance in MainActivity's static mHomeActivity field.
        MainActivity.mHomeActivity = this;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        myViewPager = (MyViewPager) findViewById(R.id.myviewpager);
        mStarLv = (RefreshListView) findViewById(R.id.new_news_listview);
        emptyView = findViewById(R.id.tv_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view is visible only after onError, so a tap on it retries the same
                // home request.
                getHomePageData();
            }
        });
        mStarLv.setCanLoadMore(false);

        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.homeheader, null);
        mStarLv.addHeaderView(mHeaderView);
        // The banner views live in the inflated header, so this lookup replaces the pager found on
        // the activity layout, and the header copy is the one showBanner fills.
        myViewPager = (MyViewPager) mHeaderView.findViewById(R.id.myviewpager);
        freeAskContent = (TextView) mHeaderView.findViewById(R.id.free_ask_content);
        hotQuesContent = (TextView) mHeaderView.findViewById(R.id.hot_ques_content);
        findDocContent = (TextView) mHeaderView.findViewById(R.id.doc_find_content);
        privateDocContent = (TextView) mHeaderView.findViewById(R.id.private_doc_content);
        dutyClinicContent = (TextView) mHeaderView.findViewById(R.id.duty_clinic_content);
        mTextViewList = new ArrayList<TextView>();
        //将热点词放入集合中
        mTextViewList.add(freeAskContent);
        mTextViewList.add(hotQuesContent);
        mTextViewList.add(findDocContent);
        mTextViewList.add(privateDocContent);
        mTextViewList.add(dutyClinicContent);
        mStarLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps until the adapter holds at least one doctor.
                if (mStarDocAdapter != null && mStarDocAdapter.getModelList() != null
                        && mStarDocAdapter.getModelList().size() != 0) {
                    // getItemAtPosition resolves the position through the list's header wrapper,
                    // so a tap on the header returns null rather than a DocBean, and the null
                    // check below skips it.
                    DocBean docBean = (DocBean) parent.getItemAtPosition(position);
                    if (docBean != null) {
                        DocDetailActivityNew.startActFromFindDocOrAskTo(HomeActivityNew.this, docBean.doctorId);
                    }
                }
            }
        });
        // onClick below handles this id by opening the duty clinic doctor list.
        setOnClickListener(R.id.layout_duty_clinic);
    }

    @Override
    public void initRequest() {
        getHomePageData();
    }

    private void showWordsList(List<String> list) {
        // Fills at most as many views as both lists have. With three words, the first three views
        // are set and the last two keep their old text; with seven words, only the first five are
        // used.
        for (int i = 0; i < list.size() && i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setText(list.get(i));
        }
    }


    private void showBanner(final List<BannerBean> bannerList) {
        final ArrayList<String> uris = new ArrayList<String>();
        // A null or empty list returns early, so the pager keeps whatever it showed before.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        // URIs are collected in banner order, so the index the pager reports back also indexes
        // bannerList.
        for (BannerBean banner : bannerList) {
            uris.add(banner.ossURL);
        }
        myViewPager.initData(uris, true, R.drawable.point1,
                R.drawable.point2, 3000, new ChatCallback() {
                    @Override
                    public void onCallback(String chatValue, int chatFlag) {
                        // The pager reports the tapped page as a string index into bannerList.
                        int index = Integer.parseInt(chatValue);
                        if (NetworkUtil.isNetwork(context)) {
                            String linkUrl = StringUtil.checkAndFormatUrl(bannerList.get(index).linkURL);
                            String title = bannerList.get(index).bannerDesc;
                            Intent mIntent = new Intent();
                            // A banner with an empty type does nothing when tapped.
                            if (!TextUtils.isEmpty(bannerList.get(index).type)) {
                                // The type decides the target screen and what linkURL carries: 0
                                // opens the web view with the URL and the description as title, 1
                                // opens a doctor's details with it as doctor id, 2 opens an
                                // information article, 4 a clinic and 5 a school classroom. Any
                                // other value, 3 included, does nothing.
                                switch (Integer.parseInt(bannerList.get(index).type)) {
                                    case 0:
                                        mIntent.setClass(context, WebViewActivity.class);
                                        mIntent.putExtra("url", linkUrl);
                                        mIntent.putExtra("title", title);
                                        context.startActivity(mIntent);
                                        break;
                                    case 1:
                                        DocDetailActivityNew.startActFromFindDocOrAskTo(context, linkUrl);
                                        break;
                                    case 2:
                                        mIntent.setClass(context, InformationDetailActivity.class);
                                        mIntent.putExtra("id", linkUrl);
                                        startActivity(mIntent);
                                        break;
                                    case 4:
                                        mIntent.setClass(context, ClinicDetailsFragmentActivity.class);
                                        mIntent.putExtra("id", linkUrl);
                                        startActivity(mIntent);
                                        break;
                                    case 5:
                                        mIntent.setClass(context, SchoolDetails.class);
                                        mIntent.putExtra("classroom_id", linkUrl);
                                        startActivity(mIntent);
                                        break;
                                }
                            }
                        } else {
                            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }


    private void showStarDocList(List<DocBean> docBeanList, boolean isRefresh) {
        // The adapter is created on the first call and reused afterwards; the empty view is
        // attached at the same time.
        if (mStarDocAdapter == null) {
            mStarDocAdapter = new StarDocAdapter(this);
            mStarDocAdapter.setCanShowEmptyViewAuto(false);
            mStarLv.setAdapter(mStarDocAdapter);
            mStarLv.setEmptyView(emptyView);
        }
        // On a refresh the old rows are removed first, so one response replaces the list rather
        // than adding to it.
        if (isRefresh) {
            mStarDocAdapter.clearData();
        }
        mStarDocAdapter.loadData(docBeanList);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_duty_clinic:
                IntentUtil.startActivity(context, DutyClinicDocListActivity.class);
                break;
        }
    }

    /**
     * Only when online and when the login check returns true does this mark the "newerguide2"
     * preference as seen and open the message screen.
     */
    public void goRelease(View view) {
        if (NetworkUtil.isNetwork(context)) {
            if (UserHelper.getInstance().checkLoginOperaion(context)) {
                MyPreferences.setNewerGuide(context, "newerguide2", true);
                Intent intent = new Intent(context, MyMessageActivity.class);
                startActivity(intent);
            }

        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    public void searchQuestion(View view) {
        if (NetworkUtil.isNetwork(context)) {
            Intent mIntent = new Intent(context, SearchActivity.class);
            startActivity(mIntent);
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    public void goFreeVisits(View view) {
        if (NetworkUtil.isNetwork(context)) {
            if (UserHelper.getInstance().checkLoginOperaion(context)) {
                Intent intent = new Intent(context, FreeQuestionAddActivity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When offline this returns without a toast, unlike the other handlers.
     */
    public void goDoctor(View view) {
        if (NetworkUtil.isNetwork(context)) {
            Intent intent = new Intent(context, FindDoctorActivity.class);
            startActivity(intent);
        }
    }

    public void goOneDoctor(View view) {
        if (NetworkUtil.isNetwork(context)) {
            Intent intent = new Intent(context, PrivateDoctorIndexActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }


    private void getHomePageData() {
        // Only the first load, before any onTabResume, shows a blocking progress dialog.
        if (!mIsRefresh) {
            LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        }
        // The result comes back through onSucess or onError, keyed by this same API path.
        RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/home");
    }

    @Override
    public void onSucess(String apiName, String jsonData) {
        super.onSucess(apiName, jsonData);
        // These steps run for every successful API name, before the switch: the list is shown, the
        // empty view is hidden and any dialog tied to requestTag is closed.
        mStarLv.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/question/v2/home":
                try {
                    // One response carries all three parts; a null bean leaves the screen as it
                    // was.
                    HomePageBean homePageBean = SunHttpResponseHelper.getData(jsonData, HomePageBean.class);
                    if (homePageBean != null) {
                        // The steps run in this order, so an exception in an earlier one is caught
                        // below and the later ones are skipped for this response.
                        showWordsList(homePageBean.wordlist);
                        showStarDocList(homePageBean.starlist, mIsRefresh);
                        showBanner(homePageBean.banner);
                    }
                } catch (Exception e) {
                    // Parse and display failures are only logged; the list stays visible with its
                    // previous content.
                    LogUtil.outLog(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onTabResume() {
        // From now on each resume of the tab reloads quietly and replaces the doctor list.
        mIsRefresh = true;
        getHomePageData();

    }

    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        // The list is hidden and the tappable empty view is shown, which lets the user retry.
        emptyView.setVisibility(View.VISIBLE);
        mStarLv.setVisibility(View.GONE);
    }
}
