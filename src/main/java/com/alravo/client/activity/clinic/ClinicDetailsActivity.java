/*
 * Shows one doctor's clinic page: a doctor header, a horizontal date strip, the clinic sessions
 * for the chosen date, recent comments and a follow toggle. initRequest sends the calendar and
 * comment requests. All responses arrive in onSucess, keyed by request path. The calendar response
 * stores clinicCalendarData, picks the visit date and then sends the detail request, so the detail
 * call always follows the calendar. The doctor id and visit date come from the launch intent, or
 * from SPutil after a return from payment; saveOrderInfo writes those keys and clearOrderInfo
 * empties them.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.question.CommentActivity;
import com.alravo.client.adapter.ClinicDetailsAdapter;
import com.alravo.client.adapter.ClinicTimeGvAdapter;
import com.alravo.client.adapter.CommentAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicCalendarData;
import com.alravo.client.model.ClinicCalendarEntity;
import com.alravo.client.model.ClinicVisitData;
import com.alravo.client.model.ClinicVisitDetailEntity;
import com.alravo.client.model.CommentBean;
import com.alravo.client.model.DocClinicEntity;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.common.custom_view.ListViewForScrollView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are package-visible because the generated ClinicDetailsActivity$$ViewInjector
 * assigns them directly.
 */
public class ClinicDetailsActivity extends SunShareActivity {
    @InjectView(R.id.scrollview)
    ScrollView scrollView;
    @InjectView(R.id.service_people_num)
    TextView servicePeopleNum;
    private SunImageLoaderHelper imageLoaderHelper;
    @InjectView(R.id.doc_bg)
    ImageView docImgv;
    @InjectView(R.id.share_imgv)
    ImageView shareImgv;
    @InjectView(R.id.foucus_imgv)
    ImageView focusImgv;
    @InjectView(R.id.doc_intro)
    TextView docIntro;
    @InjectView(R.id.expand_or_shrink_tv)
    TextView expandOrShrinkTv;
    @InjectView(R.id.doc_intro_arrow)
    ImageView docIntroArrow;
    @InjectView(R.id.doc_info_img_list)
    LinearLayout docInfoLayout;
    @InjectView(R.id.more_doc_info)
    LinearLayout moreDocInfo;

    @InjectView(R.id.doc_info_img1)
    ImageView docInfoImgv1;
    @InjectView(R.id.doc_info_img2)
    ImageView docInfoImgv2;
    @InjectView(R.id.doc_info_img3)
    ImageView docInfoImgv3;
    @InjectView(R.id.doc_tag_layout)
    LinearLayout docTagLayout;
    @InjectView(R.id.doc_tag1)
    TextView docTag1;
    @InjectView(R.id.doc_tag2)
    TextView docTag2;
    @InjectView(R.id.doc_tag3)
    TextView docTag3;
    @InjectView(R.id.doc_tag4)
    TextView docTag4;
    @InjectView(R.id.clinic_lv)
    ListViewForScrollView clinicLv;
    @InjectView(R.id.no_clinic_imgv)
    ImageView noClinicImgv;
    @InjectView(R.id.comment_lv)
    ListViewForScrollView commentLv;
    @InjectView(R.id.comment_more)
    TextView commentMore;
    @InjectView(R.id.comment_title)
    TextView commentTitle;
    @InjectView(R.id.comment_line)
    View commentLine;
    @InjectView(R.id.comment_layout)
    LinearLayout commentLayout;
    @InjectView(R.id.clinic_time_gridview)
    GridView clinicTimeGv;
    @InjectView(R.id.clinic_gd_scrollview)
    HorizontalScrollView clnicGdHorizonSV;
    @InjectView(R.id.clinic_gd_scrollview_child_layout)
    LinearLayout clinicGdHorizonSVChildLayout;
    /**
     * Tracks whether the doctor introduction is expanded (20 lines) or collapsed (3 lines);
     * toggled only by the more_doc_info click.
     */
    private boolean isShowDocAll;

    private ClinicTimeGvAdapter clinicTimeAdapter;
    /**
     * Defaults to an empty string, but initData overwrites it with the intent extra or the saved
     * value, either of which may be null.
     */
    private String doctorId = "";
    private ClinicDetailsAdapter clinicDetailAdapter;
    /**
     * Holds the last calendar response; the share button, showDocInfo and the date-strip selection
     * all read it, so it stays null until the calendar request succeeds.
     */
    private ClinicCalendarData clinicCalendarData;
    /**
     * Mirrors the server's follow state and decides whether a tap on the follow icon sends the
     * follow or the cancel request; it changes only after a successful response, never on the tap
     * itself.
     */
    private boolean isFocused;
    /**
     * Sent as the "belongs" parameter on calendar and detail requests when non-empty; read from
     * the intent in every launch path, so it is null after startFromPay.
     */
    private String clinicType;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_detail);
        // Injection must come after setContentView because the views are looked up in the layout
        // that call inflates.
        ButterKnife.inject(this);
    }

    /**
     * 进入某个医生的门诊数据
     *
     * @param mContext
     */
    public static void start(Context mContext, String docId, String clinicType) {
        start(mContext, docId, null, clinicType);
    }

    /**
     * Extras are added only when non-empty, so initData sees null for an omitted clinic type or
     * visit date; a null date later falls back to the calendar's first visit date.
     */
    public static void start(Context mContext, String docId, String clinicVisitDate, String clinicType) {
        Intent intent = new Intent(mContext, ClinicDetailsActivity.class);
        intent.putExtra("id", docId);
        if (!TextUtils.isEmpty(clinicType)) {
            intent.putExtra("clinicType", clinicType);
        }
        if (!TextUtils.isEmpty(clinicVisitDate)) {
            intent.putExtra("CURRENT_CLINIC_VISIT_DATE", clinicVisitDate);
        }
        mContext.startActivity(intent);
    }

    /**
     * Same as start but never passes a clinic type, so the requests omit the "belongs" parameter.
     */
    public static void startForOrder(Context mContext, String docId) {
        startForOrder(mContext, docId, null);
    }

    public static void startForOrder(Context mContext, String docId, String clinicVisitDate) {
        Intent intent = new Intent(mContext, ClinicDetailsActivity.class);
        intent.putExtra("id", docId);
        if (!TextUtils.isEmpty(clinicVisitDate)) {
            intent.putExtra("CURRENT_CLINIC_VISIT_DATE", clinicVisitDate);
        }
        mContext.startActivity(intent);
    }

    /**
     * Carries no doctor id; initData reads it and the visit date from SPutil instead.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance of this
     * screen.
     */
    public static void startFromPay(Context mContext) {
        Intent intent = new Intent(mContext, ClinicDetailsActivity.class);
        intent.putExtra("jump_from_pay", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // In the payment-return path the stored doctor id and date are read first and then
        // cleared, so a later launch with the same flag finds empty values.
        if (getIntent().getBooleanExtra("jump_from_pay", false)) {
            doctorId = SPutil.getString(mContext, "doc_id");
            currentVisitDate = SPutil.getString(mContext, "visit_date");
            clearOrderInfo();
        } else {
            doctorId = getIntent().getStringExtra("id");
            currentVisitDate = getIntent().getStringExtra("CURRENT_CLINIC_VISIT_DATE");
        }
        clinicType = getIntent().getStringExtra("clinicType");
        // The loader is created only if missing, so a repeated initData keeps the existing
        // instance.
        if (imageLoaderHelper == null) {
            imageLoaderHelper = new SunImageLoaderHelper();
        }
    }

    @Override
    public void initView() {
        // All five ids are routed to onClick below.
        setOnClickListener(new int[]{R.id.back_layout, R.id.more_doc_info, R.id.comment_more, R.id.share_imgv, R.id.foucus_imgv});
        docIntroArrow.setBackgroundResource(R.drawable.doc_arrow_down);
    }

    /**
     * Stays true until the user taps a date in the strip; while true, each detail response also
     * redraws the doctor header.
     */
    private boolean isFirst = true;

    /**
     * The two requests are independent; the comment list may arrive before or after the calendar,
     * and each branch of onSucess handles its own views.
     */
    @Override
    public void initRequest() {
        getDocClinicCalendarList(doctorId);
        getCommentList(doctorId);
    }

    private void getDocClinicCalendarList(String docId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> calendarListParam = new HashMap<String, String>();
        calendarListParam.put("doctorId", docId);
        // Omitting "belongs" when clinicType is empty lets the launch paths without a type share
        // this request.
        if (!TextUtils.isEmpty(clinicType)) {
            calendarListParam.put("belongs", clinicType);
        }
        HttpHelper.getInstance().doPost(mContext, "/api/visit/v2/getDoctorCalendar", calendarListParam);
    }

    /**
     * 门诊详情请求
     *
     * @param currentVisitDate 就诊日期，为空时不传
     */
    private void getDocClinicDetail(String currentVisitDate) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> clinicDetailData = new HashMap<String, String>();
        // A null date, used when the calendar strip is hidden, sends no visitDate at all rather
        // than an empty value.
        if (!TextUtils.isEmpty(currentVisitDate)) {
            clinicDetailData.put("visitDate", currentVisitDate);
        }
        if (!TextUtils.isEmpty(clinicType)) {
            clinicDetailData.put("belongs", clinicType);
        }
        clinicDetailData.put("doctorId", doctorId);
        String latitude = AppUtils.getLatitude(mContext);
        String lontitude = AppUtils.getLongitude(mContext);
        // Location is sent only when both coordinates are present; one without the other is
        // dropped.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(lontitude)) {
            clinicDetailData.put("latitude", latitude);
            clinicDetailData.put("longitude", lontitude);
        }
        HttpHelper.getInstance().doPost(mContext, "/api/visit/v2/doctor/detail", clinicDetailData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.foucus_imgv:
                // The request chosen depends on the current isFocused; repeated taps before a
                // response arrives send the same request again.
                if (isFocused) {
                    unFocusDoc(doctorId);
                } else {
                    focusDoc(doctorId);
                }
                break;
            case R.id.share_imgv:
                // Sharing is silently ignored until the calendar response has been stored, because
                // the card text and link come from its doctorInfo.
                if (clinicCalendarData != null) {
                    String sharedContent = clinicCalendarData.doctorInfo.professional + " " + clinicCalendarData.doctorInfo.medicaldeptName + "\n" + clinicCalendarData.doctorInfo.hospitalName;
                    ShareHelper.getInstance().showShareDialog(this, clinicCalendarData.doctorInfo.doctorName + "医生名片", sharedContent, StringUtil.checkAndFormatUrl(clinicCalendarData.doctorInfo.wapUrl), qqShareListener, clinicCalendarData.doctorPhotoURL, doctorId, "5");
                }
                break;
            case R.id.more_doc_info:
                // Collapsing resets maxLines to 3, matching the 3-line limit that showDocInfo
                // applies when the text overflows.
                if (!isShowDocAll) {
                    isShowDocAll = true;
                    docIntro.setMaxLines(20);
                    expandOrShrinkTv.setText("点击收起");
                    docIntroArrow.setBackgroundResource(R.drawable.doc_arrow_up);
                } else {
                    isShowDocAll = false;
                    docIntro.setMaxLines(3);
                    expandOrShrinkTv.setText("查看更多");
                    docIntroArrow.setBackgroundResource(R.drawable.doc_arrow_down);
                }
                break;
            case R.id.comment_more:
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("from", "2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the request path given to doPost; each case handles the response of one of the
     * five requests this screen sends.
     */
    @Override
    public void onSucess(String flag, String result) {
        super.onSucess(flag, result);
        switch (flag) {
            case "/api/visit/v2/getDoctorCalendar":
                clinicCalendarData = SunHttpResponseHelper.getData(result, ClinicCalendarData.class);
                // With no calendar or no first visit date, no detail request is sent; the header
                // is drawn from whatever calendar data exists and the session list shows the empty
                // placeholder.
                if (clinicCalendarData == null || TextUtils.isEmpty(clinicCalendarData.firstVisitDate)) {
                    showDocInfo(clinicCalendarData);
                    showClincVisitList(null);
                } else {
                    // A date from the intent or from saved order info takes priority; only when
                    // none was given does the first bookable date become the selection.
                    if (TextUtils.isEmpty(currentVisitDate)) {
                        currentVisitDate = clinicCalendarData.firstVisitDate;
                    }
                    // With isCalendarShow equal to "1" the date strip is filled and the detail is
                    // requested for the selected date; otherwise the strip is hidden and the
                    // detail request carries no date.
                    if ("1".equals(clinicCalendarData.doctorInfo.isCalendarShow)) {
                        clnicGdHorizonSV.setVisibility(View.VISIBLE);
                        clinicGdHorizonSVChildLayout.setVisibility(View.VISIBLE);
                        showClinicTimeGv(clinicCalendarData.calendarList);
                        getDocClinicDetail(currentVisitDate);
                    } else {
                        clnicGdHorizonSV.setVisibility(View.GONE);
                        clinicGdHorizonSVChildLayout.setVisibility(View.GONE);
                        getDocClinicDetail(null);
                    }
                }
                break;
            case "/api/visit/v2/doctor/detail":
                ClinicVisitData clinicVisitData = SunHttpResponseHelper.getData(result, ClinicVisitData.class);
                showClincVisitList(clinicVisitData == null ? null : clinicVisitData.doctorVisitList);
                // Later detail responses, triggered by date taps, refresh only the session list
                // and leave the header as it is.
                if (isFirst) {
                    showDocInfo(clinicCalendarData);
                }
                break;
            case "/api/evaluate/v1/list":
                CommentBean commentBean = JavaHttpJsonUtile.commentlist(result);
                if (commentBean != null && !ListUtils.isEmpty(commentBean.getComment())) {
                    commentLv.setVisibility(View.VISIBLE);
                    commentTitle.setVisibility(View.VISIBLE);
                    commentLine.setVisibility(View.VISIBLE);
                    // The request asks for 6 rows, so the "more" row appears only when the server
                    // reports more than fit on this page; for example totalNum 10 gives
                    // "更多评论(10)", while 6 or fewer hides it.
                    if (commentBean.totalNum > 6) {//大于六条评论再显示更多
                        commentLayout.setVisibility(View.VISIBLE);
                        commentMore.setText("更多评论(" + commentBean.totalNum + ")");
                    } else
                        commentLayout.setVisibility(View.GONE);
                    CommentAdapter adapter = new CommentAdapter(ClientApplication.context, commentBean.getComment());
                    commentLv.setAdapter(adapter);
                    // Returns the outer scroll view to the top after the comment list changes
                    // height.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    commentLayout.setVisibility(View.GONE);
                    commentLv.setVisibility(View.GONE);
                    commentTitle.setVisibility(View.GONE);
                    commentLine.setVisibility(View.GONE);
                }
                break;
            // Here focus_off marks a followed doctor and focus_on an unfollowed one, the same
            // mapping showDocInfo uses for isFollow.
            case "/api/attation/v1/vdoctor":
                focusImgv.setBackgroundResource(R.drawable.focus_off);
                isFocused = true;
                ToastUtil.show(this, "关注成功");
                break;
            case "/api/attation/v1/vdoctor/cancel":
                focusImgv.setBackgroundResource(R.drawable.focus_on);
                isFocused = false;
                ToastUtil.show(this, "取消关注成功");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a single-row grid with one column per calendar day inside the horizontal scroll view,
     * then selects and scrolls to the current visit date.
     */
    private void showClinicTimeGv(List<ClinicCalendarEntity> calanderGvDatas) {
        // The adapter is created once and cleared on later calls, so the grid never shows days
        // from an earlier load.
        if (clinicTimeAdapter == null) {
            clinicTimeAdapter = new ClinicTimeGvAdapter(this);
        } else {
            clinicTimeAdapter.clearData();
        }
        clinicTimeAdapter.loadData(calanderGvDatas);
        ViewGroup.LayoutParams params = clinicTimeGv.getLayoutParams();
        int dayCount = calanderGvDatas.size();
        int screenWidth = DeviceUtil.getScreenWith(this);
        // The grid is widened to one seventh of the screen per day; with a 1080 px screen each
        // slot is 154 px, so 14 days make the grid 2156 px wide.
        params.width = (screenWidth / 7) * dayCount;
        clinicTimeGv.setLayoutParams(params);
        // Columns are 14% of the screen; on 1080 px that is (int) 151.2 = 151 px, slightly under
        // the 154 px slot, and this same width drives the scroll offset below.
        final int width = (int) (screenWidth * 0.14);
        clinicTimeGv.setColumnWidth(width);
        clinicTimeGv.setNumColumns(calanderGvDatas.size());
        clnicGdHorizonSV.setSmoothScrollingEnabled(true);
        clinicTimeGv.setAdapter(clinicTimeAdapter);
        //设置跳转的默认时间
        final String compareDate = TextUtils.isEmpty(currentVisitDate) ? clinicCalendarData.firstVisitDate : currentVisitDate;
        // The scroll runs 800 ms later rather than now, when the widened grid may not be laid out
        // yet; the offset is index times column width, e.g. index 3 on a 1080 px screen scrolls to
        // 453 px.
        if (clinicCalendarData != null && !ListUtils.isEmpty(clinicCalendarData.calendarList)) {
            for (int i = 0; i < clinicCalendarData.calendarList.size(); i++) {
                if (clinicCalendarData.calendarList.get(i).ymd.equals(compareDate)) {
                    final int pos = i;
                    if (pos > -1)
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                clnicGdHorizonSV.scrollTo(pos * width, 0);
                            }
                        }, 800);
                    break;
                }
            }
        }
        // Selection defaults to the first day when the date is empty or not in the list.
        int currentPos = 0;
        if (!TextUtils.isEmpty(compareDate)) {
            for (int i = 0; i < calanderGvDatas.size(); i++) {
                if (compareDate.equals(calanderGvDatas.get(i).ymd)) {
                    currentPos = i;
                    break;
                }
            }
        }
        // The selection must be set before notifyDataSetChanged so the redraw highlights the
        // chosen day.
        clinicTimeAdapter.setSeclection(currentPos);
        clinicTimeAdapter.notifyDataSetChanged();
        clinicTimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClinicCalendarEntity calendar = (ClinicCalendarEntity) parent.getItemAtPosition(position);
                // Updating currentVisitDate here also changes what saveOrderInfo stores.
                currentVisitDate = calendar.ymd;
                getDocClinicDetail(currentVisitDate);
                clinicTimeAdapter.setSeclection(position);
                clinicTimeAdapter.notifyDataSetChanged();
                // Clearing isFirst means the coming detail response will not redraw the doctor
                // header.
                isFirst = false;
            }
        });
    }

    /**
     * 展示门诊列表
     */
    private void showClincVisitList(List<ClinicVisitDetailEntity> clinicVisitList) {
        // A null list counts as empty and shows the no-clinic placeholder.
        if (!ListUtils.isEmpty(clinicVisitList)) {
            noClinicImgv.setVisibility(View.GONE);
            clinicLv.setVisibility(View.VISIBLE);
            // 列表头只添加一次，切换日期时不再重复添加
            if (clinicLv.getHeaderViewsCount() == 0) {
                View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_clinic_lv, null);
                clinicLv.addHeaderView(headView);
            }
            // The adapter is reused and cleared before loading, so sessions from the previous date
            // do not remain.
            if (clinicDetailAdapter == null) {
                clinicDetailAdapter = new ClinicDetailsAdapter(this);
            } else {
                clinicDetailAdapter.clearData();
            }
            clinicDetailAdapter.loadData(clinicVisitList);
            clinicLv.setAdapter(clinicDetailAdapter);
        } else {
            noClinicImgv.setVisibility(View.VISIBLE);
            // The placeholder is sized from 70% of the screen width and a 0.405 factor; on a 1080
            // px screen the width is round(756.0) = 756 px.
            ImageUtil.setWidthAndHeight(noClinicImgv, Math.round(DeviceUtil.getScreenWith(mContext) * 0.7f), 0.405f);
            clinicLv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置医生信息界面
     *
     * @param clinicCalendarData
     */
    private void showDocInfo(ClinicCalendarData clinicCalendarData) {
        // Returns without touching any view when there is no doctor data, leaving the header in
        // its layout defaults.
        if (clinicCalendarData == null || clinicCalendarData.doctorInfo == null) return;
        final DocClinicEntity docEntity = clinicCalendarData.doctorInfo;
        imageLoaderHelper.displayImgv(docEntity.doctorPhoto, docImgv, R.drawable.clinic_doctor_default_bg);
        servicePeopleNum.setText(docEntity.serverNum);
        docIntro.setText(docEntity.doctorIntro);
        ViewTreeObserver topviewobserver = docIntro.getViewTreeObserver();
        // The line count is only known after layout, so the check runs in a global layout listener
        // that removes itself on first call and therefore fires once per showDocInfo call.
        topviewobserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                docIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);//防止调用多次
                int lines = docIntro.getLineCount();
                // Only text longer than 3 lines gets the expand toggle; shorter text shows in full
                // with the toggle hidden.
                if (lines > 3) {
                    moreDocInfo.setVisibility(View.VISIBLE);
                    docIntro.setLines(3);
                } else {
                    moreDocInfo.setVisibility(View.GONE);
                }
            }
        });
        // Up to three pictures are shown; extra pictures are ignored, and with fewer than three
        // the remaining image views keep whatever they showed before.
        if (!ListUtils.isEmpty(docEntity.clinicSmallPicture)) {
            docInfoLayout.setVisibility(View.VISIBLE);
            if (docEntity.clinicSmallPicture.size() >= 1) {
                imageLoaderHelper.displayImgv(docEntity.clinicSmallPicture.get(0), docInfoImgv1, R.drawable.clinic_doctor_default_bg);
            }
            if (docEntity.clinicSmallPicture.size() >= 2) {
                imageLoaderHelper.displayImgv(docEntity.clinicSmallPicture.get(1), docInfoImgv2, R.drawable.clinic_doctor_default_bg);
            }
            if (docEntity.clinicSmallPicture.size() >= 3) {
                imageLoaderHelper.displayImgv(docEntity.clinicSmallPicture.get(2), docInfoImgv3, R.drawable.clinic_doctor_default_bg);
            }
        } else {
            docInfoLayout.setVisibility(View.GONE);
        }
        String introTags = docEntity.introTag;
        List<String> introTagList = ListUtils.string2List(introTags);
        if (!ListUtils.isEmpty(introTagList)) {
            docTagLayout.setVisibility(View.VISIBLE);
            List<TextView> introTagTextViewList = new ArrayList<TextView>();
            introTagTextViewList.add(docTag1);
            introTagTextViewList.add(docTag2);
            introTagTextViewList.add(docTag3);
            introTagTextViewList.add(docTag4);
            // All four tag views are reset to INVISIBLE first so tags from a previous render do
            // not remain, while they still keep their space in the row.
            for (TextView tagView : introTagTextViewList) {
                tagView.setVisibility(View.INVISIBLE);
            }
            // The loop stops at the shorter of the two lists, so at most four tags are shown and
            // any further ones are dropped.
            for (int i = 0; i < introTagList.size() && i < introTagTextViewList.size(); i++) {
                TextView tempTextView = introTagTextViewList.get(i);
                tempTextView.setVisibility(View.VISIBLE);
                tempTextView.setText(introTagList.get(i));
            }
        } else {
            docTagLayout.setVisibility(View.GONE);
        }
        //是否关注
        if (clinicCalendarData.doctorInfo.isFollow.equals("1")) {
            // A server isFollow of "1" means followed, shown with focus_off and recorded in
            // isFocused so the next tap sends the cancel request.
            focusImgv.setBackgroundResource(R.drawable.focus_off);
            isFocused = true;
        } else {
            focusImgv.setBackgroundResource(R.drawable.focus_on);
            isFocused = false;
        }
    }

    /**
     * 获取评论列表
     *
     * @param doctorId
     */
    private void getCommentList(String doctorId) {
        // Requests the first page of 6 comments, the same count the "more comments" check in
        // onSucess relies on; evaluateLevel is sent as an empty value.
        Map<String, String> param = new HashMap<String, String>();
        param.put("doctorId", doctorId);
        param.put("first", "1");
        param.put("evaluateLevel", "");
        param.put("currentPage", String.valueOf(1));
        param.put("pageRow", "6");
        param.put("evaluateType", "2");
        HttpHelper.getInstance().doPost(this, "/api/evaluate/v1/list", param);
    }

    /**
     * The result arrives in onSucess under the same path; the icon and isFocused change only
     * there.
     */
    private void focusDoc(String doctorId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("doctorId", doctorId);
        HttpHelper.getInstance().doPost(mContext, "/api/attation/v1/vdoctor", param);
    }

    /**
     * Cancel counterpart of focusDoc, handled in onSucess by its own path.
     */
    private void unFocusDoc(String doctorId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("doctorId", doctorId);
        HttpHelper.getInstance().doPost(mContext, "/api/attation/v1/vdoctor/cancel", param);
    }

    /**
     * Shared across launch, calendar response and date taps; it ends up holding the date last
     * selected or defaulted.
     */
    private String currentVisitDate;

    /**
     * Writes the same "doc_id" and "visit_date" keys that initData reads when the activity is
     * reopened through startFromPay.
     */
    public void saveOrderInfo() {
        SPutil.save(ClientApplication.context, "doc_id", doctorId);
        SPutil.save(ClientApplication.context, "visit_date", currentVisitDate);
    }

    /**
     * Stores empty strings rather than removing the keys, so a later read gets "" for both values.
     */
    public void clearOrderInfo() {
        SPutil.save(ClientApplication.context, "doc_id", "");
        SPutil.save(ClientApplication.context, "visit_date", "");
    }

}
