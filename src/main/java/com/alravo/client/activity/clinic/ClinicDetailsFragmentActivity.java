/*
 * Shows one doctor's profile screen: it loads the doctor's details from the server, fills the
 * header, follow button, clinic list and a two-page pager, and lets the user follow or unfollow
 * the doctor. The doctor and hospital ids come from the launching intent in initdata, and onResume
 * starts a doctor_detial task whenever a doctor id is present. That task's success path stores the
 * parsed bean in the static rdb field and calls setDate, which builds the pager fragments through
 * setListData and the clinic list adapter. The follow button picks an endpoint from the shared
 * isAttention flag and runs an isFollow task, which flips that flag when the server reports
 * success.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseFragmentActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.ClinicDetailsExpandabListAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ReservationDoctorBean;
import com.alravo.client.model.ReservationDoctorInfoBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ToolUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;
import com.alravo.client.view.StickyNavLayoutClinic;

import java.util.List;

/**
 * 医生主页
 */
public class ClinicDetailsFragmentActivity extends BaseFragmentActivity {
    private ImageView doc_notice;
    private ImageView imgv_doctor_photo;
    private TextView tv_doctor;
    private TextView tv_job_title;
    private TextView tv_hospital;
    private LinearLayout ll_hospital;
    private TextView doc_hospital;
    private TextView doc_addr;
    private TextView doc_distance;

    private ExpandableListView elv;
    private ClinicDetailsExpandabListAdapter adapter;
    private View mTitle;
    private TextView imgb_collect;
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator lin_indicator;
    private LinearLayout id_stickynavlayout_topview;
    private String[] mTitles;
    /**
     * Sized from mTitles in the constructor, so its indexes match the pager and indicator
     * positions 0 and 1.
     */
    private ClinicDetailsFragment[] mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Set to -1 and never changed here; the expanded group is tracked through
     * adapter.selectedgroup instead.
     */
    protected int expandFlag = -1;
    private String doctorId = "";
    /**
     * Mirrors the server's follow state; it is set in setDate and flipped in isFollow, and it
     * decides which endpoint the next tap calls.
     */
    private boolean isAttention = false;
    /**
     * Written on the UI thread just before an isFollow task starts, then read by that task's
     * background thread.
     */
    private String url = "";
    private DisplayImageOptions options;
    public String hospitalId;
    /**
     * Defaults to 1 when the intent carries no "docFrom" extra; setDate fills the single clinic
     * header only when it is 0.
     */
    private int docFrom;

    public ClinicDetailsFragmentActivity() {
        mTitles = new String[]{"医生简介", "用户评价"};
        mFragments = new ClinicDetailsFragment[mTitles.length];
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_details);
    }

    @Override
    protected void initView() {

        imgv_doctor_photo = (ImageView) findViewById(R.id.doc_bg);
        tv_doctor = (TextView) findViewById(R.id.tv_doctor);
        tv_job_title = (TextView) findViewById(R.id.tv_job_title);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        imgb_collect = (TextView) findViewById(R.id.imgb_collect);
        mTitle = findViewById(R.id.rl_main_title);

        // The sticky layout gets the title bar view so it can work with it while scrolling.
        StickyNavLayoutClinic mStickyNavLayout = (StickyNavLayoutClinic) findViewById(R.id.StickyNavLayout);
        mStickyNavLayout.mTitle = mTitle;
        elv = (ExpandableListView) findViewById(R.id.elv);
        elv.setGroupIndicator(null);

        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        mViewPager.setCurrentItem(0);

        id_stickynavlayout_topview = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);

        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Stub, failure and empty-URI cases all show the same default background. Images are
        // cached in memory and on disk, and the fade-in duration is 0.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.clinic_doctor_default_bg)
                .showImageOnFail(R.drawable.clinic_doctor_default_bg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.clinic_doctor_default_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.EXACTLY).build();

        ll_hospital = (LinearLayout) findViewById(R.id.ll_hospital);
        doc_hospital = (TextView) findViewById(R.id.doc_hospital);
        doc_addr = (TextView) findViewById(R.id.doc_addr);
        doc_distance = (TextView) findViewById(R.id.doc_distance);
        doc_notice = (ImageView) findViewById(R.id.doc_notice);
    }

    @Override
    protected void initdata() {

        doctorId = getIntent().getStringExtra("id");
        hospitalId = getIntent().getStringExtra("hospitalId");
        // A missing extra becomes an empty string, so the detail request always gets a non-null
        // hospital id.
        hospitalId = hospitalId == null ? "" : hospitalId;
        docFrom = getIntent().getIntExtra("docFrom", 1);
    }

    @Override
    protected void setOnClickListener() {
        // Needs initView to have run first, since it uses lin_indicator, elv, mTitle and
        // imgb_collect. The index the indicator reports selects the matching pager page.
        lin_indicator.setTitles(mTitles, getResources().getColor(R.color.titie_bg), new ChatCallback() {
            @Override
            public void onCallback(String pChatValue, int PchatFlg) {
                mViewPager.setCurrentItem(PchatFlg);
            }
        });
        // Accordion behaviour: the expanded group becomes selectedgroup and every other group is
        // collapsed, so at most one group stays open.
        elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                adapter.selectedgroup = groupPosition;
                for (int i = 0; i < adapter.getGroupCount(); i++) {

                    if (groupPosition != i) {

                        // Each collapse here also fires the collapse listener below, but since i
                        // differs from selectedgroup, that group is not re-expanded.
                        elv.collapseGroup(i);
                    }
                }
            }
        });
        elv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                // 保持选中的分组始终展开
                if (adapter.selectedgroup == groupPosition) {

                    elv.expandGroup(adapter.selectedgroup);
                }

            }
        });

        // Registering any listener makes the title bar clickable, so taps on it are consumed here
        // and do nothing.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        imgb_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only goes ahead when ToolUtils.isClickAllowed allows it; a logged-out user gets
                // the login dialog and no request is made.
                if (ToolUtils.isClickAllowed(context)) {
                    if (!UserUtil.islogin(context)) {
                        UserUtil.showLoginDialog(context);
                        return;
                    }
                    // A doctor already followed gets the cancel endpoint, otherwise the follow
                    // endpoint.
                    if (isAttention) {
                        url = "attation/v1/vdoctor/cancel";
                    } else {
                        url = "attation/v1/vdoctor";
                    }
                    if (NetworkUtil.isNetwork(context)) {
                        new isFollow().execute();
                    } else {
                        alertToast("请检查网络", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details reload each time the screen resumes. TextUtils.isEmpty also covers a null id
        // from a missing "id" extra, in which case nothing loads.
        if (!TextUtils.isEmpty(doctorId)) {
            new doctor_detial().execute();
        }
    }

    /**
     * ViewPager的监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            lin_indicator.scroll(arg0, arg1);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Fetches the doctor's details on a background thread while a progress dialog shows, then acts
     * on the server's run number.
     */
    public class doctor_detial extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {

            String result = JavaHttpPostDate.doctor_new_detial(context, doctorId, hospitalId);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // For a null result nothing is parsed; the dialog is only closed.
            if (result != null) {
                String runNumber = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(runNumber)) {
                    case HttpResponseCode.SUCCESS:
                        // The parsed bean is stored in the static field before the activity's
                        // state is checked, so it keeps the latest response either way.
                        rdb = JavaHttpJsonUtile.getClinicDoctorNewDetail(result);
                        if (ClinicDetailsFragmentActivity.this != null && !ClinicDetailsFragmentActivity.this.isFinishing())
                            setDate(rdb);
                        else
                            return;
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        // LOGIN_CODE hands off to UserUtil.userPastDue, and BIND_PHONE opens the
                        // phone-binding screen.
                        UserUtil.userPastDue(context);

                        break;
                    case HttpResponseCode.BIND_PHONE://未绑定手机号
                        BindPhoneActivity.startActivity(context);

                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                        // Clears the shown server message after the toast.
                        Util.setRun_mess("");

                        break;

                }
            }
            closeDialog();
        }
    }

    /**
     * Static, so one value is shared by every instance of this activity; it holds the last
     * successfully parsed detail response.
     */
    public static ReservationDoctorBean rdb;

    public void setDate(ReservationDoctorBean rdb) {
        setListData(rdb.getInfo());
        ReservationDoctorInfoBean info = rdb.getInfo();
        ClientApplication.imageLoader.displayImage(info.getDoctor_photo(), imgv_doctor_photo, options);
        tv_doctor.setText(info.getDoctor_name());
        tv_job_title.setText(info.getDoctor_department() + "　" + info.getDoctor_professional());
        tv_hospital.setText(info.getDoctor_hospital());
        // Only the exact string "1" counts as followed; any other value shows the follow label.
        if (info.getIsfllow().equals("1")) {
            isAttention = true;
            imgb_collect.setText("取消关注");
        } else {
            isAttention = false;
            imgb_collect.setText("关注");
        }
        List<ReservationAddressBean> rabList = rdb.getReservation();
        // With no clinics the notice is shown and the hospital block hidden. With docFrom 0 the
        // block shows the first clinic's name, address and distance. Otherwise the notice and
        // block are both hidden.
        if (rabList.size() == 0) {
            doc_notice.setVisibility(View.VISIBLE);
            ll_hospital.setVisibility(View.GONE);
        } else if (docFrom == 0) {

            ReservationAddressBean rbean = rabList.get(0);
            doc_hospital.setText(rbean.getHospital());
            doc_addr.setText(rbean.getHospital_addr());
            if (!rbean.getReservation_getdistance().equals("定位失败")) {
                doc_distance.setText(rbean.getReservation_getdistance());
            } else {
                doc_distance.setText(rbean.getReservation_getdistance());
            }
        } else {
            doc_notice.setVisibility(View.GONE);
            ll_hospital.setVisibility(View.GONE);
        }

        // The list adapter gets the same docFrom value, and the first clinic group is opened when
        // there is at least one.
        adapter = new ClinicDetailsExpandabListAdapter(context, rabList, docFrom);
        elv.setAdapter(adapter);
        if (rabList.size() > 0) {
            elv.expandGroup(0);
        }
        final ViewTreeObserver observer_top = id_stickynavlayout_topview.getViewTreeObserver();
        observer_top .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the height adjustment runs once per setDate call, on
                // the next layout pass.
                id_stickynavlayout_topview.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ViewGroup.LayoutParams l_params = id_stickynavlayout_topview.getLayoutParams();
                // A measured height of 0 leaves the top view's height unchanged.
                if(elv.getMeasuredHeight()!=0){
                    l_params.height=-elv.getMeasuredHeight();
                }

                id_stickynavlayout_topview.setLayoutParams(l_params);

            }
        });

    }

    /**
     * 得到传递过来的数据
     */
    private void setListData(final ReservationDoctorInfoBean rdb) {

        // A new fragment is made for each title on each call, each carrying the doctor id, the
        // intro text and the good-at text. With two titles this fills indexes 0 and 1, which
        // getItem returns.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments[i] = ClinicDetailsFragment.newInstance(mTitles[i], doctorId, rdb.getDoctor_info(), rdb.getGood_at());
        }

        mAdapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        };

        // A new adapter is set on each load, and the pager is moved back to the first page.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
    }

    public void goBack(View v) {
        ClinicDetailsFragmentActivity.this.finish();
    }

    /**
     * 关注
     */
    public class isFollow extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = JavaHttpPostDate.isFollow(context, url, doctorId);
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeDialog();
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.valueOf(run_number)) {
                    case HttpResponseCode.SUCCESS:

                        // Success flips the local state and label rather than reloading the
                        // details, so the next tap uses the opposite endpoint.
                        if (isAttention) {
                            isAttention = false;
                            imgb_collect.setText("关注");
                        } else {
                            isAttention = true;
                            imgb_collect.setText("取消关注");
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        break;
                }

            }
        }

    }
}
