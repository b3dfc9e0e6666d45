/*
 * Shows one doctor's detail screen: it loads the profile, comments and encouragement entries from
 * the "personaldoctor/v1/doctor/detail" request, fills the views, and lets the user follow or
 * unfollow the doctor or open the comment, encouragement and send screens. initView must run
 * before initdata and setOnClickListener, because both use the views it looks up. The parsed
 * DoctorServer is held in doctorServer, which the follow button and AttentionTask then read and
 * update. The text measured after layout, kept in maxHight and minHigtht, drives the expand and
 * collapse animation of the specialty text.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.CommentAdapter;
import com.alravo.client.adapter.EncourageAdapter;
import com.alravo.client.anim.HeightAnim;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Comment;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.DoctorServer;
import com.alravo.client.model.EncouragModel;
import com.alravo.client.model.GridModel;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.custom_view.ListViewForScrollView;
import com.alravo.common.utils.SunActivityManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ServerDoctorDetailsActivity extends BaseActivity {

    private boolean issetlines = true;
    private int lines = 0;
    /**
     * The activity itself, assigned in setContentView and passed to every helper, adapter and
     * request.
     */
    private Context context;
    private CommentAdapter commentAdapter;
    private EncourageAdapter encourageAdapter;
    /**
     * 专家头像
     */
    private ImageView expter_imageview_photo;
    /**
     * 展开收起指示图标
     */
    private ImageView info_start;
    /**
     * 专家姓名
     */
    private TextView expter_name;
    /**
     * 专家职称
     */
    private TextView expter_info;
    /**
     * 专家科室
     */
    private TextView job_office;
    /**
     * 擅长领域
     */
    private TextView doc_introduction;
    /**
     * 用户评价数量
     */
    private TextView user_comment_size;
    /**
     * 鼓励墙数量
     */
    private TextView tv_encourage;
    private TextView wz_p_tv;
    /**
     * Height of doc_introduction with no line limit, measured once the detail text is laid out; it
     * stays 0 until that layout listener runs.
     */
    private int maxHight;
    /**
     * Height of doc_introduction capped at 3 lines, measured in a second layout pass after
     * maxHight; it also stays 0 until then.
     */
    private int minHigtht;
    private ListViewForScrollView coomet_listview;
    private ListViewForScrollView encourage_listview;
    private DisplayImageOptions options;
    private String serverid;
    private TextView mTvTitle;
    private TextView mTvSendEncourage;

    private TextView mTvAttention;

    /**
     * Overwritten in initdata by the "doctorId" intent extra, which is null when the extra is
     * absent. It is sent with every request and passed on to the comment, encouragement and send
     * screens.
     */
    private String doctorId = "";
    /**
     * Null until a detail response with the success code arrives; the follow click returns early
     * while it is null, and AttentionTask reads and rewrites its collect flag.
     */
    private DoctorServer doctorServer;

    private LinearLayout mLlDescContent;
    private TextView mTvHospitalName;


    /**
     * True while doc_introduction shows its full text; it is flipped only when a toggle animation
     * ends.
     */
    private boolean isExpends = false;
    /**
     * Set when the arrow rotation starts and cleared when it ends; hightAnimTran ignores taps
     * while it is true.
     */
    private boolean isAniming = false;
    private HeightAnim mhightAnim;

    private LinearLayout mFunContent;

    private ScrollView mScView;

    /**
     * Registers the activity with SunActivityManager; goBack and onBackPressed call finishActivity
     * on the same manager for this activity.
     */
    @Override
    protected void setContentView() {
        context = ServerDoctorDetailsActivity.this;
        setContentView(R.layout.server_docdetail);
        SunActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        expter_name = (TextView) findViewById(R.id.expter_name);
        job_office = (TextView) findViewById(R.id.job_office);
        expter_info = (TextView) findViewById(R.id.expter_info);
        tv_encourage = (TextView) findViewById(R.id.tv_encourage);
        info_start = (ImageView) findViewById(R.id.info_start);
        doc_introduction = (TextView) findViewById(R.id.doc_introduction);
        expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
        user_comment_size = (TextView) findViewById(R.id.user_comment_size);
        coomet_listview = (ListViewForScrollView) findViewById(R.id.coomet_listview);
        encourage_listview = (ListViewForScrollView) findViewById(R.id.encourage_listview);
        wz_p_tv = (TextView) findViewById(R.id.wz_p_tv);
        mLlDescContent = (LinearLayout) findViewById(R.id.ll_desc_content);
        mTvHospitalName = (TextView) findViewById(R.id.tv_encourage_content);
        mScView = (ScrollView) findViewById(R.id.sl_01);

        mFunContent = (LinearLayout) findViewById(R.id.ll_function_content);

        mTvAttention = (TextView) findViewById(R.id.tv_attention);

        mTvSendEncourage = (TextView) findViewById(R.id.tv_send_encourage);


    }

    @Override
    protected void initdata() {
        mTvTitle.setText("医生详情");

        // Both values come from the launching intent; of the two, only doctorId is used by the
        // code below.
        doctorId = getIntent().getStringExtra("doctorId");
        serverid = getIntent().getStringExtra("serverid");
        mFunContent.setVisibility(View.VISIBLE);
        // Without a network only a toast is shown, so the views keep their layout defaults and
        // doctorServer stays null.
        if (NetworkUtil.isNetwork(context)) {
            user_Info();

        } else {
            alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void setOnClickListener() {
        // Tapping the description block toggles the specialty text between three lines and its
        // full height.
        mLlDescContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hightAnimTran();
            }
        });
        wz_p_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        mTvAttention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The follow state lives in doctorServer, so taps before the detail load has
                // succeeded do nothing.
                if (doctorServer == null) {
                    return;
                }
                if (NetworkUtil.isNetwork(context)) {
                    new AttentionTask().execute();
                } else {
                    alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
                }
            }
        });
        mTvSendEncourage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetwork(context)) {
                    // Opens the send screen only when checkLoginOperaion returns true and doctorId
                    // is neither null nor empty.
                    if (UserHelper.getInstance().checkLoginOperaion(context) && !TextUtils.isEmpty(doctorId)) {
                        EncourageSendActivity.startActivity(context, doctorId);
                    }
                } else {
                    alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 展开收起效果处理
     */
    private void hightAnimTran() {
        // Expanding first lifts the line limit and then animates from minHigtht to maxHight.
        // Collapsing animates from maxHight to minHigtht and restores the 3-line limit only when
        // the animation ends. For example, with maxHight 300 and minHigtht 120, a tap while
        // collapsed grows the view from 120 to 300 px. The arrow turns 180 degrees over the same
        // 350 ms, so it points the other way after every toggle.
        if (!isAniming) {
            if (isExpends) {
                mhightAnim = new HeightAnim(doc_introduction, maxHight, minHigtht);
            } else {
                // The limit is lifted before the height grows, so the lines beyond the third are
                // laid out and appear as the view opens.
                doc_introduction.setMaxLines(Integer.MAX_VALUE);
                mhightAnim = new HeightAnim(doc_introduction, minHigtht, maxHight);
            }
            int duration = 350;
            mhightAnim.startAnim(duration);
            /** NineOldAndroids版本设置动画逻辑 */
            ViewPropertyAnimator.animate(info_start).rotationBy(180f).setDuration(duration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    isAniming = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAniming = false;
                    if (isExpends) {
                        // Re-applying 3 lines only after the shrink keeps the full text visible
                        // while the height falls toward minHigtht.
                        doc_introduction.setMaxLines(3);
                    }
                    // isExpends is toggled only here, so a toggle whose end callback never runs
                    // leaves it unchanged.
                    isExpends = !isExpends;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }
            }).start();
        }
    }


    /**
     * Mirrors onBackPressed, so that leaving by the on-screen back control also goes through
     * SunActivityManager.
     */
    public void goBack(View v) {
        SunActivityManager.getAppManager().finishActivity(this);
        finish();
    }

    public void onBackPressed() {
        SunActivityManager.getAppManager().finishActivity(this);
        super.onBackPressed();
    }

    /**
     * 评论页面
     *
     * @param v
     */
    public void goCommnet(View v) {
        // Passes doctorId as it stands, which may be null when the launching intent had no extra.
        startActivity(new Intent(context, CommentActivity.class).putExtra("doctorId", doctorId));

    }

    /**
     * 鼓励墙
     *
     * @param v
     */
    public void goMedicine(View v) {
        startActivity(new Intent(context, EncouragementActivity.class).putExtra("doctorId", doctorId));
    }

    /**
     * 网络请求部分
     */
    public void user_Info() {
        ArrayList<NameValuePair> listParams = new ArrayList<NameValuePair>();
        listParams = NameValuePairUtil.getPublicParams(context);
        // The public parameters from NameValuePairUtil come first, then the doctor id and an empty
        // service id.
        listParams.add(new BasicNameValuePair("doctorId", doctorId));
        listParams.add(new BasicNameValuePair("serviceId", ""));
        // The dialog is closed at the end of the callback, after both the null and the non-null
        // result branches.
        showProgressDialog();
        new JavaAaynctaskUtil(context, "personaldoctor/v1/doctor/detail", listParams, new Callback<String>() {
            @Override
            public void onCallback(String result) {
                if (result != null) {
                    doctorServer = JavaHttpJsonUtile.getQuestDoctorServer(result);// 接口数据解析出对象
                    // The status code is taken from Util.getRun_number() after parsing, not from
                    // doctorServer. Only HttpResponseCode.SUCCESS fills the views; any other code
                    // leaves them as they were.
                    switch (Integer.parseInt(Util.getRun_number())) {
                        case HttpResponseCode.SUCCESS:
                            Doctor doctor = doctorServer.getDoctor();
                            expter_name.setText(doctor.getDoctor_name());
                            job_office.setText(doctor.getJob_office());
                            expter_info.setText(doctor.getJob_title());
                            mTvHospitalName.setText(doctor.getDoctor_hospital_name());
                            // For the label, as in AttentionTask, any value other than "1" means
                            // not followed.
                            mTvAttention.setText("1".equals(doctorServer.getDoctor().getCollect_if()) ? "已关注" : "+关注");
                            // The photo is requested only for a non-empty URL, so the image view
                            // keeps its layout default otherwise.
                            if (!doctor.getDoctor_photo().equals("")) {
                                ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(), expter_imageview_photo, options);
                            }
                            doc_introduction.setText(doctor.getJob_adept());
                            //测量擅长领域展开与收起后的高度

                            doc_introduction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    doc_introduction.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                    // height is ready
                                    maxHight = doc_introduction.getHeight();


                                    doc_introduction.setMaxLines(3);

                                    doc_introduction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                        @Override
                                        public void onGlobalLayout() {
                                            doc_introduction.getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(this);
                                            // height is ready
                                            minHigtht = doc_introduction.getHeight();

                                            ViewGroup.LayoutParams params = doc_introduction.getLayoutParams();
                                            // Fixing a pixel height gives the later height
                                            // animations a concrete starting value instead of
                                            // wrap-content.
                                            params.height = minHigtht;
                                            doc_introduction.setLayoutParams(params);
                                            mScView.scrollTo(0, 0);

                                            isExpends = false;
                                        }
                                    });

                                }


                            });

                            Comment comment = doctorServer.getComment();
                            // The count shows the server's total row count, while the list holds
                            // only the entries returned. With no entries, no adapter is set.
                            user_comment_size.setText("用户评价(" + comment.getTotalRow() + ")");
                            if (comment.getGridModels().size() > 0) {
                                ArrayList<CommentModel> modelList = new ArrayList<CommentModel>();
                                for (GridModel servicemodel : comment.getGridModels()) {
                                    CommentModel testcomm = new CommentModel();
                                    // Maps each returned comment entry (level, time, user name,
                                    // text and tags) onto the model that CommentAdapter displays.
                                    testcomm.setLevel(servicemodel.getEvaluateLavel());
                                    testcomm.setTime(servicemodel.getEvaluatetime());
                                    testcomm.setUsername(servicemodel.getUserName());
                                    testcomm.setComment(servicemodel.getContent());
                                    testcomm.setTags(servicemodel.getTags());
                                    modelList.add(testcomm);
                                }
                                commentAdapter = new CommentAdapter(context, modelList);
                                coomet_listview.setAdapter(commentAdapter);
                                commentAdapter.notifyDataSetChanged();
                            }

                            Comment mind = doctorServer.getMind();
                            // Same pattern as the comments: the label shows the total, and the
                            // list is filled only when entries were returned.
                            tv_encourage.setText("送鼓励墙(" + mind.getTotalRow() + ")");
                            if (mind.getGridModels().size() > 0) {
                                ArrayList<EncouragModel> modelList = new ArrayList<EncouragModel>();
                                for (GridModel servicemodel : mind.getGridModels()) {
                                    EncouragModel testcomm = new EncouragModel();
                                    testcomm.setImg_photo(servicemodel.getUserPhoto());
                                    // The encouragement amount is read from the same
                                    // evaluate-level field that supplies a comment's level.
                                    testcomm.setMoney(servicemodel.getEvaluateLavel());
                                    testcomm.setUser_name(servicemodel.getUserName());
                                    testcomm.setComment(servicemodel.getContent());
                                    modelList.add(testcomm);
                                }
                                encourageAdapter = new EncourageAdapter(context, modelList);
                                encourage_listview.setAdapter(encourageAdapter);
                                encourageAdapter.notifyDataSetChanged();


                            }

                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
                closeDialog();
            }
        });
    }

    /**
     * Toggles the follow state for doctorId, using the collect flag that the detail request stored
     * in doctorServer. isAttention records the state being requested. The label and the flag are
     * updated only when NetworkUtil.isNetSuccess accepts the response, so each confirmed tap flips
     * between "1" and "0" and the next tap sends the opposite request.
     */
    class AttentionTask extends AsyncTask<String, Void, String> {
        private boolean isAttention = false;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays the empty string only if neither branch runs; otherwise it holds whatever
            // collectDoc or uncollectDoc returns, including null.
            String result = "";
            //判断关注状态
            if (!"1".equals(doctorServer.getDoctor().getCollect_if())) {
                //未关注，进行关注操作
                isAttention = true;
                result = JavaHttpPostDate.collectDoc(context, doctorId);
            } else {
                //已关注，进行取消关注操作
                isAttention = false;
                result = JavaHttpPostDate.uncollectDoc(context, doctorId);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            closeDialog();
            // A null result is reported as a network error, and the follow state is left
            // unchanged.
            if (result == null) {
                alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
            } else {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (NetworkUtil.isNetSuccess(context, resultObj)) {
                        mTvAttention.setText(isAttention ? "已关注" : "+关注");
                        // Storing the new flag locally keeps the next tap consistent with the
                        // label, without reloading the details.
                        doctorServer.getDoctor().setCollect_if(isAttention ? "1" : "0");
                    } else {
                        // When the response is not accepted and the run_number in "query" is "11",
                        // UserUtil.userPastDue is called; other failure codes leave everything
                        // unchanged.
                        if ("11".equals(resultObj.optJSONObject("query").optString("run_number"))) {
                            UserUtil.userPastDue(context);
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged, so the label and the flag
                    // keep their previous values.
                    e.printStackTrace();
                }
            }
        }
    }

}
