/*
 * Shows one doctor's profile screen. It fetches the doctor detail for the intent's doctorId, then
 * fills the header, the follow button, an expandable introduction, the first user review with its
 * tag chips, and the first encouragement entry. The detail request runs through JavaAaynctaskUtil,
 * and its callback parses the reply into a DoctorServer and writes the views only on a success
 * code. The introduction's collapsed or expanded state lives in issetlines and lines, which a
 * one-shot layout listener and the handler share. Following uses the url field and qcollectIf: the
 * click listener sets them before the collect task reads them.
 */
package com.alravo.client.activity.question;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.asynctask.UserPotoImageHttpTask;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Comment;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.DoctorServer;
import com.alravo.client.model.GridModel;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewDoctorDetailsActivity extends BaseActivity
{
    // 头部布局
    private TextView expter_name, job_office, expter_info, hospital_name,
            expert_textview_fans, expter_textview_jieda, rbReputation, doc_introduction;
    private Context context;
    private ImageView expter_imageview_photo, encourage_photo, info_start;
    private RelativeLayout rl_main_title;    // 头部大布局
    private ScrollView sl_01;
    private DoctorServer doctorServer;  // 医生服务对象
    private Doctor doctor;
    private String share_url;
    private String title;
    private String content;
    private String photo;
    private LinearLayout lin_left;
    private SimpleViewPagerIndicator lin_indicator;
    private AlertDialog mDialog;
    private TextView img_shoucang, comment_start,
            content_info, comment_userName, tv_time, price_tv, tv_encourage_name, tv_encourage_content;
    /**
     * True while the doctor is followed. It picks the add or cancel endpoint, and it is flipped
     * only after a successful collect reply.
     */
    private boolean qcollectIf;
    /**
     * True while the introduction is collapsed to two lines. The handler reads it and inverts it
     * on each toggle.
     */
    private boolean issetlines = true;

    @Override
    protected void setContentView() {
        // context is assigned here, so this must run before initdata, user_Info and the click
        // handlers, which all use it.
        context = NewDoctorDetailsActivity.this;
        setContentView(R.layout.activity_docdetail);
    }

    private LinearLayout ll_02;
    private TextView user_comment_size, tv_price, tv_servicedesc, tv_servicename,
            tv_buycount, tv_encourage, wz_p_tv, doctor_question_gold;
    private LinearLayout childGroupLayout;

    @Override
    protected void initView() {
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        expter_name = (TextView) findViewById(R.id.expter_name);
        job_office = (TextView) findViewById(R.id.job_office);
        expter_info = (TextView) findViewById(R.id.expter_info);
        hospital_name = (TextView) findViewById(R.id.hospital_name);
        expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
        expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
        rbReputation = (TextView) findViewById(R.id.rbReputation);
        info_start = (ImageView) findViewById(R.id.info_start);
        img_shoucang = (TextView) findViewById(R.id.img_shoucang);
        doc_introduction = (TextView) findViewById(R.id.doc_introduction);
        expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
        encourage_photo = (ImageView) findViewById(R.id.encourage_photo);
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
    }

    @Override
    protected void initdata() {
        // getStringExtra gives null when the extra is absent, and that value is sent as the
        // doctorId parameter.
        doctorId = getIntent().getStringExtra("doctorId");
        // Without a network nothing is requested, so every view keeps its layout defaults.
        if (NetworkUtil.isNetwork(context)) {
            user_Info();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    private String doctor_id = "";
    private String keyword = "";
    /**
     * The introduction's full line count, measured once after its first layout. The handler uses
     * it as the expanded maximum.
     */
    private int lines = 0;
    private String serviceId = "";
    private String doctorId = "";
    /**
     * Zero means the row width has not been computed yet. getReleaseRowLayoutWidth fills it on
     * first use and reuses it afterwards.
     */
    private int avaiableSpaceWidth = 0;


    @Override
    protected void setOnClickListener() {
        doc_introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message carries no data. Any message makes the handler flip the introduction
                // between expanded and collapsed.
                handler.sendMessage(new Message());
            }
        });
        //收藏
        img_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The endpoint goes into the shared url field because the collect task reads it in
                // doInBackground, not through execute arguments.
                if (qcollectIf) {
                    url = "community/v1/collect/cancel";
                    new collect().execute();
                } else {
                    url = "community/v1/collect/add";
                    new collect().execute();
                }
            }
        });
    }

    // 展开/收起医生简介
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (issetlines) {
                info_start.setBackgroundResource(R.drawable.info_c);
                issetlines = false;
                // Expanding sets the limit to the measured line count, so the whole text shows.
                // Collapsing goes back to exactly two lines.
                doc_introduction.setMaxLines(lines);
            } else {
                info_start.setBackgroundResource(R.drawable.info_o);
                issetlines = true;
                doc_introduction.setLines(2);
            }
        }
    };

    // 返回按钮
    public void goBack(View v) {
        this.finish();
    }

    public void user_Info() {
        // 参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The fresh list is discarded and the shared public parameters take its place. doctorId
        // and serviceId are then appended to them.
        params = NameValuePairUtil.getPublicParams(context);    //  添加公有参数
        params.add(new BasicNameValuePair("doctorId", doctorId));
        params.add(new BasicNameValuePair("serviceId", ""));
        // The matching closeDialog runs at the end of the callback on every path, including a null
        // reply and unhandled codes.
        showProgressDialog();
        new JavaAaynctaskUtil(context, "doctor/v1/detail", params, new Callback<String>() {
            @Override
            public void onCallback(String html) {
                if (html != null) {
                    //回调数据进行数据解析并赋值控件等
                    doctorServer = JavaHttpJsonUtile.getQuestDoctorServer(html);
                    // The response code comes from Util after parsing, not from doctorServer. Only
                    // SUCCESS fills the views; any other code falls through to closing the dialog
                    // without a message.
                    switch (Integer.parseInt(Util.getRun_number())) {
                        case HttpResponseCode.SUCCESS:  // 查找成功 进行数据处理
                            doctor = doctorServer.getDoctor();
                            expter_name.setText(doctor.getDoctor_name());
                            hospital_name.setText(doctor.getDoctor_hospital_name());
                            job_office.setText(doctor.getJob_office());
                            expter_info.setText(doctor.getJob_title());
                            // 解答数量
                            expter_textview_jieda.setText(doctor.getStar());
                            // 粉丝数
                            expert_textview_fans.setText(doctor.getCollect());
                            // 声望度
                            rbReputation.setText(doctor.getServiceNum());
                            // 设置分享链接
                            share_url = doctor.getShareURL();
                            title = doctor.getDoctor_name() + " " + doctor.getJob_title() + " " + doctor.getJob_office();
                            content = doctor.getJob_adept();
                            photo = doctor.getDoctor_photo();
                            {
                                // An empty photo URL skips loading, so the default image stays.
                                // The URL goes into the view's tag because the task is handed only
                                // the view.
                                if (!photo.equals("")) {
                                    expter_imageview_photo.setTag(photo);
                                    UserPotoImageHttpTask userPotoImageHttpTask = new UserPotoImageHttpTask(context);
                                    userPotoImageHttpTask.execute(expter_imageview_photo);
                                }
                            }
                            // 关注
                            if (doctor.getCollect_if().equals("1")) {
                                qcollectIf = true;
                                img_shoucang.setText("已关注");
                                img_shoucang.setBackgroundResource(R.drawable.clinic_radiobutton);
                            } else {
                                qcollectIf = false;
                                img_shoucang.setText("+关注");
                                img_shoucang.setBackgroundResource(R.drawable.bt_bg_green_white);
                            }
                            doc_introduction.setText(doctor.getJob_adept());

                            // getLineCount is only valid after layout, so the count is taken in a
                            // global layout listener. The listener removes itself, so it runs
                            // once.
                            ViewTreeObserver topviewobserver = doc_introduction.getViewTreeObserver();
                            topviewobserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    doc_introduction.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    lines = doc_introduction.getLineCount();
                                    // Two lines or fewer need no toggle, so the arrow stays in its
                                    // layout state and the text is left unclamped.
                                    if (lines > 2) {
                                        info_start.setVisibility(View.VISIBLE);
                                        doc_introduction.setLines(2);
                                    }
                                }
                            });
                            // 评论
                            Comment comment = doctorServer.getComment();
                            user_comment_size.setText("用户评价(" + comment.getTotalRow() + ")");
                            // Only the first review is shown, and an empty list leaves the review
                            // views untouched. The header still shows the total row count.
                            if (comment.getGridModels().size() > 0) {
                                GridModel gridModel = comment.getGridModels().get(0);
                                comment_start.setText(gridModel.getEvaluateLavel());
                                comment_userName.setText(gridModel.getUserName());
                                content_info.setText(gridModel.getContent());
                                tv_time.setText(TimeUtil.getStringtoDatehh(gridModel.getEvaluatetime()).toString());
                                // Tag chips are wrapped into rows. Each chip goes into the current
                                // row if the row's remaining width is at least the chip's measured
                                // width; otherwise a new row is started.
                                List<View> tagviewlist = new ArrayList<>();
                                for (Tags tags : gridModel.getTags()) {
                                    tagviewlist.add(getChildItemView(tags));
                                }
                                LinearLayout itemRowLayout = getRowLinearLayout(childGroupLayout);
                                for (int i = 0; i < tagviewlist.size(); i++) {
                                    View childView = tagviewlist.get(i);
                                    // Example: with 1000px available and chips measuring 310px
                                    // each, the first three fit (1000, 690 and 380 remaining), and
                                    // the fourth sees 70 < 310 and opens a new row.
                                    if (getReleaseRowLayoutWidth(itemRowLayout) >= getViewMeasureWidth(childView)) {
                                        itemRowLayout.addView(childView);
                                    } else {
                                        // A chip wider than a whole row still gets added to a
                                        // fresh row. The next chip then sees a negative remaining
                                        // width and starts another row.
                                        itemRowLayout = getRowLinearLayout(childGroupLayout);
                                        itemRowLayout.addView(childView);
                                    }
                                }
                            }
                            //送鼓励
                            Comment mind = new Comment();
                            // The freshly built Comment is replaced by the server's encouragement
                            // list. As with reviews, only its first entry is shown.
                            mind = doctorServer.getMind();
                            tv_encourage.setText("送鼓励墙(" + mind.getTotalRow() + ")");
                            if (mind.getGridModels().size() > 0) {
                                GridModel gridModel = mind.getGridModels().get(0);
                                tv_encourage_name.setText(gridModel.getUserName());
                                price_tv.setText(gridModel.getEvaluateLavel());
                                tv_encourage_content.setText(gridModel.getContent());
                                // Empty photo URLs are skipped. Otherwise ImageLoader loads the
                                // photo with the options field.
                                if (!gridModel.getUserPhoto().equals("")) {
                                    ImageLoader.getInstance().displayImage(gridModel.getUserPhoto(), encourage_photo, options);
                                }
                            }
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
                // 关闭提示框关闭
                closeDialog();
            }
        });
    }

    private DisplayImageOptions options;

    /**
     * Each call appends a new full-width, wrap-content horizontal row to the group layout and
     * returns it, so rows stack in creation order.
     */
    private LinearLayout getRowLinearLayout(LinearLayout groupLayout) {
        LinearLayout itemRowLayout = new LinearLayout(context);
        itemRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        groupLayout.addView(itemRowLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return itemRowLayout;
    }

    private String url = "";

    /**
     * Inflates one tag chip with the tag text. The same text is stored as the view's tag.
     */
    private View getChildItemView(Tags tags) {
        View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
        TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
        title_text.setText(tags.getTagContent());
        childItemView.setTag(title_text.getText().toString());
        return childItemView;
    }

    /**
     * Remaining width of a row: the cached available width minus the padded measured width of each
     * child already in it. It goes negative when the children overflow.
     */
    private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout) {
        if (avaiableSpaceWidth == 0) {
            avaiableSpaceWidth = getAvaiableSpaceWidth(childGroupLayout);
        }
        int totalSize = avaiableSpaceWidth;
        if (itemRowLayout.getChildCount() > 0) {
            for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
                int childViewWidth = getViewMeasureWidth(itemRowLayout.getChildAt(i));
                totalSize -= childViewWidth;
            }
        }
        return totalSize;
    }

    /**
     * Screen width minus twice the view's horizontal padding. Example: 1080px with 20px left and
     * right gives 1080 - 80 = 1000.
     */
    private int getAvaiableSpaceWidth(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int avaiableSpaceWidth = screenWidth - (view.getPaddingLeft() + view.getPaddingRight()) * 2;
        return avaiableSpaceWidth;
    }

    /**
     * Measures with UNSPECIFIED specs, so the width is the view's natural content width. The added
     * 10px acts as spacing between chips.
     */
    private int getViewMeasureWidth(View view) {
        int width = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        width = view.getMeasuredWidth();
        return width + 10;
    }

    /**
     * Toggles following for doctorId against the endpoint in url. A progress dialog is shown
     * before the request and closed when the result arrives.
     */
    public class collect extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The literal "2" is sent with every follow request, for add and cancel alike.
            return JavaHttpPostDate.collect(context, doctorId, "2", url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeDialog();
            // A null result only closes the dialog. The follow state and button stay as they were.
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                // run_number 为 1 表示成功
                switch (Integer.valueOf(run_number)) {
                    case HttpResponseCode.SUCCESS:  // 成功
                        // On success the local state is inverted rather than re-read from the
                        // server, so the button mirrors the action just taken.
                        if (qcollectIf) {
                            qcollectIf = false;
                            img_shoucang.setText("+关注");
                            img_shoucang.setBackgroundResource(R.drawable.bt_bg_green_white);
                        } else {
                            qcollectIf = true;
                            img_shoucang.setText("已关注");
                            img_shoucang.setBackgroundResource(R.drawable.clinic_radiobutton);
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        // A login-expired code is handed to UserUtil.userPastDue, and the follow
                        // state is left unchanged.
                        UserUtil.userPastDue(context);
                        break;
                    default:  //失败
                        // Any other code shows the server message held by Util as a short toast.
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
}
