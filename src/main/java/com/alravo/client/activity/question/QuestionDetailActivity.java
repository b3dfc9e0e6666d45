/*
 * Shows one consultation thread between the user and a doctor and lets the user add text, voice or
 * image messages to it. The questionInfo task loads pages of messages. Three fields steer paging:
 * timestamp, operType and isLoadMore. The task's onPostExecute fills questionDetailList, which the
 * adapter displays, and it redraws the doctor header and the bottom action bar. submit() posts
 * whatever datatype and filePath currently hold and then loads the newer messages. A ten-second
 * countdown in runnable auto-confirms the first suggested department through set_question_update
 * unless the user picks one first. showDepartment reads departmentsList, so getData must run
 * before initView.
 */
package com.alravo.client.activity.question;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.adapter.QuestionDetailsAdapter;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailEntity;
import com.alravo.client.model.QuestionDetailEntity.DetailEntity;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.model.QuestionEntity;
import com.alravo.client.model.Tags;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UmPushHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.AudioUtil;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.CustomProgressDialog;
import com.alravo.client.view.pullableview.example.PullToRefreshLayout;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;
import com.wechat_recorder.view.AudioRecorderButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Screen state lives entirely in fields shared by the listeners, the AsyncTasks and the two
 * Handlers. All of these run on the main thread, except the doInBackground bodies.
 */
public class QuestionDetailActivity extends SunShareActivity {
    private ImageView imv_right;
    /**
     * True while voice mode is shown, meaning btnRecord is visible and editContent is hidden. Only
     * the yuyin_1 click handler toggles it.
     */
    private boolean flag = false;
    private LinearLayout mLlMore;
    private LinearLayout ll_doc, ll_good;

    private TextView mTvMore;
    /*
     * 默认为0，执行了录音后为大于0
     */
    private int mTime = 0;
    private boolean isClick = true;
    /*
     * 这条语音消息的路径
     */
    private String filename = "";
    /**
     * Path of the image or voice file that the next submit() attaches, but only when
     * FileUtils.getFilePath accepts it. It is reset to empty before each new pick and after every
     * successful send.
     */
    private String filePath = "";

    private LinearLayout itemRowLayout;
    private boolean dcollectIf;

    /**
     * Size in whole megabytes of the resized gallery image, found by integer division. For
     * example, 3,500,000 bytes / 1024 / 1024 gives 3, which is above 2, so Sava compresses the
     * file before it is sent. The value is also handed to ImageUtils.saveImg.
     */
    private int pic_m = 0;

    private boolean qcollectIf;
    private List<Tags> departmentsList;
    private TextView nike_name, hospital_name, user_role_type, postion;
    private TextView medicaldeptname_01, medicaldeptname_02, yu;
    private CustomProgressDialog mRecorderPd;
    private DisplayImageOptions options;
    private ArrayList<Question> list = new ArrayList<Question>();
    private RatingBar rbReputation;
    private ImageView user_photo;
    private ListView browse_list;
    public TextView mTvTitle;
    private TextView tvSendEncourage, tvGoOnAsk, yuyin_1, tuku, xiangji;
    private View mFooterView;
    private View layoutChat, viewEvaluate;
    private EditText editContent;
    private boolean isLoadMore = false;
    /**
     * Overwritten from Util.getCount() after every successful parse in questionInfo.onPostExecute.
     */
    private int count = 0;  // 每一页的条数
    private int avaiableSpaceWidth = 0;  // 一行可以填充文字的宽度

    // 选医生时需要的档案ID
    private String ehrId;
    // 排除之前的医生
    private String excludeDoctorId;
    //医生ID
    private String docId;
    // 问题描述
    private String quesText;
    // 问题ID
    private String question_id;
    // 用以识别分页请求类型
    private String timestamp = "";
    // 标识请求类别（上拉or下拉）的标志
    private String operType = "1";    // 1~上拉分页请求；2~下拉分页请求
    /**
     * Replaced by the layout passed into each refresh callback. After every load, onPostExecute
     * ends either the refresh or the load-more animation on it, chosen by isLoadMore.
     */
    private PullToRefreshLayout ptrl;

    // 用来存放listview数据
    private List<DetailEntity> questionDetailList;
    /**
     * Question object from the most recent load. dealBack returns it to the caller when
     * isBackDirect is set, and it stays null until a load has succeeded.
     */
    private QuestionEntity mQuestionEntity;
    private QuestionDetailsAdapter questionDetailsAdapter;
    private QuestionDetailsList questionDetailsList;
    private List<View> viewList;
    /**
     * Banner shown only while the server sends a non-empty floatTips.
     */
    private RelativeLayout rl_question_notify;
    private TextView tv_floattips;
    /**
     * List footer holding boxTips. It stays GONE unless the latest response carries a non-empty
     * boxTips.
     */
    private View mFiootView;
    private TextView tv_boxtips;
    /**
     * Row shown once limitTips arrives. Tapping clockView or remainsTimeTV swaps which of the two
     * is visible.
     */
    private View layoutRemainsTime;
    private TextView remainsTimeTV;
    private View clockView;
    /**
     * submit() reads this field, so every caller sets it just before calling submit(). The value
     * "3" also adds a duration parameter.
     */
    private String datatype = "1"; //1~文本String，2~照片Picture,3~语音Voice
    private AudioRecorderButton btnRecord;
    /**
     * Recording length in whole seconds, rounded from the recorder's float. For example, 4.6
     * becomes 5.
     */
    private int recorderDuration;//语音时长

    /**
     * Every overload funnels into the six-argument version, filling in defaults: no departments,
     * no direct back, same task, and owner rather than reading mode.
     */
    public static void startActivity(Context context, String quesdId) {
        startActivity(context, quesdId, null, false, false);
    }

    public static void startActivity(Context context, String quesdId, boolean isBackDirect) {
        startActivity(context, quesdId, null, isBackDirect, false);
    }
    /**
     * Reading mode makes getData request the newest data first, with timestamp "0" and operType
     * "2". onPostExecute later recomputes isReadingType from the question's owner.
     */
    public static void startActivityForReading(Context context, String quesdId, boolean isBackDirect) {
        startActivity(context, quesdId, null, isBackDirect, false, true);
    }

    public static void startActivity(Context context, String quesdId, boolean isBackDirect, boolean isNewTask) {
        startActivity(context, quesdId, null, isBackDirect, isNewTask);
    }

    public static void startActivity(Context context, String quesdId, ArrayList<Tags> departmentList) {
        startActivity(context, quesdId, departmentList, false, false);
    }

    public static void startActivity(Context context, String question_id, ArrayList<Tags> departmentList, boolean isBackDirect, boolean isNewTask) {
        startActivity(context, question_id, departmentList, isBackDirect, isNewTask, false);
    }

    /**
     * The extra keys written here are the ones getData reads back. FLAG_ACTIVITY_NEW_TASK is
     * needed whenever the caller's context is not an Activity. departmentList may be null, in
     * which case the department bar stays hidden.
     */
    public static void startActivity(Context context, String question_id, ArrayList<Tags> departmentList, boolean isBackDirect, boolean isNewTask, boolean isReadingType) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("question_id", question_id);
        intent.putExtra("departments_list", departmentList);
        intent.putExtra("IS_BACK_DIRECT", isBackDirect);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("READING_TYPE", isReadingType);
        context.startActivity(intent);
    }

    /**
     * Registers with SunActivityManager and finishes the doctor-select, free-question-add and
     * buy-service screens. As a result, leaving this screen does not land back on any of them.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        setContentView(R.layout.activity_que_detail);
        SunActivityManager.getAppManager().addActivity(this);
        //Activity退出
        SunActivityManager.getAppManager().finishActivity(DocSelectActivity.class);
        SunActivityManager.getAppManager().finishActivity(FreeQuestionAddActivity.class);
        SunActivityManager.getAppManager().finishActivity(BuyServiceActivity.class);
    }

    /**
     * Clicks are handled by the per-view listeners set in setOnClickListener and by
     * mOnClickListener, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * A null argument makes getData read the launch intent instead of a new one.
     */
    @Override
    public void initData() {
        getData(null);
    }

    @Override
    public void initView() {
        // Doctor avatars show the docno drawable while loading, are cached in memory and on disk,
        // are scaled exactly, and appear with a zero-length fade.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docno).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build();
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("咨询详情");
        viewEvaluate = findViewById(R.id.title_right_tv_lin);
        tv_right = (TextView) findViewById(R.id.title_right_tv);
        tv_right.setText("评价");
        tvReported = (TextView) findViewById(R.id.tv_reported);
        btnRecord = (AudioRecorderButton) findViewById(R.id.btnRecord);
        editContent = (EditText) findViewById(R.id.editContent);
        xiangji = (TextView) findViewById(R.id.question_more_xiangji);
        tuku = (TextView) findViewById(R.id.question_more_tuku);
        tvGoToEvaluate = (TextView) findViewById(R.id.tv_go_to_evaluate);
        tvSendEncourage = (TextView) findViewById(R.id.tv_send_encourage_quick);
        tvGoOnAsk = (TextView) findViewById(R.id.tv_go_on_ask);
        viewQuesFinished = findViewById(R.id.layout_ques_finished);
        layoutChat = findViewById(R.id.layout_chat);
        sendOrAskLayout = findViewById(R.id.layout_send_or_ask);
        yuyin_1 = (TextView) findViewById(R.id.yuyin_1);
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        // MyListener turns pull-down into a request for older messages and pull-up into a request
        // for newer ones.
        ptrl.setOnRefreshListener(new MyListener());
        browse_list = (ListView) findViewById(R.id.browse_list);
        browse_list.setDivider(null);
        mRecorderPd = CustomProgressDialog.createDialog(this);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.qutstiondetailsfooterview, null);
        rbReputation = (RatingBar) mFooterView.findViewById(R.id.rbReputation);
        ll_good = (LinearLayout) mFooterView.findViewById(R.id.ll_good);
        yu = (TextView) mFooterView.findViewById(R.id.yu);

        user_photo = (ImageView) findViewById(R.id.user_photo);
        nike_name = ((TextView) findViewById(R.id.nike_name));
        hospital_name = ((TextView) findViewById(R.id.hospital_name));
        user_role_type = ((TextView) findViewById(R.id.user_role_type));
        postion = ((TextView) findViewById(R.id.postion));
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mLlMore = (LinearLayout) findViewById(R.id.ll_more);


        tv_submint_01 = (TextView) findViewById(R.id.tv_submint_01);
        tv_submint_02 = (TextView) findViewById(R.id.tv_submint_02);

        medicaldeptname_01 = (TextView) findViewById(R.id.medicaldeptname_01);
        medicaldeptname_02 = (TextView) findViewById(R.id.medicaldeptname_02);

        layoutDepartConfirm = (LinearLayout) findViewById(R.id.layout_depart_confirm);
        ll_doc = (LinearLayout) findViewById(R.id.ll_doc);
        ll_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocDetailActivityNew.startActFromFindDocOrAskTo(QuestionDetailActivity.this, docId);
            }
        });
        rl_question_notify = (RelativeLayout) findViewById(R.id.rl_question_notify);
        tv_yhq = (TextView) findViewById(R.id.tv_yhq);
        tv_medicaldept = (TextView) findViewById(R.id.tv_medicaldept);
        tv_floattips = (TextView) findViewById(R.id.tv_floattips);
        // This footer is added before the adapter is attached in questionInfo.onPostExecute, and
        // it stays hidden until boxTips arrive.
        mFiootView = LayoutInflater.from(this).inflate(R.layout.questionfloo, null);

        browse_list.addFooterView(mFiootView);
        tv_boxtips = (TextView) mFiootView.findViewById(R.id.tv_boxtips);
        mFiootView.setVisibility(View.GONE);

        layoutRemainsTime = findViewById(R.id.layout_remains_time);
        clockView = findViewById(R.id.clock_imgv);
        remainsTimeTV = (TextView) findViewById(R.id.tv_remains_time);
        shareImgv = (ImageView) findViewById(R.id.title_right_img);
        // Must come after every findViewById above, because the listeners and showDepartment touch
        // those views.
        setOnClickListener();
        showDepartment();
        UmPushHelper.getInstance().showPopMsgAuto(this); // 弹框
    }

    /**
     * Expects at least two departments, since it reads indices 0 and 1. It preselects the first
     * one as deptId, and that is the value the countdown auto-confirms.
     */
    private void showDepartment() {
        if (departmentsList != null && departmentsList.size() > 0) {
            layoutDepartConfirm.setVisibility(View.VISIBLE);
            medicaldeptname_01.setText(departmentsList.get(0).getTagContent());
            medicaldeptname_02.setText(departmentsList.get(1).getTagContent());
            deptId = departmentsList.get(0).getId();
        }
    }

    /**
     * The first page uses whatever getData left in timestamp and operType: "" and "1" by default,
     * or "0" and "2" in reading mode.
     */
    @Override
    public void initRequest() {
        new questionInfo().execute();
    }

    private void setOnClickListener() {
        // The clock icon and the remaining-time text replace each other on tap.
        clockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockView.setVisibility(View.GONE);
                remainsTimeTV.setVisibility(View.VISIBLE);
            }
        });
        remainsTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remainsTimeTV.setVisibility(View.GONE);
                clockView.setVisibility(View.VISIBLE);
            }
        });
        // 选医生
        findViewById(R.id.tv_select_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDoctor();
            }
        });
        // 发送鼓励
        findViewById(R.id.tv_send_encourage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEncourage();
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });

        // Closes the keyboard on any touch on the list. Returning false lets scrolling and item
        // clicks carry on as usual.
        browse_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Util.closeKeyboard(mContext, v);
                return false;
            }
        });

        // 录音完成后发送语音
        btnRecord.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float time, String filepath) {
                datatype = "3";
                recorderDuration = Math.round(time);
                filePath = filepath;
                submit();
            }
        });

        // 上传图片
        xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.closeKeyboard(mContext, v);
                filePath = "";
                filename = "";
                String SDState = Environment.getExternalStorageState();
                if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                    String imgpath = System.currentTimeMillis() + ".jpg";
                    filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.show(mContext, "请确认已将插入SD卡");
                }
            }
        });

        // 选择照片
        tuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.closeKeyboard(mContext, v);
                filePath = "";
                filename = "";
                ImageUtils.toGallery(mContext);
            }
        });

        // 录音切换界面
        yuyin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    Util.closeKeyboard(mContext, v);
                    editContent.setVisibility(View.VISIBLE);
                    btnRecord.setVisibility(View.GONE);
                    flag = false;
                    yuyin_1.setBackgroundResource(R.drawable.question_yuyin);
                } else {
                    Util.closeKeyboard(mContext, v);
                    flag = true;
                    yuyin_1.setBackgroundResource(R.drawable.jianpan_1);
                    editContent.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.VISIBLE);
                }
                mLlMore.setVisibility(View.GONE);
            }
        });
        editContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlMore.setVisibility(View.GONE);
            }
        });
        editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlMore.setVisibility(View.GONE);
                }
            }
        });

        // 更多 包含拍照、图库功能
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlMore.getVisibility() == View.VISIBLE) {
                    mLlMore.setVisibility(View.GONE);
                } else {
                    Util.closeKeyboard(mContext, v);
                    mLlMore.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picks the first department and sends it immediately. set_question_update then sets
        // issubmint, which stops the countdown from submitting again.
        tv_submint_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptId = departmentsList.get(0).getId();
                set_question_update();
            }
        });
        // Same as the first button but for index 1, so departmentsList must hold at least two
        // entries.
        tv_submint_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptId = departmentsList.get(1).getId();
                set_question_update();
            }
        });

        // Sends on the IME search action or on the Enter key. Whitespace-only input shows a prompt
        // instead. Returning false leaves the event to the default handling.
        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!editContent.getText().toString().trim().equals("")) {
                        Util.closeKeyboard(mContext, editContent);
                        datatype = "1";
                        submit();
                    } else {
                        ToastUtil.show(mContext, "请输入内容");
                    }
                }
                return false;
            }
        });
        tvSendEncourage.setOnClickListener(mOnClickListener);
        tvGoOnAsk.setOnClickListener(mOnClickListener);
        tvGoToEvaluate.setOnClickListener(mOnClickListener);
    }

    /**
     * Shared dispatcher for the quick encourage, continue-asking and evaluate buttons. The two ask
     * ids both open the doctor's page for docId.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_go_to_evaluate:
                    goToQuesEvaluat();
                    break;
                case R.id.tv_send_encourage_quick:
                    sendEncourage();
                    break;
                case R.id.tv_go_on_ask:
                case R.id.tv_ask_to_him:
                    DocDetailActivityNew.startActFromFindDocOrAskTo(QuestionDetailActivity.this, docId);
                    break;
            }
        }
    };

    /**
     * Public View-taking entry point that does exactly what the share button does.
     */
    public void goSearch(View v) {
        share(v);
    }

    /**
     * Sharing needs at least one message in the last loaded page (hasChatDialog) and a known
     * doctor name. With messages but no name, nothing happens. With no messages, a wait hint is
     * shown. shareUrl comes from the last non-empty page.
     */
    private void share(View v) {
        Util.closeKeyboard(mContext, v);
        if (hasChatDialog) {
            if (!TextUtils.isEmpty(docName)) {
                //分享
                ShareHelper.getInstance().showShareDialog(this, "咨询详情", "我在阳光健康APP上咨询了" + docName + "医生,回答真不错,分享给你。", shareUrl, null, docPhoto, docId, "7");
            }
        } else {
            ToastUtil.show(this, R.string.wait_doctor_mention);
        }
    }

    /**
     * Reuses this instance for another question. The list is emptied and the view refreshed first,
     * then the new extras are read and paging is reset to a first-page append. Only the launch
     * path of getData reads READING_TYPE, so isReadingType keeps its old value until the load
     * recomputes it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (questionDetailList != null) {
            questionDetailList.clear();
            questionDetailsAdapter.notifyDataSetChanged();
        }
        getData(intent);
        timestamp = "";
        operType = "1";
        isLoadMore = true;
        new questionInfo().execute();
        showDepartment();
        UmPushHelper.getInstance().showPopMsgAuto(this); // 打开详情新的动作：弹框
    }

    /**
     * Stops any voice playback and cancels the pending department countdown. Without this,
     * runnable could still call set_question_update after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (questionDetailsAdapter != null) {
            questionDetailsAdapter.stopPlaying();
        }
        mHandler.removeCallbacks(runnable);

    }

    /**
     * Chooses in dealBack between returning a result to the caller and jumping to MainActivity.
     */
    private boolean isBackDirect;
    private boolean isReadingType;
    /**
     * Reflects only the most recent response: true when that page carried at least one message.
     */
    private boolean hasChatDialog; // 是否已有对话记录
    private String docName;  // 分享时使用
    private String docPhoto; // 分享时使用
    private String shareUrl;  // 分享时使用

    /**
     * The back key is consumed and always routed through dealBack, so the system default back
     * never runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code 1 is the camera photo, 10 is the evaluation screen and 11 is a picked image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked. The photo is processed whenever FileUtils.getFilePath
            // accepts the path chosen before the camera opened.
            case 1:
                if (FileUtils.getFilePath(filePath)) {
                    new SavaImagAsync().execute();
                }
                break;
            // After an evaluation reports 10, the list is emptied and paging reset, then
            // everything is reloaded. The adapter is kept, so the reload refills the same list
            // object.
            case 10:
                if (resultCode == 10) {
                    browse_list.removeFooterView(mFooterView);
                    operType = "1";
                    timestamp = "";
                    isLoadMore = true;
                    if (questionDetailList != null) {
                        questionDetailList.clear();
                    }
                    new questionInfo().execute();
                }
                break;
            // Decodes the picked image and writes a resized copy to a new timestamped path, then
            // measures it in whole megabytes. For example, 2.9 MB gives 2 and is sent directly,
            // while 3.1 MB gives 3 and goes through Sava first. The bitmap is recycled only after
            // submit() has started, which is fine because submit() reads filePath alone. Any
            // failure shows a toast and sends nothing.
            case 11:// 获取图片并保存到本地
                if (data != null) {
                    if (data.getData() != null) {
                        if (data != null) {
                            ContentResolver resolver = getContentResolver();
                            Uri originalUri = data.getData(); // 获得图片的uri
                            // Any exception while decoding or saving the picked image is printed
                            // and shown to the user, and nothing is sent.
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                                String imgpath = System.currentTimeMillis() + ".jpg";
                                filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                                ImageUtils.setMinSize(mContext, bitmap, 100, filePath);
                                pic_m = FileUtils.getFileSize(filePath) / 1024 / 1024;
                                if (pic_m > 2) {
                                    new Sava().execute();
                                } else {
                                    datatype = "2";
                                    submit();
                                }
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext, "图片处理失败");
                            }

                        }
                    }
                }
                break;
        }
    }

    /* 读取启动参数 */
    private void getData(Intent intent) {
        if (intent != null) {
            question_id = intent.getStringExtra("question_id");
            isBackDirect = intent.getBooleanExtra("IS_BACK_DIRECT", false);
            departmentsList = (List<Tags>) intent.getSerializableExtra("departments_list");
        } else {
            question_id = getIntent().getStringExtra("question_id");
            isReadingType = getIntent().getBooleanExtra("READING_TYPE", false);
            if (isReadingType) {
                timestamp = "0";
                operType = "2"; //查询最新的数据
            }
            departmentsList = (List<Tags>) getIntent().getSerializableExtra("departments_list");
            isBackDirect = getIntent().getBooleanExtra("IS_BACK_DIRECT", false);
        }
    }


    /**
     * ehrId, excludeDoctorId and quesText are filled by questionInfo.onPostExecute, so before a
     * successful load the first two go out as null. The current doctor is passed as the one to
     * exclude.
     */
    private void selectDoctor() {
        Intent intent = new Intent(mContext, DocSelectActivity.class);
        intent.putExtra("ehrId", ehrId);
        intent.putExtra("excludeDoctorId", excludeDoctorId);

        // Falls back to an empty text, so DocSelectActivity never receives a null questionText.
        if (TextUtils.isEmpty(quesText)) {
            quesText = "";
        }
        intent.putExtra("questionText", quesText);
        startActivity(intent);
    }

    /*
     * 发送鼓励
     */
    private void sendEncourage() {
        if (UserHelper.getInstance().checkLoginOperaion(mContext)){
            if (!TextUtils.isEmpty(docId)) {
                if (isReadingType) {
                   EncourageSendActivity.startActivity(this, docId);
                } else {
                    EncourageSendActivity.sendEncourage4QuesFromQuesDetail(this, docId, question_id);
                }
            } else {
                ToastUtil.show(this, R.string.wait_doctor_mention);
            }
        }

    }

    /**
     * Public View-taking entry point for the title back button, routed through dealBack like the
     * back key.
     */
    public void goBack(View v) {
        dealBack();
    }

    /**
     * Public View-taking entry point that opens the evaluation screen.
     */
    public void goRight(View v) {
        goToQuesEvaluat();
    }

    /**
     * Opened with request code 10. If that screen answers with result code 10, onActivityResult
     * reloads the thread. isFinished and quesType come from the last load. The empty bundle passed
     * to putExtras adds nothing.
     */
    private void goToQuesEvaluat() {
        Intent intent = new Intent(mContext, QuestionEvaluateActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("question_id", question_id);
        intent.putExtra("doctorId", docId);
        intent.putExtra("ques_is_finished", isFinished);
        intent.putExtra("ques_type", quesType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
    }

    /* 选择图片来源：相册或拍照 */
    public void remindReplyInfo() {
        String[] items2 = {"从相册中选择", "拍照"};
        CircleDialog.createDialog(this, items2, "", new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        filePath = "";
                        ImageUtils.toGallery(mContext);
                        break;
                    case 1:
                        filePath = "";
                        String SDState = Environment.getExternalStorageState();
                        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                            String imgpath = System.currentTimeMillis() + ".jpg";
                            filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtil.show(mContext, "请确认已将插入SD卡");
                        }
                        break;
                }
            }
        }).show();

    }

    /* 发送(文字，语音，图片)信息*/
    private void submit() {
        ArrayList<NameValuePair> params1 = Util.getPublicParams(mContext);
        params1.add(new NameValuePair("questionId", question_id));
        params1.add(new NameValuePair("datatype", datatype));
        if ("3".equals(datatype)) {
            params1.add(new NameValuePair("duration", String.valueOf(recorderDuration)));
        }
        params1.add(new NameValuePair("textData", editContent.getText().toString().trim()));
        if (FileUtils.getFilePath(filePath)) {
            params1.add(new NameValuePair("file", filePath));
        }
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        new FileAaynctaskUtil(mContext, "question/v1/msg/send", params1, new com.alravo.client.interfaces.Callback<String>() {
            @Override
            public void onCallback(String json) {
                LoadingHelper.getInstance().closeDialog(QuestionDetailActivity.this, requestTag);
                if (!TextUtils.isEmpty(json)) {

                    String successFlag = JavaHttpJsonUtile.getrun_Number(json);
                    switch (Integer.parseInt(successFlag)) {
                        case HttpResponseCode.SUCCESS:
                            filePath = "";
                            filename = "";
                            editContent.setText("");// 为编辑
                            timestamp = getCurrentTimeStamp(false);
                            isLoadMore = true;
                            operType = "1";
                            new questionInfo().execute();
                            break;
                        default:
                            Toast.makeText(mContext, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            LoadingHelper.getInstance().closeDialog(QuestionDetailActivity.this, requestTag);
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private ImageView shareImgv;

    //接受从服务器取过来的数据
    public void showInfo(QuestionDetailEntity questionDetailEntity) {
        if (questionDetailEntity != null) {
            if (!TextUtils.isEmpty(questionDetailEntity.limitTips)) {
                layoutRemainsTime.setVisibility(View.VISIBLE);
                remainsTimeTV.setText(questionDetailEntity.limitTips);
            }
            if (questionDetailEntity.question != null) {
                QuestionEntity questionEntity = questionDetailEntity.question;
                nike_name.setText(questionEntity.doctorName);
                docName = questionEntity.doctorName;
                docPhoto = questionEntity.doctorPhoto;
                hospital_name.setText(questionEntity.hospitalName);
                ImageLoader.getInstance().displayImage(questionEntity.doctorPhoto, user_photo, options);
                user_role_type.setText(questionEntity.medicaldeptName);
                postion.setText(questionEntity.professional);
            }
        }
    }

    // 评价按钮
    private TextView tv_right, tv_submint_01, tv_submint_02;

    /**
     * Decides the bottom bar from the latest response. Readers get no chat input and may ask this
     * doctor only when opened is "1". For owners, state 4 means finished and leads to a report,
     * evaluation or encourage path. Any other state keeps the chat input open.
     */
    private void showBottomStateView(QuestionDetailEntity questionDetailEntity) {
        if (questionDetailEntity == null || questionDetailEntity.question == null) {
            return;
        }
        if (isReadingType) {//判断的是借阅
            layoutChat.setVisibility(View.GONE);
            // Opened "1" lets a reader start their own consultation with this doctor, and the
            // share entry is hidden for them.
            if ("1".equals(questionDetailEntity.opened)) {
                tvGoOnAsk.setVisibility(View.VISIBLE);
                tvGoOnAsk.setText("向TA问诊");
                findViewById(R.id.title_search_lin).setVisibility(View.GONE);
            }
            sendOrAskLayout.setVisibility(View.VISIBLE);
            tvSendEncourage.setVisibility(View.VISIBLE);
        } else {
            tvGoOnAsk.setText("继续问诊");
            if (questionDetailEntity.question.state == 4) { // 已完结
                isFinished = true;
                layoutChat.setVisibility(View.GONE);
                // Any reportStauts other than "1" shows only the reported label.
                if (!"1".equals(questionDetailEntity.question.reportStauts)) {
                    viewQuesFinished.setVisibility(View.GONE);
                    tvGoToEvaluate.setVisibility(View.GONE);
                    tvReported.setVisibility(View.VISIBLE);
                } else {
                    // A bad evaluation shows the finished view and nothing else.
                    if (1 == questionDetailEntity.badEvaluaded) {
                        viewQuesFinished.setVisibility(View.VISIBLE);
                        tvGoToEvaluate.setVisibility(View.GONE);
                        tvReported.setVisibility(View.GONE);
                    } else {
                        // Once evaluated, the encourage button shows only if no encouragement was
                        // sent (minded "0"). The continue-asking button adds to it when opened is
                        // "1". Encouraged and closed together fall back to the finished view.
                        if ("1".equals(questionDetailEntity.question.isEvaluate)) {//己评价
                            if ("0".equals(questionDetailEntity.minded))// 没有送鼓励
                            {
                                sendOrAskLayout.setVisibility(View.VISIBLE);
                                tvSendEncourage.setVisibility(View.VISIBLE);
                                tvGoToEvaluate.setVisibility(View.GONE);
                                tvReported.setVisibility(View.GONE);
                            } else {
                                sendOrAskLayout.setVisibility(View.GONE);
                                tvSendEncourage.setVisibility(View.GONE);
                                tvReported.setVisibility(View.GONE);
                            }
                            if ("1".equals(questionDetailEntity.opened)) {//可以继续
                                sendOrAskLayout.setVisibility(View.VISIBLE);
                                tvGoOnAsk.setVisibility(View.VISIBLE);
                                tvGoToEvaluate.setVisibility(View.GONE);
                                tvReported.setVisibility(View.GONE);
                            }

                            if ("1".equals(questionDetailEntity.minded)) {//如果送过鼓励
                                if ("0".equals(questionDetailEntity.opened)) {//如果不能再提问
                                    viewQuesFinished.setVisibility(View.VISIBLE);
                                    tvReported.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            tvGoToEvaluate.setVisibility(View.VISIBLE);
                            tvReported.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                isFinished = false;
                layoutChat.setVisibility(View.VISIBLE);
                sendOrAskLayout.setVisibility(View.GONE);
                tvGoToEvaluate.setVisibility(View.GONE);
                tvReported.setVisibility(View.GONE);
                viewQuesFinished.setVisibility(View.GONE);
                tvSendEncourage.setVisibility(View.GONE);
                // 评价按钮
                if (questionDetailEntity.question.interactiveCurrnum >= 5 && "0".equals(questionDetailEntity.question.isEvaluate)) {
                    viewEvaluate.setVisibility(View.VISIBLE);
                } else {
                    viewEvaluate.setVisibility(View.GONE);
                }
            }
            // 分享按钮
            if (questionDetailEntity.question.interactiveCurrnum >= 5 && "1".equals(questionDetailEntity.question.isEvaluate) || questionDetailEntity.question.state == 4) {
                findViewById(R.id.title_search_lin).setVisibility(View.VISIBLE);
                shareImgv.setImageResource(R.drawable.share_2);
                tv_right.setVisibility(View.GONE);
            } else {
                findViewById(R.id.title_search_lin).setVisibility(View.GONE);
            }
        }
    }

    /* 科室选择成功修改问诊 */
    private void set_question_update() {
        ArrayList<org.apache.http.NameValuePair> params1 = new ArrayList<org.apache.http.NameValuePair>();
        params1 = NameValuePairUtil.getPublicParams(mContext);
        params1.add(new BasicNameValuePair("questionId", question_id));
        params1.add(new BasicNameValuePair("deptId", deptId));
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        new JavaAaynctaskUtil(mContext, "question/v1/dept/update", params1, new com.alravo.client.interfaces.Callback<String>() {
            @Override
            public void onCallback(String json) {
                LoadingHelper.getInstance().autoCloseDialog(QuestionDetailActivity.this);
                if (json != null) {
                    String run_number = JavaHttpJsonUtile.getrun_Number(json);
                    switch (Integer.parseInt(run_number)) {
                        case HttpResponseCode.SUCCESS:
                            layoutDepartConfirm.setVisibility(View.GONE);
                            issubmint = true;
                            timestamp = "";
                            isLoadMore = true;
                            operType = "1";
                            questionDetailsAdapter = null;
                            questionDetailList = null;
                            //重新加载数据
                            new questionInfo().execute();
                            break;

                        default:
                            Toast.makeText(mContext, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Pull-down sends the top message's regTime with operType "2", and the results are prepended.
     * Pull-up sends the bottom message's regTime with operType "1", and the results are appended.
     * For example, with messages A to Z loaded, pull-down sends A and pull-up sends Z.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ptrl = pullToRefreshLayout;
            operType = "2";
            timestamp = getCurrentTimeStamp(true);
            new questionInfo().execute();
            // Setting isLoadMore after execute is still in time. onPostExecute runs later on the
            // main thread, after this method returns, so it sees false.
            isLoadMore = false;
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            ptrl = pullToRefreshLayout;
            operType = "1";
            timestamp = getCurrentTimeStamp(false);
            isLoadMore = true;
            new questionInfo().execute();
        }
    }

    /**
     * Main-thread handler that drives the department countdown through runnable.
     */
    private Handler mHandler = new Handler();

    /**
     * Becomes true once a department update succeeds. After that, the countdown is neither
     * restarted nor allowed to submit.
     */
    private boolean issubmint = false;
    private String deptId = "";
    private int time = 0;

    /**
     * Each tick decrements time and reposts after one second, and a tick that finds time at 0
     * submits the first department. Starting from 10, the label counts 9 down to 0 over ten
     * seconds, and the submit happens on the eleventh tick. departmentsList is non-null here
     * because the countdown only starts when it is.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                mHandler.removeCallbacks(runnable);
                deptId = departmentsList.get(0).getId();
                if (!issubmint) {
                    set_question_update();
                }
            } else {
                time--;
                tv_submint_01.setText("确认(倒计时 " + time + "秒)");
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * doInBackground reads question_id, timestamp and operType when it runs, so callers set those
     * fields before calling execute().
     */
    public class questionInfo extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {

            return JavaHttpPostDate.questionInfo(mContext, question_id, timestamp, operType);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(QuestionDetailActivity.this, requestTag);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(QuestionDetailActivity.this);
            Util.closeKeyboard(QuestionDetailActivity.this, browse_list);
            // Also reached on the initial and reset loads. In those cases it simply ends whichever
            // indicator isLoadMore selects.
            if (!isLoadMore) {
                ptrl.refreshFinish(0);
            } else {
                ptrl.loadmoreFinish(0);
            }
            // Every load, paging included, restarts the countdown at 10 seconds while no
            // department is confirmed. Removing earlier posts first keeps only one chain of ticks
            // alive.
            if (!issubmint) {
                if (departmentsList != null) {
                    time = 10;
                    tv_submint_01.setText("确认(倒计时 " + time + "秒)");
                    // 重新开始倒计时，避免重复计时
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 1000);
                }
            }
            if (!TextUtils.isEmpty(result)) {
                QuestionDetailEntity questionDetailEntity = JsonUtil.getQuesDetailEntity(result);
                if (questionDetailEntity != null) {
                    if (questionDetailEntity.question != null) {
                        mQuestionEntity = questionDetailEntity.question;
                        quesText = questionDetailEntity.question.questionText;
                        ehrId = questionDetailEntity.question.ehrId;
                        docId = questionDetailEntity.question.doctorId;
                        excludeDoctorId = questionDetailEntity.question.doctorId;
                        quesType = questionDetailEntity.question.questionType;
                        // The launch flag is overridden here: the viewer counts as the owner only
                        // when their user id equals the question's regUid.
                        if (UserHelper.getInstance().getUser(QuestionDetailActivity.this).getUserid().equals(questionDetailEntity.question.regUid)) {
                            isReadingType = false;
                        } else {
                            isReadingType = true;
                        }
                        // The doctor header is shown only once a doctor name exists.
                        if (!TextUtils.isEmpty(questionDetailEntity.question.doctorName)) {
                            ll_doc.setVisibility(View.VISIBLE);
                            showInfo(questionDetailEntity);
                        }
                    }
                    showBottomStateView(questionDetailEntity);
                    if (!TextUtils.isEmpty(questionDetailEntity.floatTips)) {
                        rl_question_notify.setVisibility(View.VISIBLE);
                        tv_floattips.setText(questionDetailEntity.floatTips);
                    } else {
                        rl_question_notify.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(questionDetailEntity.boxTips)) {
                        tv_boxtips.setText(questionDetailEntity.boxTips);
                        mFiootView.setVisibility(View.VISIBLE);

                    } else {
                        mFiootView.setVisibility(View.GONE);
                    }
                    if (questionDetailEntity.detail != null && questionDetailEntity.detail.size() > 0) {
                        hasChatDialog = true;
                    } else {
                        hasChatDialog = false;
                    }

                    // Both the page size and the status code are read from Util's static getters
                    // rather than from the parsed entity.
                    count = Integer.parseInt(Util.getCount());
                    switch (Integer.parseInt(Util.getRun_number())) {
                        case HttpResponseCode.SUCCESS:
                            List<DetailEntity> list = questionDetailEntity.detail;
                            if (list != null && list.size() > 0) {
                                // The adapter is created on the first non-empty page and wraps
                                // questionDetailList itself, so later addAll calls plus
                                // notifyDataSetChanged are enough to update the list.
                                if (questionDetailList == null) {
                                    questionDetailList = new ArrayList<DetailEntity>();
                                    questionDetailsAdapter = new QuestionDetailsAdapter(mContext, questionDetailList);
                                    questionDetailsAdapter.setDocPhoUrl(questionDetailEntity.question.doctorPhoto);
                                    browse_list.setAdapter(questionDetailsAdapter);
                                } else {
                                    questionDetailsAdapter.setDocPhoUrl(questionDetailEntity.question.doctorPhoto);
                                }

                                // Older messages go to the top. Readers jump to the first item
                                // after any headers, while owners select position 9.
                                if (!isLoadMore) {
                                    questionDetailList.addAll(0, questionDetailEntity.detail);
                                    questionDetailsAdapter.notifyDataSetChanged();
                                    if (isReadingType) {
                                        int pos = browse_list.getHeaderViewsCount();
                                        browse_list.setSelection(pos);
                                    } else {
                                        browse_list.setSelection(9);
                                    }
                                } else {
                                    // Newer messages go to the bottom, and the selection moves to
                                    // the last visible row.
                                    questionDetailList.addAll(questionDetailEntity.detail);
                                    questionDetailsAdapter.notifyDataSetChanged();
                                    browse_list.setSelection(browse_list.getLastVisiblePosition());
                                }
                                // The share link carries the newest loaded regTime. An empty page
                                // leaves both the list and shareUrl unchanged.
                                shareUrl = questionDetailEntity.shareURL + "&timestamp=" + getCurrentTimeStamp(false);
                            }
                            break;
                        // An expired login is handed to UserUtil, and a missing phone binding
                        // opens BindPhoneActivity.
                        case HttpResponseCode.LOGIN_CODE:
                            UserUtil.userPastDue(mContext);
                            break;
                        case HttpResponseCode.BIND_PHONE:
                            BindPhoneActivity.startActivity(mContext);
                            break;
                        default:
                            ToastUtil.show(mContext, Util.getRun_mess());
                            Util.setRun_mess("");
                            break;
                    }

                }
            }
        }
    }


    /**
     * Message 200 ticks once per second while recording. A tick that finds mTime at 60 stops the
     * recorder, removes further ticks and sends the voice. For example, the tick that raises 59 to
     * 60 posts one more message, and that message performs the stop.
     */
    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                if (mTime >= 60) {
                    AudioUtil.recordStop(recorder);
                    mRecorderPd.dismiss();
                    // 屏蔽掉消息
                    mTimeHandler.removeMessages(200);
                    datatype = "3";
                    submit();
                    isLongTouch = false;
                    return;
                }
                mTime++;
                mRecorderPd.setMessage("正在录制" + mTime + "秒");
                mTimeHandler.sendEmptyMessageDelayed(200, 1000);
            }
        }
    };
    private LinearLayout layoutDepartConfirm;
    /**
     * Set by showBottomStateView from state 4 and passed to the evaluation screen.
     */
    private boolean isFinished;
    private TextView tvGoToEvaluate;
    private View viewQuesFinished;
    private TextView tv_yhq;
    private TextView tv_medicaldept;
    private View sendOrAskLayout;
    /**
     * Question type from the last load, passed to the evaluation screen.
     */
    private String quesType;
    private boolean isLongTouch;
    private MediaRecorder recorder;
    private TextView tvReported;

    /* 处理大于2M的图片进行压缩 */
    public class Sava extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(QuestionDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            Bitmap img = ImageUtils.BitmapFromFile(mContext, filePath);
            ImageUtils.saveImg(mContext, img, pic_m, filePath);
            if (img != null) {
                img.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(QuestionDetailActivity.this);
            datatype = "2";
            submit();
        }
    }

    /* 压缩拍照得到的图片后发送 */
    public class SavaImagAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(QuestionDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... arg0) {
            String imgpath = System.currentTimeMillis() + ".jpg";
            String ImgName = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
            ImageUtils.convertPOIImagePath2m(mContext, filePath, ImgName);
            FileUtils.delete(new File(filePath));
            filePath = ImgName;
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(QuestionDetailActivity.this);
            datatype = "2";
            submit();
        }
    }

    /* @return time */
    private String getCurrentTimeStamp(boolean isTop) {
        String timestamp = "";
        if (questionDetailList != null && questionDetailList.size() > 0) {
            DetailEntity detailEntity;
            if (isTop) {
                detailEntity = questionDetailList.get(0);
            } else {
                detailEntity = questionDetailList.get(questionDetailList.size() - 1);
            }
            timestamp = detailEntity.regTime;
        }
        return timestamp;
    }

    /**
     * 处理返回事件
     */
    private void dealBack() {
        if (isBackDirect) {
            Intent intent = new Intent();
            intent.putExtra("ques_enity", mQuestionEntity);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
