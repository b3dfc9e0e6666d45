/*
 * Shows one doctor's detail page. initRequest posts the doctor id, plus an optional service id, to
 * the doctor detail endpoint. onSucess parses the reply into a DoctorServer, which fills the
 * profile header, a collapsible introduction, the first user review with its tags wrapped into
 * rows, and the first encouragement entry. Launch flags decide whether a single duty service or a
 * four-slot service grid is also shown. Follow and unfollow share a toggle guarded by
 * isDoingAttention, which the success or failure callbacks clear. Tapping an open service fills
 * the bottom buy bar and records specServiceId, which the buy button passes on. The static start
 * methods pack the extras that initData reads back.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.CommentActivity;
import com.alravo.client.activity.question.EncourageSendActivity;
import com.alravo.client.activity.question.EncouragementActivity;
import com.alravo.client.activity.question.QuestionEvaluateActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Comment;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.DoctorServer;
import com.alravo.client.model.GridModel;
import com.alravo.client.model.Service;
import com.alravo.client.model.Tags;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.TimeUtil;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the SunShareActivity hooks for setup, requests and replies. Replies are routed by
 * comparing apiName against the exact path strings that were posted, so a path literal must match
 * in both places.
 */
public class DocDetailActivityNew extends SunShareActivity {
    /**
     * Service list from the last successful detail reply. Positions 0, 1 and 2 back the three
     * priced slots. It stays null until that reply arrives, so slot taps before then do nothing in
     * onClickOneService.
     */
    private List<Service> mServiceList;

    private LinearLayout childGroupLayout;
    private TextView comment_start;
    private TextView comment_userName;
    private TextView job_office;
    private TextView expter_textview_jieda;
    private TextView content_info;
    private TextView hospital_name;
    private TextView expter_name;
    private TextView expter_info;
    private TextView tv_time;
    private TextView tv_encourage;
    private TextView doc_introduction;
    private TextView tv_encourage_name;
    private TextView user_comment_size;
    private TextView tv_price;
    private TextView tv_price1;
    private TextView tv_price2;
    private TextView tv_price3;
    private TextView tv_price4;
    private TextView tv_tuwen;
    private TextView tv_yiyue;
    private TextView tv_yizhou;
    private TextView tv_yuyue;
    private TextView tv_encourage_content;
    private TextView tv_servicename;
    private TextView tv_servicedesc;
    private TextView tv_buycount;
    private TextView expert_textview_fans;
    private TextView rbReputation;
    private TextView tvBuyRightNow;
    private ImageView img_yuyue;
    private ImageView img_tuwen;
    private ImageView img_yizhou;
    private ImageView img_yiyue;
    private ImageView expter_imageview_photo;
    private ImageView encourage_photo;
    private ImageView info_start;
    private ImageView serviceIcon;

    private LinearLayout ll_02;
    private RelativeLayout rl_main_title;
    private LinearLayout layout_tuwen;
    private LinearLayout layout_yizhou;
    private LinearLayout layout_yiyue;
    private LinearLayout layout_yuyue;
    private ImageView img_isClinic;
    private ScrollView sl_01;
    private TextView price_tv;
    private TextView doctor_question_gold;
    private TextView img_shoucang;
    private View layoutDocService;
    private View layoutDocInro;
    private View layoutTuWenSellIntro;

    private String desc;
    private String name;
    /**
     * True while the introduction is clamped to three lines. The handler flips it on each tap of
     * the introduction.
     */
    private boolean issetlines = true;
    /**
     * Full line count of the introduction, measured after layout in showDocInfo. It is 0 until
     * that layout pass, and the handler uses it as the max line count when expanding.
     */
    private int lines = 0;
    private String number;
    private int type;
    /**
     * Overwritten in initData by getStringExtra, which yields null when the extra was not put. The
     * start helpers omit it when it is empty.
     */
    private String serviceId = "";
    private String doctorId = "";
    /**
     * Kept after the detail reply so onShare can build the share card from it.
     */
    private DoctorServer doctorServer;
    /**
     * Image options shared by the doctor photo and the encouragement photo, built once in
     * onMyCreate.
     */
    private DisplayImageOptions options;
    /**
     * Local counter that only feeds the log lines in showAttention and showUnattention. It starts
     * at 0 rather than at the server's fan count.
     */
    private int attentionNUm;
    private boolean isAttentioned = false;//记录当前是否加关注（显示目的）
    private boolean isDoingAttention = false;//记录当前关注的操作是否正在进行中
    /**
     * A value of 0 means not yet computed. getReleaseRowLayoutWidth fills it on first use and
     * reuses it for every tag row afterwards.
     */
    private int avaiableSpaceWidth = 0;//可用空间的宽度，假想只有一层布局，所以不需要多个布局。

    /**
     * Set either by showDutyClinic or by a tap on an open service slot. While it is empty, the buy
     * button does nothing.
     */
    private String specServiceId;//具体服务ID
    private boolean isShowDutyClinic;//true:显示值班；FALSE 显示具体服务
    private boolean isShowServiceList;//true:显示服务列表；
    /**
     * Simple class name of the screen that opened this one. dealBack compares it only against
     * QuestionEvaluateActivity.
     */
    private String jumpFrom;

    /**
     * Builds the image display options: a default head image while loading, memory and disk
     * caching, exact scaling, and a fade-in of 0 ms duration.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_details);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.userhead_default).
                        cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).
                        displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).
                        build();
    }

    /**
     * Reads back the extras written by the seven-argument startActivity. Both flags default to
     * false, so an Intent built elsewhere without them shows neither the duty service nor the
     * service grid.
     */
    @Override
    public void initData() {
        serviceId = getIntent().getStringExtra("serviceId");
        doctorId = getIntent().getStringExtra("doctorId");
        isShowDutyClinic = getIntent().getBooleanExtra("is_support_buy", false);
        isShowServiceList = getIntent().getBooleanExtra("is_take_service_list", false);
        jumpFrom = getIntent().getStringExtra("jump_from");
    }

    /**
     * Binds every view the reply handlers write into. It also registers the click targets, whose
     * ids are matched in onClick.
     */
    @Override
    public void initView() {
        layoutDocInro = findViewById(R.id.layout_doc_intro);
        ll_02 = (LinearLayout) findViewById(R.id.ll_02);
        rl_main_title = (RelativeLayout) findViewById(R.id.rl_main_title);
        doc_introduction = (TextView) findViewById(R.id.doc_introduction);
        expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
        encourage_photo = (ImageView) findViewById(R.id.encourage_photo);
        sl_01 = (ScrollView) findViewById(R.id.sl_01);
        info_start = (ImageView) findViewById(R.id.info_start);
        img_shoucang = (TextView) findViewById(R.id.img_shoucang);

        serviceIcon = (ImageView) findViewById(R.id.img_photo);
        expter_name = (TextView) findViewById(R.id.expter_name);
        job_office = (TextView) findViewById(R.id.job_office);
        expter_info = (TextView) findViewById(R.id.expter_info);
        hospital_name = (TextView) findViewById(R.id.hospital_name);
        expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
        expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
        rbReputation = (TextView) findViewById(R.id.rbReputation);
        expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
        expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
        user_comment_size = (TextView) findViewById(R.id.user_comment_size);
        comment_start = (TextView) findViewById(R.id.comment_start);
        content_info = (TextView) findViewById(R.id.content_info);
        comment_userName = (TextView) findViewById(R.id.comment_userName);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_encourage = (TextView) findViewById(R.id.tv_encourage);

        price_tv = (TextView) findViewById(R.id.price_tv);
        tv_encourage_name = (TextView) findViewById(R.id.tv_encourage_name);
        tv_encourage_content = (TextView) findViewById(R.id.tv_encourage_content);
        childGroupLayout = (LinearLayout) findViewById(R.id.specialityguide_main_speciality_layout);
        tv_servicename = (TextView) findViewById(R.id.tv_servicename);
        tv_servicedesc = (TextView) findViewById(R.id.tv_servicedesc);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_buycount = (TextView) findViewById(R.id.tv_buycount);
        tvBuyRightNow = (TextView) findViewById(R.id.buy_rightnow);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        tv_price2 = (TextView) findViewById(R.id.tv_price2);
        tv_price3 = (TextView) findViewById(R.id.tv_price3);
        tv_price4 = (TextView) findViewById(R.id.tv_price4);
        tv_tuwen = (TextView) findViewById(R.id.tv_tuwen);
        tv_yizhou = (TextView) findViewById(R.id.tv_yizhou);
        tv_yiyue = (TextView) findViewById(R.id.tv_yiyue);
        tv_yuyue = (TextView) findViewById(R.id.tv_yuyue);
        img_tuwen = (ImageView) findViewById(R.id.img_tuwen);
        img_yizhou = (ImageView) findViewById(R.id.img_yizhou);
        img_yiyue = (ImageView) findViewById(R.id.img_yiyue);
        img_yuyue = (ImageView) findViewById(R.id.img_yuyue);
        layout_tuwen = (LinearLayout) findViewById(R.id.layout_tuwen);
        layout_yizhou = (LinearLayout) findViewById(R.id.layout_yizhou);
        layout_yiyue = (LinearLayout) findViewById(R.id.layout_yiyue);
        layout_yuyue = (LinearLayout) findViewById(R.id.layout_yuyue);
        img_isClinic = (ImageView) findViewById(R.id.img_isClinic);

        layoutDocService = findViewById(R.id.layout_doc_service);
        layoutTuWenSellIntro = findViewById(R.id.layout_tuwen_sell_intro);
        // Each id in this array has a case in onClick. A new clickable view needs both an entry
        // here and a case there to react.
        setOnClickListener(new int[]{R.id.layout_tuwen, R.id.layout_yizhou, R.id.layout_yiyue, R.id.layout_yuyue, R.id.img_shoucang, R.id.send_courage, R.id.buy_rightnow,
                R.id.layout_doc_intro,R.id.layout_go_comment,R.id.layout_go_encourage});
    }

    @Override
    public void initRequest() {
        // Uses the ids read in initData, so those must already be set when this runs.
        getDocDetail(serviceId, doctorId);
    }


    /**
     * Shows a progress dialog keyed by requestTag, which onSucess closes. The service id is sent
     * only when it is non-empty. For example, a doctor-only launch posts just doctorId, and the
     * reply reaches onSucess under this same path string.
     */
    private void getDocDetail(String serviceId, String doctorId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        if (!TextUtils.isEmpty(serviceId)) {
            map.put("serviceId", serviceId);
        }
        HttpHelper.getInstance().doPost(mContext, "/api/question/v2/doctor/detail", map);
    }

    /**
     * Ignores taps while a follow request is still in flight. Otherwise it chooses the endpoint
     * from isAttentioned. That flag is first set from the detail reply and then updated after each
     * successful toggle.
     */
    private void attentionDocOP(String doctorId) {
        if (!isDoingAttention) {
            if (isAttentioned) {
                unattentionDoc(doctorId);
            } else {
                attentionDoc(doctorId);
            }
        }
    }

    //关注接口
    private void attentionDoc(String doctorId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        // Set before posting, so a second tap during the request is dropped by attentionDocOP.
        // showAttention or onFailure clears it again.
        isDoingAttention = true;
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        HttpHelper.getInstance().doPost(mContext, "/api/attation/v1/qdoctor", map);
    }

    //取消关注接口
    private void unattentionDoc(String doctorId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        // Same in-flight guard as attentionDoc. showUnattention or onFailure clears it.
        isDoingAttention = true;
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        HttpHelper.getInstance().doPost(mContext, "/api/attation/v1/qdoctor/cancel", map);
    }


    /**
     * Used when the page is opened for a duty clinic. It reveals the bottom buy bar with the
     * reply's single service and stores that service's id for the buy button. The price is
     * concatenated as returned, without the NumberUtil.format2Points step used for the grid
     * prices.
     */
    private void showDutyClinic(Service service) {
        if (service != null) {
            specServiceId = service.getId();
            findViewById(R.id.ll_buttom).setVisibility(View.VISIBLE);
            tv_servicename.setText(service.getServiceName());
            tv_servicedesc.setText(service.getServiceDesc());
            tv_price.setText("¥" + service.getDiscountPrice() + "/次");
            tv_buycount.setText(service.getBuyCount() + "人购买");
        }
    }

    /**
     * Fills the header, follow button, introduction, first review and first encouragement from the
     * reply. The review and encouragement blocks are hidden when they have no entries. onClick
     * later reads that visibility to decide between opening a list and showing a toast.
     */
    private void showDocInfo(DoctorServer doctorServer) {
        if (doctorServer != null) {
            Doctor doctor = doctorServer.getDoctor();
            expter_name.setText(doctor.getDoctor_name());
            hospital_name.setText(doctor.getDoctor_hospital_name());
            job_office.setText(doctor.getJob_office());
            expter_info.setText(doctor.getJob_title());
            expter_textview_jieda.setText(doctor.getStar());
            // The fan count text is later parsed as an integer by showAttention and
            // showUnattention, so it needs to stay plain digits.
            expert_textview_fans.setText(doctor.getCollect());
            rbReputation.setText(doctor.getServiceNum());

            //头像
            if (!TextUtils.isEmpty(doctor.getDoctor_photo()))
                ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(), expter_imageview_photo, options);
            // Only the string "1" counts as followed; any other value, null included, shows the
            // follow prompt. The text and background used here match those set by showAttention
            // and showUnattention.
            if ("1".equals(doctor.getCollect_if())) {
                isAttentioned = true;
                img_shoucang.setText("已关注");
                img_shoucang.setBackgroundResource(R.drawable.clinic_radiobutton);
            } else {
                isAttentioned = false;
                img_shoucang.setText("+关注");
                img_shoucang.setBackgroundResource(R.drawable.bt_bg_green_white);
            }
            doc_introduction.setText(doctor.getJob_adept());
            // The line count is only known after layout, so a one-shot global layout listener
            // measures it. The listener removes itself on its first call.
            ViewTreeObserver topviewobserver = doc_introduction.getViewTreeObserver();
            topviewobserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    doc_introduction.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    lines = doc_introduction.getLineCount();
                    // Example: a 5-line text shows the expand arrow and is clamped to 3 lines,
                    // while lines keeps 5 so the handler can restore it. A 2-line text instead
                    // makes the introduction row unclickable, so the handler is never triggered.
                    if (lines > 3) {
                        info_start.setVisibility(View.VISIBLE);
                        doc_introduction.setLines(3);
                    } else {
                        // 不超过3行时不可点击展开
                        layoutDocInro.setClickable(false);
                    }
                }
            });
            Comment comment = doctorServer.getComment();    //用户评价
            if (comment != null) {
                // The header count is set whenever a comment object exists, even when it has no
                // entries to show below.
                user_comment_size.setText("用户评价(" + comment.getTotalRow() + ")");
            }
            // Only the first review entry is shown. Without any entries, the whole review block is
            // hidden.
            if (comment != null && comment.getGridModels() != null && comment.getGridModels().size() > 0) {
                GridModel gridModel = comment.getGridModels().get(0);
                comment_start.setText(gridModel.getEvaluateLavel());
                comment_userName.setText(gridModel.getUserName());
                if (!TextUtils.isEmpty(gridModel.getContent())) {
                    content_info.setText(gridModel.getContent());
                } else {
                    content_info.setVisibility(View.GONE);
                }
                tv_time.setText(TimeUtil.getStringtoDatehh(gridModel.getEvaluatetime()).toString());
                // All tag views are inflated first, then placed row by row below.
                List<View> viewList = new ArrayList<View>();
                for (Tags tags : gridModel.getTags()) {
                    View tagView = getChildItemView(tags);
                    viewList.add(tagView);
                }

                // Simple flow layout. Each tag goes into the current row if the row's remaining
                // width is at least the tag's measured width; otherwise a new row is started.
                // Example: available 1000, a row already holds tags measuring 300 and 400, so 300
                // remains, and a 320-wide tag opens a new row. A tag placed in a new row is not
                // re-checked, so an over-wide tag sits alone.
                LinearLayout itemRowLayout = getRowLinearLayout(childGroupLayout);
                for (int i = 0; i < viewList.size(); i++) {
                    View childView = viewList.get(i);
                    int measWidth = getReleaseRowLayoutWidth(itemRowLayout);
                    if (measWidth >= getViewMeasureWidth(childView)) //放得下view
                    {
                        itemRowLayout.addView(childView);
                    } else//放不下view，另起一行
                    {
                        itemRowLayout = getRowLinearLayout(childGroupLayout);
                        itemRowLayout.addView(childView);
                    }
                }
            } else {
                findViewById(R.id.layout_comment).setVisibility(View.GONE);
            }

            // Encouragement wall data uses the same Comment and GridModel types as reviews. The
            // amount shown with ¥ is read from getEvaluateLavel.
            Comment mind = doctorServer.getMind();    //送鼓励墙
            if (mind != null) {
                tv_encourage.setText("送鼓励墙(" + mind.getTotalRow() + ")");
            }
            if (mind != null && mind.getGridModels() != null && mind.getGridModels().size() > 0) {
                GridModel gridModel = mind.getGridModels().get(0);
                tv_encourage_name.setText(gridModel.getUserName());
                price_tv.setText("¥" + gridModel.getEvaluateLavel());
                tv_encourage_content.setText(gridModel.getContent());
                if (!TextUtils.isEmpty(gridModel.getUserPhoto()))
                    ImageLoader.getInstance().displayImage(gridModel.getUserPhoto(), encourage_photo, options);
            } else {
                // Hiding this block makes the encouragement tap show a toast instead of opening
                // the list.
                findViewById(R.id.layout_encourage).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示所有服务
     *
     * @param servicelist
     */
    public void showServiceList(List<Service> servicelist) {
        if (servicelist != null && servicelist.size() != 0) {
            if (servicelist.size() > 0) {
                if (servicelist.get(0).getIsOpen().equals("1")) {    //图文服务已开通
                    layout_tuwen.setFocusable(true);
                    img_tuwen.setBackgroundResource(R.drawable.tuwen);
                    tv_price1.setTextColor(mContext.getResources().getColor(R.color.color_text_orange));
                    tv_price1.setBackgroundResource(R.drawable.circle_price_orange);
                    tv_price1.setText("¥" + NumberUtil.format2Points(servicelist.get(0).getDiscountPrice()) + "/次");
                    // The clinic badge appears only on slot 0. A remaining clinic count of "0"
                    // switches the badge to its off image; any other value shows the normal one.
                    if (TextUtils.equals(servicelist.get(0).getIs_Clinic(), "1")) {
                        img_isClinic.setVisibility(View.VISIBLE);
                        if ("0".equals(servicelist.get(0).getClinicNumSurplus())) {//表示申请已经达到上限
                            img_isClinic.setBackgroundResource(R.drawable.clinic_label_off);
                        } else {
                            img_isClinic.setBackgroundResource(R.drawable.isclinic);
                        }

                    } else {
                        img_isClinic.setVisibility(View.GONE);
                    }
                } else {
                    layout_tuwen.setFocusable(false);
                    img_tuwen.setBackgroundResource(R.drawable.tuwen_hui);
                    tv_price1.setText(getResources().getString(R.string.expect_open));
                    tv_price1.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    tv_price1.setBackgroundResource(R.drawable.circlr_price_hui);
                }
            }
            if (servicelist.size() > 1) {
                if (servicelist.get(1).getIsOpen().equals("1")) {    //一问一周已开通
                    layout_yizhou.setFocusable(true);
                    img_yizhou.setBackgroundResource(R.drawable.yizhou);
                    tv_price2.setTextColor(mContext.getResources().getColor(R.color.color_text_orange));
                    tv_price2.setBackgroundResource(R.drawable.circle_price_orange);
                    tv_price2.setText("¥" + NumberUtil.format2Points(servicelist.get(1).getDiscountPrice()) + "/周");
                } else {
                    layout_yizhou.setFocusable(false);
                    img_yizhou.setBackgroundResource(R.drawable.yizhou_hui);
                    tv_price2.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    tv_price2.setText(getResources().getString(R.string.expect_open));
                    tv_price2.setBackgroundResource(R.drawable.circlr_price_hui);
                }
            }

            if (servicelist.size() > 2) {
                if (servicelist.get(2).getIsOpen().equals("1")) {    //一问一约已开通
                    layout_yiyue.setFocusable(true);
                    img_yiyue.setBackgroundResource(R.drawable.yiyue);
                    tv_price3.setTextColor(mContext.getResources().getColor(R.color.color_text_orange));
                    tv_price3.setBackgroundResource(R.drawable.circle_price_orange);
                    tv_price3.setText("¥" + NumberUtil.format2Points(servicelist.get(2).getDiscountPrice()) + "/月");
                } else {
                    layout_yiyue.setFocusable(false);
                    img_yiyue.setBackgroundResource(R.drawable.yiyue_hui);
                    tv_price3.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    tv_price3.setBackgroundResource(R.drawable.circlr_price_hui);
                    tv_price3.setText(getResources().getString(R.string.expect_open));
                }
            }
            // The booking slot shows the has_open string instead of a price, because its tap opens
            // clinic details rather than the buy bar.
            if (servicelist.size() > 3) {
                if (servicelist.get(3).getIsOpen().equals("1")) {
                    layout_yuyue.setFocusable(true);
                    img_yuyue.setBackgroundResource(R.drawable.yuyue);
                    tv_price4.setTextColor(mContext.getResources().getColor(R.color.color_text_orange));
                    tv_price4.setText(getResources().getString(R.string.has_open));
                } else {
                    layout_yuyue.setClickable(false);
                    img_yuyue.setBackgroundResource(R.drawable.yuyue_hui);
                    tv_price4.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    tv_price4.setBackgroundResource(R.drawable.circlr_price_hui);
                    tv_price4.setText(getResources().getString(R.string.expect_open));
                }
            }
        }
    }

    /**
     * 动态绘制标签页面用到的方法
     */
    private LinearLayout getRowLinearLayout(LinearLayout groupLayout) {
        LinearLayout itemRowLayout = new LinearLayout(mContext);
        itemRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        groupLayout.addView(itemRowLayout,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
        return itemRowLayout;
    }

    /**
     * Inflates one tag chip with no parent, so it gets layout params only when a row adds it. The
     * tag text is also stored as the view's tag.
     */
    private View getChildItemView(Tags tags) {

        View childItemView = LayoutInflater.from(mContext).inflate(
                R.layout.item_search_key, null);
        TextView title_text = (TextView) childItemView
                .findViewById(R.id.tv);
        title_text.setText(tags.getTagContent());
        childItemView.setTag(title_text.getText().toString());
        return childItemView;
    }

    //计算布局剩余宽度
    private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout) {
        if (avaiableSpaceWidth == 0) {
            avaiableSpaceWidth = getAvaiableSpaceWidth(childGroupLayout);
        }

        int totalSize = avaiableSpaceWidth;
        if (itemRowLayout.getChildCount() > 0) {
            for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
                View childView = itemRowLayout.getChildAt(i);
                int childViewWidth = getViewMeasureWidth(childView);
                totalSize = totalSize - childViewWidth;
            }
        }
        return totalSize;
    }

    /**
     * Derives the width from the screen rather than from the group's own measured width, so it
     * works before the group has been laid out. It subtracts twice the group's left plus right
     * padding. Example: a 1080 px screen with 20 px padding on each side gives 1080 − 80 = 1000.
     */
    private int getAvaiableSpaceWidth(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        int avaiableSpaceWidth = screenWidth - (view.getPaddingLeft() + view.getPaddingRight()) * 2;

        return avaiableSpaceWidth;
    }

    //获取View的宽度
    private int getViewMeasureWidth(View view) {
        // Measuring with UNSPECIFIED specs gives the view's natural width even when it is not yet
        // attached, as with freshly inflated tags. It also gives the same width once the tag sits
        // in a row.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();

        return width + 10;//加10是左右外边界，以便于显示效果
    }


    /**
     * Closes the progress dialog for every successful call, then routes by path. For the detail
     * reply, the launch flags pick the duty service and/or the service grid, and the title search
     * area is hidden when the grid is not requested. The header is filled in every case.
     */
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/question/v2/doctor/detail":
                doctorServer = JavaHttpJsonUtile.getDoctorServer(result);
                if (doctorServer != null) {
                    if (isShowDutyClinic) {
                        showDutyClinic(doctorServer.getService());
                    }
                    if (isShowServiceList) {
                        layoutDocService.setVisibility(View.VISIBLE);
                        showServiceList(doctorServer.getServicelist());
                    } else {
                        findViewById(R.id.title_search_lin).setVisibility(View.GONE);
                    }

                    showDocInfo(doctorServer);
                    // Stored so slot taps can look up the tapped service by its position.
                    mServiceList = doctorServer.getServicelist();
                }
                break;
            case "/api/attation/v1/qdoctor":
                showAttention();
                break;
            case "/api/attation/v1/qdoctor/cancel":
                showUnattention();
                break;
        }


    }

    /**
     * Only the follow endpoints need handling here. Clearing the in-flight flag lets the user tap
     * again, and the button keeps its previous state.
     */
    @Override
    public void onFailure(String apiName, int responseCode, String result) {
        super.onFailure(apiName, responseCode, result);
        switch (apiName) {
            case "/api/attation/v1/qdoctor":
                isDoingAttention = false;
                break;
            case "/api/attation/v1/qdoctor/cancel":
                isDoingAttention = false;
                break;
        }
    }

    /**
     * Mirror of showAttention. It switches the button back to the follow prompt and lowers the
     * shown fan count by one, for example from 12 to 11. The count is only changed when the text
     * is non-empty.
     */
    private void showUnattention() {
        LogUtil.outLog("unattetino and num=" + (--attentionNUm));
        isAttentioned = false;
        img_shoucang.setText("+关注");
        img_shoucang.setBackgroundResource(R.drawable.bt_bg_green_white);
        if (!TextUtils.isEmpty(expert_textview_fans.getText().toString().trim())) {
            int fansNum = Integer.parseInt(expert_textview_fans.getText().toString().trim());
            expert_textview_fans.setText(String.valueOf((fansNum - 1)));
        }
        isDoingAttention = false;
    }

    /**
     * Marks the doctor as followed, restyles the button, and raises the shown fan count by one,
     * for example from 12 to 13. It then clears the in-flight flag.
     */
    private void showAttention() {
        LogUtil.outLog("attetino and num=" + (++attentionNUm));
        isAttentioned = true;
        img_shoucang.setText("已关注");
        img_shoucang.setBackgroundResource(R.drawable.clinic_radiobutton);
        if (!TextUtils.isEmpty(expert_textview_fans.getText().toString().trim())) {
            int fansNum = Integer.parseInt(expert_textview_fans.getText().toString().trim());
            expert_textview_fans.setText(String.valueOf((fansNum + 1)));
        }
        isDoingAttention = false;
    }

    /**
     * Buy, follow and send-encouragement proceed only when checkLoginOperaion returns true, and
     * each also needs its id to be non-empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_rightnow:
                if (UserHelper.getInstance().checkLoginOperaion(mContext)) {
                    if (!TextUtils.isEmpty(specServiceId)) {
                        BuyServiceActivity.startActivityForOneService(this, specServiceId);
                    }
                }
                break;
            case R.id.img_shoucang:
                if (UserHelper.getInstance().checkLoginOperaion(mContext)) {
                    if (!TextUtils.isEmpty(doctorId)) {
                        attentionDocOP(doctorId);
                    }
                }
                break;
            case R.id.send_courage:
                if (UserHelper.getInstance().checkLoginOperaion(mContext)) {
                    if (!TextUtils.isEmpty(doctorId)) {
                        EncourageSendActivity.startActivity(this, doctorId);
                    }
                }
                break;
            // The three priced slots go through onClickOneService with their position. The booking
            // slot opens clinic details for ordering whatever its open state.
            case R.id.layout_tuwen:
                onClickOneService(mServiceList, 0);
                break;
            case R.id.layout_yizhou:
                onClickOneService(mServiceList, 1);
                break;
            case R.id.layout_yiyue:
                onClickOneService(mServiceList, 2);
                break;
            case R.id.layout_yuyue:
                ClinicDetailsActivity.startForOrder(this, doctorId);
                break;
            // Posts message 0, and the handler toggles the introduction between three lines and
            // its full length.
            case R.id.layout_doc_intro:
                handler.sendEmptyMessage(0);
                break;
            case R.id.layout_go_comment:
                // The review block's visibility was set by showDocInfo: it is visible only when
                // the reply held at least one review.
                if (findViewById(R.id.layout_comment).getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, CommentActivity.class).putExtra("doctorId", doctorId).putExtra("from", "1"));
                } else {
                    ToastUtil.show(mContext, "暂无评价");

                }
                break;
            case R.id.layout_go_encourage:
                if (findViewById(R.id.layout_encourage).getVisibility() == View.VISIBLE)
                    startActivity(new Intent(this, EncouragementActivity.class).putExtra("doctorId", doctorId));
                else {
                    ToastUtil.show(mContext, "暂无鼓励");

                }
                break;
        }
    }

    /**
     * Turns a slot tap into the bottom buy bar. The position picks the unit: 0 gives "/次", 1 gives
     * "/周", anything else "/月". The price is formatted the same way as in showServiceList, so the
     * bar matches the slot text. Out-of-range positions and a null list do nothing.
     */
    private void onClickOneService(List<Service> serviceList, int index) {
        if (serviceList != null && serviceList.size() != 0) {
            if (serviceList.size() > index) {
                Service service = serviceList.get(index);
                if (service != null) {
                    String unit;

                    if (index == 0) {
                        unit = "/次";
                    } else if (index == 1) {
                        unit = "/周";
                    } else {
                        unit = "/月";
                    }
                    String discountPrice = "¥" + NumberUtil.format2Points(service.getDiscountPrice()) + unit;

                    // The open check runs first, so a closed service never triggers the login
                    // check. Only after both pass is specServiceId replaced, so the buy button
                    // targets the tapped service.
                    if (("1".equals(service.getIsOpen())) && UserHelper.getInstance().checkLoginOperaion(mContext)) {
                        specServiceId = service.getId();
                        showSpecificService(service, discountPrice, index);
                    }
                }
            }
        }
    }

    /**
     * Reveals the bottom bar and picks the icon by slot position, then copies the name,
     * description, preformatted price and buyer count into it. A type outside 0–3 leaves the icon
     * unchanged.
     */
    private void showSpecificService(Service service, String discountPrice, int type) {
        if (service != null) {
            findViewById(R.id.ll_buttom).setVisibility(View.VISIBLE);

            switch (type) {
                case 0:
                    serviceIcon.setBackgroundResource(R.drawable.tuwen);
                    break;
                case 1:
                    serviceIcon.setBackgroundResource(R.drawable.yizhou);
                    break;
                case 2:
                    serviceIcon.setBackgroundResource(R.drawable.yiyue);
                    break;
                case 3:
                    serviceIcon.setBackgroundResource(R.drawable.yuyue);
                    break;
            }

            tv_servicename.setText(service.getServiceName());
            tv_servicedesc.setText(service.getServiceDesc());
            tv_price.setText(discountPrice);
            tv_buycount.setText(service.getBuyCount() + "人购买");

        }
    }

    /**
     * Takes a View so it can serve as a click handler. It does nothing until the detail reply has
     * arrived. The share text is the job title and office, a newline, then the hospital name. The
     * doctor's name, share URL, photo, doctorId and the literal "5" are passed through unchanged.
     */
    public void onShare(View v) {
        if (doctorServer != null && doctorServer.getDoctor() != null) {
            String content = doctorServer.getDoctor().getJob_title() + " " + doctorServer.getDoctor().getJob_office() + "\n" + doctorServer.getDoctor().getDoctor_hospital_name();

            ShareHelper.getInstance().showShareDialog(this, doctorServer.getDoctor().getDoctor_name() + "医生名片",
                    content, doctorServer.getDoctor().getShareURL(), qqShareListener, doctorServer.getDoctor().getDoctor_photo(), doctorId, "5");

        }
    }

    /**
     * Duty launch: passes the service id and sets both flags, so the page shows the duty service
     * and the service grid.
     */
    public static void startActivityForDuty(Context context, String serviceId, String doctorId) {
        startActivity(context, serviceId, doctorId, true, true);
    }

    /**
     * Launch with no service id that shows the service grid but not the duty buy bar.
     */
    public static void startActFromFindDocOrAskTo(Context context, String doctorId) {
        startActivity(context, null, doctorId, false, true);
    }

    /**
     * Same as the two-argument launch, but records the caller for dealBack.
     */
    public static void startActFromFindDocOrAskTo(Context context, String doctorId, String jumpFrom) {
        startActivity(context, null, doctorId, false, true, jumpFrom);
    }

    /**
     * Same launch, optionally with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void startActFromFindDocOrAskTo(Context context, String doctorId, boolean isClearTop) {
        startActivity(context, null, doctorId, false, true, isClearTop, null);
    }

    /**
     * Launch that shows neither the duty service nor the service grid.
     */
    public static void startActivityFromSelectDoc(Context context, String doctorId) {
        startActivity(context, null, doctorId, false, false);
    }

    /**
     * The shorter overloads all funnel into the seven-argument version with clear-top off.
     */
    private static void startActivity(Context context, String serviceId, String doctorId, boolean isShowDutyClinic, boolean isShowServiceList) {
        startActivity(context, serviceId, doctorId, isShowDutyClinic, isShowServiceList, false, null);
    }

    private static void startActivity(Context context, String serviceId, String doctorId, boolean isShowDutyClinic, boolean isShowServiceList, String jumpFrom) {
        startActivity(context, serviceId, doctorId, isShowDutyClinic, isShowServiceList, false, jumpFrom);
    }

    /**
     * Builds the Intent whose extras initData reads back. serviceId and jumpFrom are put only when
     * non-empty, so initData then reads null for them.
     */
    private static void startActivity(Context context, String serviceId, String doctorId, boolean isShowDutyClinic, boolean isShowServiceList, boolean isClearTop, String jumpFrom) {
        Intent intent = new Intent(context, DocDetailActivityNew.class);
        if (!TextUtils.isEmpty(serviceId)) {
            intent.putExtra("serviceId", serviceId);
        }
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("is_support_buy", isShowDutyClinic);
        intent.putExtra("is_take_service_list", isShowServiceList);
        if (!TextUtils.isEmpty(jumpFrom)) {
            intent.putExtra("jump_from", jumpFrom);
        }
        if (isClearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * When opened from the evaluation screen, it first starts MainActivity with clear-top and the
     * home tab extra. It finishes this activity in every case.
     */
    private void dealBack() {
        if (QuestionEvaluateActivity.class.getSimpleName().equals(jumpFrom)) {
            //说明来自评价界面,返回主界面
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tab_index", "tab_home");
            startActivity(intent);
        }
        finish();
    }

    public void goBack(View v) {
        dealBack();
    }

    /**
     * The back key runs dealBack, and the event is still passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the introduction. It first removes any other queued 0 messages, so only the current
     * toggle takes effect. When collapsed, it expands to the measured line count with the info_c
     * icon; otherwise it returns to 3 lines with info_o. Example: with lines = 5, taps alternate
     * between 5 and 3 lines.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }

            if (issetlines) {
                info_start.setBackgroundResource(R.drawable.info_c);
                issetlines = false;
                doc_introduction.setMaxLines(lines);
            } else {
                info_start.setBackgroundResource(R.drawable.info_o);
                issetlines = true;
                doc_introduction.setLines(3);
            }
        }
    };


}
