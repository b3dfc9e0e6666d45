/*
 * Shows one forum topic, with a header of title, body, author, images and like and collect state
 * above a paged comment list, and lets the user comment, reply, like, collect, report, share and,
 * given moderator flags from the launching intent, pin, feature, edit, move or delete. initRequest
 * starts topic_detial, whose success fills the header and starts comment_list, which fills
 * comment_list and the adapter. Each action is an AsyncTask that calls JavaHttpPostDate off the UI
 * thread and branches on the run_number: success updates views and state, the login code calls
 * UserUtil.userPastDue, and other codes toast the server message. Shared fields such as order,
 * search, start_num and manageMode tell each task what to request.
 */
package com.alravo.client.activity.circle;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.admin.AdminCloseureActivity;
import com.alravo.client.activity.admin.AdminEditPostCircleActivity;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.activity.tools.ManageDialog;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.adapter.CircleChooseAdapter;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.asynctask.InformationImageHttpTask;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.AdminActionInfo;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.CircleFile;
import com.alravo.client.model.CircleListBean;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.UserCls;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ReportDialog;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.PhotoViewPagerActivity;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Class Desc 话题详情
 */
public class TopicDetailActivity extends SunShareActivity {

    /**
     * Comment list with the topic header attached as a header view, so list positions count the
     * header rows before the first comment. Load-more is switched on and off by comment_list
     * depending on whether the server total has been reached.
     */
    private RefreshListView listview;
    /**
     * Inflated topic header holding the title, body, author, image strip, like button, sort toggle
     * and moderator buttons; the comment title row inside it is shown or hidden by comment_list.
     */
    private View mHeadView;

    private LinearLayout layout_order;
    private LinearLayout layout_collect;
    private LinearLayout layout_only;
    private LinearLayout layout_jubao;
    private LinearLayout layout_image;

    private LinearLayout layout_bottom_count;
    private LinearLayout sendBottomLayout;

    public LinearLayout layout_bottom;
    private LinearLayout lin_right;
    private ImageView imv_right;
    private TextView mTvTitle;
    private LinearLayout layout_menu;

    private RelativeLayout layout_comment;
    private RelativeLayout layout_share;
    private RelativeLayout layout_zan;

    /**
     * One input box serves both new top-level comments and replies; which one is sent depends on
     * topic_comment_id, not on this view.
     */
    private MyEditTextEx editContent;
    /**
     * Captured in initView so that a successful send can put back the original hint after a reply
     * has replaced it with a reply prompt.
     */
    private CharSequence defaultHint;
    private ViewPager vp_face;
    private LinearLayout layout_point;
    private LinearLayout layout_img_delete;
    private ImageView img_upload;
    private RelativeLayout layout_upload;

    private LinearLayout manage_top;
    private LinearLayout manage_center;
    private LinearLayout manage_good;


    private TextView tv_order;
    private TextView tv_only;
    private TextView tv_time;
    private TextView tv_circle;
    private TextView tv_author;
    /**
     * Static and set in onMyCreate from the default display width, so every instance shares the
     * value; LoadImage derives thumbnail sizes from it.
     */
    public static int width;

    private MyTextViewEx tv_title;
    private MyTextViewEx tv_content;

    private ImageView img_photo;
    private ImageView img_01;
    private ImageView sanjiao;
    private ImageView img_order;
    private ImageView img_zan;

    private TextView tv_zan_number;
    private TextView tv_biaoqing;
    private TextView tv_photo;
    private TextView tv_top;
    private TextView tv_good;

    private TextView tv_send;

    private ImageView img_collect;

    //表情
    private View faceChooseView;
    /**
     * Round avatar options built in initData and used both for the topic author and, through the
     * adapter, for every comment avatar.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions optionssmall;
    /**
     * Size of the chosen gallery picture in whole megabytes, from integer division, so a 2.9 MB
     * file gives 2; onActivityResult uses it to decide whether Sava must shrink the file, and Sava
     * passes it to ImageUtils.saveImg.
     */
    private int pic_m = 0;
    /**
     * Path of the picture to attach to the next comment; empty means no picture. It is cleared by
     * the delete button, by a new pick, and after a successful send.
     */
    private String filePath = "";
    private String ImgName = "";
    private String img;
    /**
     * True while the comments are ascending; flipped together with order by the sort toggle so the
     * label and icon match the request.
     */
    private boolean order_select = true;
    /**
     * Rows shown by the adapter. A full load replaces this object and builds a new adapter on it;
     * load-more appends to the same object, so notifyDataSetChanged is enough there.
     */
    private ArrayList<CircleComment> comment_list = new ArrayList<>();
    private int index = 0;
    private TopicDetailAdapter adapter;
    /**
     * Comment id sent as pid by topicSend, empty for a top-level comment. It is also the target of
     * a comment delete in manage mode 6, and is cleared after a successful send.
     */
    private String topic_comment_id = "";
    private String topic_id = "";
    /**
     * Reason id picked in the report dialog, taken from the tapped option view's id and posted by
     * Topic_Report.
     */
    private String report_id = "";
    /**
     * Mirrors the server's collected state from topic_detial; it picks which endpoint the next tap
     * calls and is flipped only after Collect gets a success code.
     */
    private boolean collect = false;
    /**
     * Mirrors whether the current user liked the topic; set from topic_detial and flipped only
     * when Topic_Like succeeds, so a failed request leaves the next tap repeating the same call.
     */
    private boolean Like = false;
    /**
     * Set by the sort toggle so the next full comment load scrolls to the first comment; cleared
     * as soon as that load uses it.
     */
    private boolean isClickedLayoutOrder;

    private ArrayList<CircleFile> filelist = new ArrayList<>();
    private ArrayList<AdminActionInfo> reports = new ArrayList<>();
    private TopicCls topic_detail = new TopicCls();

    /**
     * Sort direction passed to TopicCommentList, either "asc" or "desc", kept in step with
     * order_select.
     */
    private String order = "asc";
    /**
     * Comment filter sent with every list request; the layout_louzhu toggle switches it between
     * "1" and "2" and reloads from page 1.
     */
    private String search = "1";
    /**
     * One-based page number for comment_list with 10 rows per page; onLoadMore increments it and
     * loadMoreFailed undoes that if the page does not arrive.
     */
    private int start_num = 1;
    /**
     * Tells comment_list to append the page to comment_list instead of replacing the list and the
     * adapter.
     */
    private boolean isLoadMore = false;
    /**
     * When true, comment_list shows and closes the progress dialog; refresh and load-more set it
     * false for a quiet load, and comment_list sets it back to true when that load ends.
     */
    private boolean isonRefresh = true;
    /**
     * Server total of comments for the current filter, read after each list load; onLoadMore and
     * the first page compare the loaded size against it.
     */
    private int count = 0;
    /**
     * Like count as a decimal string; topic_detial turns an empty value into "0" so Topic_Like can
     * parse it and add or subtract one.
     */
    private String zan_count = "";
    /**
     * Adapter position of the comment being deleted, so manage can remove that row locally before
     * reloading.
     */
    private int comment_row_id = 0;
    private String manageFunc = "";
    private int manageMode = 0;//0:置顶 1:取消置顶 2:加精 3:取消加精 4:删除帖子 5:移动帖子 6:删除帖子评论
    /**
     * Circles fetched by httpList; showCircleChooseDialog replaces it with a filtered copy, so a
     * later move from the same screen reuses the filtered list without another request.
     */
    private List<CircleListBean> list = new ArrayList<>();
    /**
     * Target circle chosen in the move dialog and sent by manage in mode 5.
     */
    private String bbs_id;

    /**
     * Share link taken from the topic detail response; stays empty until topic_detial succeeds.
     */
    private String wapUrl = "";
    /**
     * Moderator menu entries built in initView from the intent flags; showManageItem dispatches on
     * the tapped text, so these strings must match the ones it compares.
     */
    private List<String> items1 = new ArrayList<>();
    /**
     * Permission flags read from the intent in initData; the topic flags shape items1, and the gag
     * and comment-delete flags are also handed to each adapter.
     */
    private boolean istopic_del = false;
    private boolean istopic_gag = false;
    private boolean istopic_update = false;
    private boolean istopic_move = false;
    private boolean istopic_comment_del = false;

    /**
     * Show the pin and feature buttons in the header when true; read in initView.
     */
    private boolean ismanage_top = false;
    private boolean ismanage_good = false;


    /**
     * Sets the content view and records the display width in the static width before any view
     * lookup in initView.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        setContentView(R.layout.activity_topicdetail);

        WindowManager wm = this.getWindowManager();
        TopicDetailActivity.width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Binds views, attaches the header to the list, wires the face picker and shows the moderator
     * controls. It relies on initData having already read the permission flags; if they were still
     * false, no moderator control would appear.
     */
    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("话题");

        lin_right = (LinearLayout) findViewById(R.id.lin_right);
        lin_right.setVisibility(View.VISIBLE);
        imv_right = (ImageView) findViewById(R.id.imv_right);
        imv_right.setBackgroundResource(R.drawable.detail_more);
        sanjiao = (ImageView) findViewById(R.id.sanjiao);
        layout_menu = (LinearLayout) findViewById(R.id.layout_menu);
        layout_menu.setVisibility(View.GONE);

        //top menu
        layout_collect = (LinearLayout) findViewById(R.id.layout_collect);
        layout_only = (LinearLayout) findViewById(R.id.layout_louzhu);
        layout_jubao = (LinearLayout) findViewById(R.id.layout_jubao);

        img_collect = (ImageView) findViewById(R.id.img_collect);
        tv_only = (TextView) findViewById(R.id.tv_only);

        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
        layout_share = (RelativeLayout) findViewById(R.id.layout_share);

        listview = (RefreshListView) findViewById(R.id.Refreshlistview);
        // Both pull gestures start off; comment_list turns load-more on only when the first page
        // holds fewer rows than the server total.
        listview.setCanLoadMore(false);
        listview.setCanRefresh(false);
        // Inflated with a null parent and added before comment_list ever sets an adapter on the
        // list.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.topicheader, null);
        listview.addHeaderView(mHeadView);

        //header view
        layout_order = (LinearLayout) mHeadView.findViewById(R.id.layout_order);
        layout_image = (LinearLayout) mHeadView.findViewById(R.id.layout_image);

        layout_zan = (RelativeLayout) mHeadView.findViewById(R.id.layout_zan);
        tv_zan_number = (TextView) mHeadView.findViewById(R.id.tv_zan_number);

        img_zan = (ImageView) mHeadView.findViewById(R.id.img_zan);

        tv_title = (MyTextViewEx) mHeadView.findViewById(R.id.tv_title);
        tv_content = (MyTextViewEx) mHeadView.findViewById(R.id.tv_content);

        tv_time = (TextView) mHeadView.findViewById(R.id.tv_time);
        tv_circle = (TextView) mHeadView.findViewById(R.id.tv_circle);
        tv_author = (TextView) mHeadView.findViewById(R.id.tv_author);
        tv_order = (TextView) mHeadView.findViewById(R.id.tv_order);

        img_photo = (ImageView) mHeadView.findViewById(R.id.img_photo);
        img_order = (ImageView) mHeadView.findViewById(R.id.img_order);//排序

        //bottom
        sendBottomLayout = (LinearLayout) findViewById(R.id.sendBottomLayout);
        layout_bottom_count = (LinearLayout) findViewById(R.id.layout_bottom_count);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_biaoqing = (TextView) findViewById(R.id.tv_biaoqing);
        tv_photo = (TextView) findViewById(R.id.tv_photo);

        editContent = (MyEditTextEx) findViewById(R.id.editContent);
        // Read before any reply can change the hint, so it holds the layout's hint.
        defaultHint = editContent.getHint();
        vp_face = (ViewPager) findViewById(R.id.vp_contains);
        layout_point = (LinearLayout) findViewById(R.id.iv_image);
        faceChooseView = findViewById(R.id.ll_facechoose);
        layout_img_delete = (LinearLayout) findViewById(R.id.layout_img_delete);
        img_upload = (ImageView) findViewById(R.id.img_upload);
        layout_upload = (RelativeLayout) findViewById(R.id.layout_upload);

        //manage
        manage_top = (LinearLayout) mHeadView.findViewById(R.id.manage_top);
        manage_center = (LinearLayout) mHeadView.findViewById(R.id.manage_manage);
        manage_good = (LinearLayout) mHeadView.findViewById(R.id.manage_good);

        tv_top = (TextView) mHeadView.findViewById(R.id.tv_top);
        tv_good = (TextView) mHeadView.findViewById(R.id.tv_good);

        // 表情 脚本
        new FaceViewPagerinit(mContext, editContent, vp_face, layout_point);

        // A FaceViewPagerinit built just above links the face pages to editContent and is not
        // stored. The checks below only make moderator controls visible; with all flags false the
        // layout's own visibility stays.
        if (ismanage_top) {
            manage_top.setVisibility(View.VISIBLE);
        }
        if (ismanage_good) {
            manage_good.setVisibility(View.VISIBLE);
        }

        if (istopic_del) {
            items1.add("删除本贴");
        }
        if (istopic_gag) {
            items1.add("封禁用户");
        }
        if (istopic_update) {
            items1.add("编辑帖子");
        }
        if (istopic_move) {
            items1.add("移动到其他圈");
        }
        // The centre manage button opens the menu of items1, so it appears only when at least one
        // entry was added.
        if (items1.size() > 0) {
            manage_center.setVisibility(View.VISIBLE);
        }

        // Listeners are attached last, after every view above has been found.
        setOnClickListener();
    }
    /**
     * Starts the topic load when a network is available; otherwise it toasts and does nothing
     * more. The image strip is emptied first because LoadImage appends one view per file, and a
     * second load would otherwise show each picture twice.
     */
    @Override
    public void initRequest() {
        layout_image.removeAllViews();
        if (NetworkUtil.isNetwork(mContext)) {
            new topic_detial().execute();
        } else {
            ToastUtil.show(TopicDetailActivity.this, "请检查网络");
        }
    }

    /**
     * Hooks the load-more callback and sends every tap on the header, menu and input bar to
     * onClick.
     */
    private void setOnClickListener() {
        listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // All pages are in when the loaded row count reaches the server total. Pages hold
                // 10 rows and start_num is 1-based. With count 25, pages 1 and 2 give 20 rows, so
                // page 3 is requested and brings the total to 25; the next pull then turns
                // load-more off.
                if (comment_list.size() < count) {
                    // The flags are set before the task starts: isLoadMore makes comment_list
                    // append, isonRefresh false suppresses the dialog, and the next page number is
                    // used by doInBackground.
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num++;
                    new comment_list().execute();
                } else {
                    listview.setCanLoadMore(false);
                    ToastUtil.show(TopicDetailActivity.this, "没有更多数据");
                }
            }
        });

        // 倒序 正序
        layout_order.setOnClickListener(this);
        //收藏
        layout_collect.setOnClickListener(this);
        //只看楼主
        layout_only.setOnClickListener(this);
        //举报
        layout_jubao.setOnClickListener(this);
        //分享
        layout_share.setOnClickListener(this);
        //评论
        layout_comment.setOnClickListener(this);
        //赞
        layout_zan.setOnClickListener(this);

        manage_top.setOnClickListener(this);
        manage_center.setOnClickListener(this);
        manage_good.setOnClickListener(this);

        tv_biaoqing.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        layout_img_delete.setOnClickListener(this);
    }


    /**
     * 刷新数据
     */
    protected void refresh() {
        // Reloads page 1 without a progress dialog and with isLoadMore false, so comment_list
        // replaces the rows and builds a new adapter. Used after sort or filter changes and after
        // a comment is deleted.
        isonRefresh = false;
        isLoadMore = false;
        start_num = 1;
        new comment_list().execute();
    }

    /**
     * Any tap first closes the drop-down top menu if it is open, then acts on the tapped view's
     * id.
     */
    @Override
    public void onClick(View v) {
        if (layout_menu.isShown()) {
            sanjiao.setVisibility(View.GONE);
            layout_menu.setVisibility(View.GONE);
        }
        switch (v.getId()) {

            case R.id.layout_comment:
                // Opens the input bar for a top-level comment: the photo button is shown here,
                // while the reply paths hide it. topic_comment_id is not reset here, so a reply
                // target chosen earlier stays until a send succeeds.
                tv_photo.setVisibility(View.VISIBLE);
                layout_bottom_count.setVisibility(View.GONE);
                sendBottomLayout.setVisibility(View.VISIBLE);
                Util.popupKeyboard(mContext, sendBottomLayout);
                break;

            case R.id.layout_img_delete://删除照片
                // Clearing filePath is what drops the picture, since topicSend attaches a file
                // only for a path FileUtils.getFilePath accepts.
                filePath = "";
                img_upload.setImageResource(0);
                layout_upload.setVisibility(View.GONE);
                break;

            case R.id.tv_biaoqing://表情
                // The upload preview is shown only when a picture is chosen; the face panel
                // toggles between shown and gone, and the keyboard is closed so it does not cover
                // the panel.
                if (!filePath.equals("")) {
                    layout_upload.setVisibility(View.VISIBLE);
                } else {
                    layout_upload.setVisibility(View.GONE);
                }
                if (faceChooseView.getVisibility() == View.GONE) {
                    faceChooseView.setVisibility(View.VISIBLE);
                } else {
                    faceChooseView.setVisibility(View.GONE);
                }
                Util.closeKeyboard(mContext, editContent);
                break;

            case R.id.tv_photo:
                // Keyboard and face panel are closed before the picker dialog opens.
                Util.closeKeyboard(mContext, editContent);
                faceChooseView.setVisibility(View.GONE);
                uploadImage();
                break;

            case R.id.tv_send://发送
                // Sending needs a login and non-blank text. tv_send is disabled while the request
                // runs, and the topicSend callback enables it again on every result, including
                // failures.
                if (UserUtil.islogin(mContext)) {
                    if (!editContent.getText().toString().trim().equals("")) {
                        topicSend();
                        tv_send.setEnabled(false);
                    } else {
                        Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_share:// 分享
                if (UserUtil.islogin(mContext)) {
                    // Share dialog with the topic title, body and wapUrl; only a completed share
                    // sends the success broadcast, and errors and cancels just toast.
                    ShareHelper.getInstance().showShareDialog(this, topic_detail.getTopic_title(),
                            topic_detail.getTopic_info(),
                            wapUrl, new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                    ShareHelper.getInstance().sendShareSucessBroadcast(TopicDetailActivity.this,"22");
                                }

                                @Override
                                public void onError(UiError uiError) {
                                    ToastUtil.show(TopicDetailActivity.this, "分享失败");
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.show(TopicDetailActivity.this, "取消分享");
                                }
                            }, topic_id, "3");
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_louzhu:// 只看楼主
                // Flips the filter between its two values, sets the label to match and reloads
                // from page 1.
                if (search.equals("1")) {
                    search = "2";
                    tv_only.setText("查看全部");
                } else {
                    tv_only.setText("只看楼主");
                    search = "1";
                }
                refresh();
                break;
            case R.id.layout_collect:// 收藏
                // Collect checks login through UserHelper, while the other actions here use
                // UserUtil.islogin and start LoginActivity themselves.
                if(UserHelper.getInstance().checkLoginOperaion(mContext)){
                    if (collect) {
                        new Collect("bbs/v1/topic/collection/cancel").execute();
                    } else {
                        new Collect("bbs/v1/topic/collection/add").execute();
                    }
                }
                break;
            case R.id.layout_jubao:// 举报
                if (UserUtil.islogin(mContext)) {
                    new Topic_Report_Info().execute();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_zan:// 赞
                if (UserUtil.islogin(mContext)) {
                    // Chooses cancel or like from the current Like value; Topic_Like flips Like
                    // only after the server accepts.
                    if (Like) {
                        new Topic_Like("bbs/v1/topic/love/cancel").execute();
                    } else {
                        new Topic_Like("bbs/v1/topic/love").execute();
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_order:// 正序反序
                // Flips order, label and icon together, marks the click so the reload scrolls to
                // the first comment, and reloads page 1.
                isClickedLayoutOrder = true;
                if (order_select) {
                    order_select = false;
                    order = "desc";
                    tv_order.setText("正序查看");
                    img_order.setBackgroundResource(R.drawable.zhengxu);
                } else {
                    order_select = true;
                    order = "asc";
                    tv_order.setText("倒序查看");
                    img_order.setBackgroundResource(R.drawable.daoxu);
                }
                refresh();
                break;
            case R.id.manage_top:
                // The label decides the mode: while tv_top reads "置顶" the topic is not pinned, so
                // mode 0 pins; any other text gives mode 1. manage swaps the label on success, so
                // the next tap does the reverse.
                manageMode = tv_top.getText().equals("置顶") ? 0 : 1;
                new manage().execute();
                break;
            case R.id.manage_manage:
                showManageItem();
                break;
            case R.id.manage_good:
                // Same scheme for featuring: "加精" gives mode 2, any other label gives mode 3, and
                // manage writes the opposite label on success.
                manageMode = tv_good.getText().equals("加精") ? 2 : 3;
                new manage().execute();
                break;
        }
    }

    /**
     * Shows the report reasons loaded into reports by Topic_Report_Info. Each option view's id is
     * taken as the reason id; an id of -1 does nothing, any other id is stored in report_id and
     * posted by Topic_Report.
     */
    public void Reportpost() {
        ReportDialog.createDialog(TopicDetailActivity.this, reports, "", new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case -1:
                        break;

                    default:
                        report_id = String.valueOf(v.getId());
                        new Topic_Report().execute();
                        break;
                }

            }
        }).show();
    }

    /**
     * Reads the topic id and the moderator flags from the intent, each flag defaulting to false,
     * and builds the avatar image options.
     */
    @Override
    public void initData() {
        topic_id = getIntent().getStringExtra("id");
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.userphoto)
                .showImageOnFail(R.drawable.userphoto).imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.userphoto).cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();

        // items1 is recreated so entries from an earlier call cannot stay in the menu.
        items1 = new ArrayList<>();
        istopic_del = getIntent().getBooleanExtra("istopic_del", false);
        istopic_gag = getIntent().getBooleanExtra("istopic_gag", false);
        istopic_update = getIntent().getBooleanExtra("istopic_update", false);
        istopic_move = getIntent().getBooleanExtra("istopic_move", false);
        istopic_comment_del = getIntent().getBooleanExtra("istopic_comment_del", false);

        ismanage_top = getIntent().getBooleanExtra("ismanage_top", false);
        ismanage_good = getIntent().getBooleanExtra("ismanage_good", false);
    }

    /**
     * 返回
     *
     * @param v
     */
    public void goBack(View v) {
        // Closes the keyboard before finishing so it does not stay up over the previous screen.
        Util.closeKeyboard(mContext, sendBottomLayout);
        finish();
    }

    /**
     * Back is consumed here: the keyboard is closed and the activity finishes. Other keys go to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.closeKeyboard(mContext, sendBottomLayout);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * 显示或隐藏顶部菜单
     *
     * @param v
     */
    public void goRelease(View v) {
        // Toggles the drop-down top menu and its pointer triangle together.
        if (layout_menu.isShown()) {
            sanjiao.setVisibility(View.GONE);
            layout_menu.setVisibility(View.GONE);
        } else {
            sanjiao.setVisibility(View.VISIBLE);
            layout_menu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers gallery or camera; the tapped option view's id is its index in items. Both paths
     * clear filePath and pic_m first so an older picture cannot be attached by mistake.
     */
    public void uploadImage() {
        String[] items = new String[]{"从相册中选择", "拍照"};

        CircleDialog.createDialog(TopicDetailActivity.this, items, "",
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                filePath = "";
                                pic_m = 0;
                                ImageUtils.toGallery(mContext);
                                break;
                            case 1:
                                filePath = "";
                                pic_m = 0;
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    // For the camera, the target path is fixed before launch and
                                    // written to filePath, because onActivityResult request 1
                                    // reads the photo from that same path.
                                    String imgpath = System.currentTimeMillis() + ".jpg";
                                    filePath = IOUtils.getExternalDirForRecord()
                                            .toString() + "/" + imgpath;
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(filePath)));
                                    // Request code 1 routes the result to SavaImagAsync in
                                    // onActivityResult.
                                    startActivityForResult(intent, 1);
                                } else {
                                    // Without mounted external storage the camera is not started
                                    // and filePath stays empty.
                                    ToastUtil.show(TopicDetailActivity.this, "请确认已将插入SD卡");
                                }
                                break;
                        }
                    }
                }).show();
    }


    /**
     * Shows items1 and dispatches on the tapped text, so each string here must match the one
     * initView added. Delete and move go through manage; ban and edit open other screens.
     */
    public void showManageItem() {
        ManageDialog.createDialog(TopicDetailActivity.this, items1, "",
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        String itemstr = tv.getText().toString().trim();
                        if (itemstr.equals("删除本贴")) {
                            // Only the confirm button, flag 1, deletes; manageMode 4 is set just
                            // before manage starts so the task reads the right mode.
                            PopUpForChat.showpopUpDialog(mContext, "提示", "您确定删除本贴吗?", "取消", "确认",
                                    new ChatCallback() {

                                        @Override
                                        public void onCallback(String pChatValue, int PchatFlg) {
                                            switch (PchatFlg) {
                                                case 1:
                                                    manageMode = 4;
                                                    new manage().execute();
                                                    break;
                                            }
                                        }
                                    });
                        } else if (itemstr.equals("封禁用户")) {
                            Intent intent = new Intent(mContext, AdminCloseureActivity.class);
                            // The ban screen gets the circle id and the author's id and nickname
                            // from topic_detail, so this needs a loaded topic.
                            intent.putExtra("bbsid", topic_detail.getBbs_id());
                            intent.putExtra("userid", topic_detail.getTopic_Create_user().getUser_id());
                            intent.putExtra("username", topic_detail.getTopic_Create_user().getUser_nike_name());
                            startActivity(intent);
                        } else if (itemstr.equals("编辑帖子")) {
                            Intent intent = new Intent(mContext, AdminEditPostCircleActivity.class);
                            intent.putExtra("topic_id", topic_detail.getTopic_id());
                            intent.putExtra("topic_title", topic_detail.getTopic_title());
                            intent.putExtra("topic_content", topic_detail.getTopic_info());
                            // Request 400 brings back the edited title and body, which
                            // onActivityResult shows without reloading the topic.
                            startActivityForResult(intent, 400);
                        } else if (itemstr.equals("移动到其他圈")) {
                            // Mode 5 is set now, but manage runs only after a circle is confirmed
                            // in the choose dialog; the circle list is fetched once by httpList
                            // and reused later.
                            manageMode = 5;
                            if (list.size() > 0) {
                                showCircleChooseDialog(mContext);
                            } else {
                                new httpList().execute();
                            }
                        } else if (itemstr.equals("取消")) {

                        }
                    }
                }).show();
    }

    /**
     * Request 1 is the camera photo written to filePath, 11 is a picked image delivered as a
     * content URI, 400 is the edit result. The result code is not checked, so each case tests its
     * own input instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled camera run leaves no usable file, so this check keeps SavaImagAsync
                // from running on a missing photo.
                if (FileUtils.getFilePath(filePath)) {
                    new SavaImagAsync().execute();
                }
                break;
            case 11:
                // The picked image is decoded, written scaled to a new time-named file that
                // becomes filePath, and then sized in whole megabytes. Any exception is printed
                // and the pick is dropped.
                if (data != null && data.getData() != null) {
                    if (data != null) {
                        ContentResolver resolver = getContentResolver();
                        Uri originalUri = data.getData();
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media
                                    .getBitmap(resolver, originalUri);
                            String imgpath = System.currentTimeMillis() + ".jpg";
                            filePath = IOUtils.getExternalDirForRecord().toString()
                                    + "/" + imgpath;
                            ImageUtils.setMinSize(mContext, bitmap, 100, filePath);
                            pic_m = FileUtils.getFileSize(filePath) / 1024 / 1024;
                            // Worked case: a 3.4 MB file gives pic_m 3 and goes to Sava to shrink;
                            // a 2.9 MB file gives 2 and is previewed at once.
                            if (pic_m > 2) {
                                new Sava().execute();
                            } else {
                                showImgUpload(
                                        mContext,
                                        ImgName,
                                        img,
                                        ImageUtils.BitmapFromFile(mContext,
                                                filePath));
                            }
                            if (bitmap != null) {
                                // The decoded full-size bitmap is recycled after its scaled copy
                                // is written, freeing its pixel memory.
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 400:
                // Shows the edited text at once and then runs My_img on both views, which renders
                // face codes with insertGif.
                if (data != null) {
                    tv_title.setText(data.getStringExtra("topic_title"));
                    tv_content.setText(data.getStringExtra("topic_content"));
                    new My_img(tv_title).execute(data.getStringExtra("topic_title"));
                    new My_img(tv_content).execute(data.getStringExtra("topic_content"));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交
     */
    private void topicSend() {
        // Builds the comment request from the shared public parameters plus topic id, parent id
        // and trimmed text, adds the picture when filePath is usable, and posts it through
        // FileAaynctaskUtil. On success the input bar is reset and page 1 reloads.
        @SuppressWarnings("unchecked")
        ArrayList<NameValuePair> list = new ArrayList();
        list = Util.getPublicParams(mContext);
        list.add(new NameValuePair("topicId", topic_id));
        list.add(new NameValuePair("pid", topic_comment_id));
        list.add(new NameValuePair("text", editContent.getText().toString().trim()));
        // The file parameter is sent only for a path FileUtils.getFilePath accepts, so an empty
        // filePath posts a text-only comment.
        if (FileUtils.getFilePath(filePath)) {
            list.add(new NameValuePair("file", filePath));
        }

        // The dialog is closed first thing in the callback, whatever the result.
        LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        new FileAaynctaskUtil(mContext, "bbs/v1/comment/add", list,
                new Callback<String>() {
                    @Override
                    public void onCallback(String result) {

                        LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
                        tv_send.setEnabled(true);
                        if (!TextUtils.isEmpty(result)) {
                            String run_number = JavaHttpJsonUtile.getrun_Number(result);
                            // run_number is parsed as an int, so a response without a numeric code
                            // throws here.
                            switch (Integer.parseInt(run_number)) {
                                case HttpResponseCode.SUCCESS:// 解析结果
                                    ToastUtil.show(TopicDetailActivity.this, "发送成功");
                                    // 设置数据
                                    Util.closeKeyboard(mContext, editContent);
                                    sendBottomLayout.setVisibility(View.GONE);
                                    layout_bottom_count.setVisibility(View.VISIBLE);
                                    layout_upload.setVisibility(View.GONE);
                                    faceChooseView.setVisibility(View.GONE);
                                    editContent.setText("");
                                    editContent.setHint(defaultHint);
                                    filePath = "";
                                    // Clearing the parent id makes the next comment top-level
                                    // again until another reply is chosen.
                                    topic_comment_id = "";
                                    // isonRefresh is not touched, and it is true after any
                                    // finished list load, so this reload of page 1 shows the
                                    // progress dialog and replaces the rows.
                                    isLoadMore = false;
                                    start_num = 1;
                                    tv_send.setEnabled(true);
                                    new comment_list().execute();
                                    Util.sunValueAnimation(mContext);
                                    break;
                                case HttpResponseCode.LOGIN_CODE:
                                    UserUtil.userPastDue(mContext);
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
     * Shows a 120 by 120 framed preview of the bitmap and writes a scaled copy of it to a new
     * time-named file. The mContext parameter hides the field of the same name inside this method.
     */
    public void showImgUpload(Context mContext, String ImgName, String img,
                              Bitmap bitmap) {
        layout_upload.setVisibility(View.VISIBLE);
        img_upload.setImageBitmap(ImageUtils.createFramedPhoto(120, 120,
                bitmap, 0.f));
        String s = System.currentTimeMillis() + ".jpg";
        ImageUtils.setMinSize(
                mContext,
                bitmap,
                100,
                IOUtils.getExternalDirForRecord().toString() + "/"
                        + s);
    }


    /**
     * Appends one square thumbnail per entry of filelist and shows the strip; with an empty list
     * nothing is added and the strip's visibility is unchanged. Taps open PhotoViewPagerActivity
     * with the whole list and the tapped file's URL.
     */
    public void LoadImage() {
        for (int i = 0; i < filelist.size(); i++) {
            layout_image.setVisibility(View.VISIBLE);
            img_01 = new ImageView(mContext);
            layout_image.addView(img_01);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    (width - 100) / 3, (width - 100) / 3);
            param.setMargins(0, 0, 20, 0);
            img_01.setLayoutParams(param);
            img_01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            optionssmall = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.defaultback)
                    .showImageOnFail(R.drawable.defaultback).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.defaultback).cacheInMemory(true).cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build();
            ClientApplication.imageLoader.displayImage(
                    filelist.get(i).getFile_small(), img_01,
                    optionssmall);
            // j holds the loop index for the listener; index is set from it at tap time to pick
            // the URL of the tapped file.
            final int j = i;
            img_01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    index = j;
                    Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circleFiles", filelist);
                    bundle.putString("id", filelist.get(index).getFile_url());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * 选择其他圈 对话框
     *
     * @param mContext
     */
    @SuppressWarnings("deprecation")
    public void showCircleChooseDialog(Context mContext) {
        // The dialog is shown before its window content is replaced with the custom layout. The
        // circle list is filtered to other circles of type "1", and confirm sends the chosen one
        // through manage, whose mode 5 was set in showManageItem.
        AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        // 更改dialog显示的样式
        Window window = dlg.getWindow();
        window.setContentView(R.layout.admintcirclechoose);
        // 标题
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_title);
        // 内容
        MyGridView gridview = (MyGridView) window.findViewById(R.id.gridview);
        TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
        TextView tv_confirm = (TextView) window.findViewById(R.id.dialog_confirm);

        tv_title.setText("请选择移动的圈");
        tv_cancel.setText("取消");
        tv_confirm.setText("确认");
        // 去除当前圈
        List<CircleListBean> templist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getBbsId().equals(topic_detail.getBbs_id()) && list.get(i).getBbsType().equals("1")) {
                templist.add(list.get(i));
            }
        }

        // The field is replaced by the filtered copy, so the adapter and the confirm handler index
        // the same list.
        list = new ArrayList<>(templist);
        final CircleChooseAdapter chooseAdapter = new CircleChooseAdapter(mContext, list);
        gridview.setAdapter(chooseAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected index lives on the adapter; confirm reads it to find the target
                // circle.
                chooseAdapter.selectposition = position;
                chooseAdapter.notifyDataSetChanged();
            }
        });

        // 点击监听
        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取消
                dlg.cancel();
            }
        });

        tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确认
                bbs_id = list.get(chooseAdapter.selectposition).getBbsId();
                new manage().execute();
                dlg.cancel();
            }
        });
    }


    /**
     * Renders comment rows and owns the per-row reply and moderator actions. It holds the same
     * list object as the activity's comment_list, so rows appended by load-more appear after
     * notifyDataSetChanged. The flags are copied when the adapter is built.
     */
    public class TopicDetailAdapter extends BaseAdapter {
        private ArrayList<CircleComment> list = new ArrayList<CircleComment>();
        private Context mContext;
        private boolean istopic_gag, istopic_comment_del;

        public TopicDetailAdapter(Context context, ArrayList<CircleComment> list, boolean istopic_gag, boolean istopic_comment_del) {
            mContext = context;
            this.list = list;
            this.istopic_gag = istopic_gag;
            this.istopic_comment_del = istopic_comment_del;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself; rows have no id of their own here.
            return position;
        }

        /**
         * Reuses rows through a ViewHolder kept in the view tag, so every field set below must be
         * set on each bind, or a recycled row would keep the previous comment's values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.topicdetailadapter, null);
                holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_floor = (TextView) convertView.findViewById(R.id.tv_floor);
                holder.tv_content = (MyTextViewEx) convertView.findViewById(R.id.tv_comment);
                holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);

                holder.tv_name_h = (TextView) convertView.findViewById(R.id.tv_name_h);
                holder.tv_content_h = (MyTextViewEx) convertView.findViewById(R.id.tv_comment_h);
                holder.layout_huifu = (RelativeLayout) convertView.findViewById(R.id.layout_huifu);
                holder.layout_comment = (RelativeLayout) convertView.findViewById(R.id.layout_comment);
                holder.layout_manage = (RelativeLayout) convertView.findViewById(R.id.layout_manage);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final CircleComment circleComment = list.get(position);
            holder.tv_content.setText(circleComment.getComment_txt());
            holder.tv_floor.setText(circleComment.getComment_height() + "楼");
            // With the role setting "Y" the user id is appended under the nickname, as the header
            // does for the author.
            if (MyPreferences.getRoleShowId(mContext).equals("Y")) {
                holder.tv_name.setText(circleComment.getNike_name() + "\n\r(id:" + circleComment.getUser_id() + ")");
            } else {
                holder.tv_name.setText(circleComment.getNike_name());
            }

            holder.tv_time.setText(circleComment.getComment_time());
            // A comment picture is shown and loaded by InformationImageHttpTask, which gets the
            // view with the URL stored as its tag; rows without a picture hide the view, which
            // matters when a row with a picture is recycled.
            if (!TextUtils.isEmpty(circleComment.getTopic_comment_photo())) {
                holder.img_comment.setVisibility(View.VISIBLE);
                holder.img_comment.setTag(circleComment.getTopic_comment_photo());
                InformationImageHttpTask imageTask = new InformationImageHttpTask(mContext);
                imageTask.execute(holder.img_comment);
                holder.img_comment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PhotoViewPagerActivity.startActivity(TopicDetailActivity.this, circleComment.getTopic_comment_photo());
                    }
                });
            } else {
                holder.img_comment.setVisibility(View.GONE);
            }

            // Avatars load through the shared image loader with the round options built in
            // initData.
            ClientApplication.imageLoader.displayImage(circleComment.getUser_photo(), holder.img_photo, options);


            // The quoted reply block appears only when the comment carries replied-to text;
            // otherwise it is hidden so recycled rows lose an old quote.
            if (TextUtils.isEmpty(circleComment.getComment_h_txt())) {
                holder.layout_comment.setVisibility(View.GONE);
            } else {
                holder.layout_comment.setVisibility(View.VISIBLE);
                holder.tv_content_h.setText(circleComment.getComment_h_txt());
                new My_img(holder.tv_content_h).execute(circleComment.getComment_h_txt());
                holder.tv_name_h.setText("回复：" + circleComment.getUser_h_name());
            }

            // Run for empty text too: tasks run in order, so this one overwrites any pending task
            // of the comment the recycled row showed before.
            new My_img(holder.tv_content).execute(circleComment.getComment_txt());

            // Reply sets the hint and the parent id, hides the photo button and opens the input
            // bar; topicSend then sends this comment id as pid.
            holder.layout_huifu.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    editContent.setHint("回复" + circleComment.getNike_name());
                    topic_comment_id = circleComment.getComment_id();
                    tv_photo.setVisibility(View.GONE);
                    layout_bottom_count.setVisibility(View.GONE);
                    sendBottomLayout.setVisibility(View.VISIBLE);
                    Util.popupKeyboard(mContext, sendBottomLayout);
                }
            });

            // The flags are fixed for the adapter, so every row gets the same result and recycled
            // rows stay consistent; moderators get the manage button in place of reply.
            if (istopic_comment_del || istopic_gag) {
                holder.layout_huifu.setVisibility(View.GONE);
                holder.layout_manage.setVisibility(View.VISIBLE);
            }

            // A new listener is made on each bind so it carries this bind's position and row view.
            holder.layout_manage.setOnClickListener(new ButtonOnClickListener(position, convertView));


            return convertView;
        }

        class ViewHolder {
            ImageView img_photo;
            TextView tv_name;
            TextView tv_time;
            TextView tv_floor;
            MyTextViewEx tv_content;
            ImageView img_comment;
            TextView tv_name_h;
            MyTextViewEx tv_content_h;
            RelativeLayout layout_comment;
            RelativeLayout layout_huifu;
            RelativeLayout layout_manage;
        }

        /**
         * Opens the moderator pop-up anchored on the row's tv_more view. Flag 1 starts a reply
         * without opening the keyboard, 2 asks to confirm a delete, 3 opens the ban screen for
         * this comment's author.
         */
        class ButtonOnClickListener implements View.OnClickListener {
            private int position;
            private View convertView;

            ButtonOnClickListener(int pos, View view) {
                position = pos;
                convertView = view;
            }

            @Override
            public void onClick(View v) {

                TextView tv_more = (TextView) convertView.findViewById(R.id.tv_more);
                PopUpForChat.showAdminManageItem(mContext, istopic_gag, istopic_comment_del, tv_more, new ChatCallback() {
                    @Override
                    public void onCallback(String pChatValue, int PchatFlg) {
                        switch (PchatFlg) {
                            case 1:
                                editContent.setHint("回复" + list.get(position).getNike_name());
                                topic_comment_id = list.get(position).getComment_id();
                                tv_photo.setVisibility(View.GONE);
                                layout_bottom_count.setVisibility(View.GONE);
                                sendBottomLayout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                PopUpForChat.showpopUpDialog(mContext, "提示", "你确定删除该条评论吗?", "取消", "确认",
                                        new ChatCallback() {
                                            @Override
                                            public void onCallback(String pChatValue, int PchatFlg) {
                                                switch (PchatFlg) {
                                                    case 1:
                                                        // manage reads mode 6, the comment id and the row
                                                        // position, so all three are set before it starts.
                                                        manageMode = 6;
                                                        topic_comment_id = list.get(position).getComment_id();
                                                        comment_row_id = position;
                                                        new manage().execute();
                                                        break;
                                                }
                                            }
                                        });
                                break;
                            case 3:
                                Intent intent = new Intent(mContext, AdminCloseureActivity.class);
                                intent.putExtra("bbsid", topic_detail.getBbs_id());
                                intent.putExtra("userid", list.get(position).getUser_id());
                                intent.putExtra("username", list.get(position).getNike_name());
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }

        /**
         * Passes the text through the background step and calls insertGif on the UI thread.
         * Declared inside the adapter, this class hides the activity's My_img there, so the
         * adapter's calls use this one.
         */
        public class My_img extends AsyncTask<String, String, String> {
            MyTextViewEx tvContent;

            public My_img() {
            }

            public My_img(MyTextViewEx tvContent) {
                this.tvContent = tvContent;
            }

            @Override
            protected String doInBackground(String... params) {
                return params[0];
            }

            @Override
            protected void onPostExecute(String result) {
                tvContent.insertGif(result);
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Fetches the list of circles for a move. The dialog opens only when more than one circle
     * comes back, since the current circle is filtered out later.
     */
    public class httpList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.getBbsList(mContext);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                try {
                    // The response has a query object with the run code and message and a data
                    // object with the circles; any parse error is printed and nothing is shown.
                    JSONObject jsonObj = JSON.parseObject(result);
                    JSONObject codeObj = JSONObject.parseObject(jsonObj
                            .getString("query"));
                    JSONObject obj = JSONObject.parseObject(jsonObj
                            .getString("data"));
                    Util.setRun_mess(codeObj.getString("run_mess"));
                    switch (Integer.parseInt(codeObj.getString("run_number"))) {
                        case HttpResponseCode.SUCCESS:// 解析结果
                            list = JSON.parseArray(obj.getString("bbs"), CircleListBean.class);
                            // Worked case: two circles, one being the current one, leave one
                            // choice after filtering, so the dialog opens; a single circle can
                            // only be the current one, so a toast is shown.
                            if (list.size() > 1) {
                                showCircleChooseDialog(mContext);
                            } else {
                                ToastUtil.show(TopicDetailActivity.this, "没有可移动的圈子");
                            }
                            break;
                        case HttpResponseCode.LOGIN_CODE:
                            UserUtil.userPastDue(mContext);
                            break;
                        default:
                            ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                            Util.setRun_mess("");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs one moderator action picked by manageMode, which must be set before execute. Modes 0 to
     * 4 call Topic_manage with the topic id, 5 calls Topic_move with bbs_id, 6 deletes
     * topic_comment_id. Any other mode returns null and only the dialog closes.
     */
    public class manage extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            String data = null;
            switch (manageMode) {
                case 0:
                    manageFunc = "bbs/v1/topic/top";
                    data = JavaHttpPostDate.Topic_manage(mContext, topic_id, manageFunc);
                    break;
                case 1:
                    manageFunc = "bbs/v1/topic/top/cancel";
                    data = JavaHttpPostDate.Topic_manage(mContext, topic_id, manageFunc);
                    break;
                case 2:
                    manageFunc = "bbs/v1/topic/cream";
                    data = JavaHttpPostDate.Topic_manage(mContext, topic_id, manageFunc);
                    break;
                case 3:
                    manageFunc = "bbs/v1/topic/cream/cancel";
                    data = JavaHttpPostDate.Topic_manage(mContext, topic_id, manageFunc);
                    break;
                case 4:
                    manageFunc = "bbs/v1/topic/del";
                    data = JavaHttpPostDate.Topic_manage(mContext, topic_id, manageFunc);
                    break;
                case 5:
                    manageFunc = "bbs/v1/topic/move";
                    data = JavaHttpPostDate.Topic_move(mContext, topic_id, bbs_id);
                    break;
                case 6:
                    manageFunc = "bbs/v1/comment/del";
                    data = JavaHttpPostDate.topic_comment_del(mContext, topic_comment_id, manageFunc);
                    break;
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        String toaststr = "";
                        // Success handling reads manageMode again: modes 0 to 3 swap the button
                        // label so the next tap chooses the reverse, 4 and 5 close the screen, 6
                        // drops the row.
                        switch (manageMode) {
                            case 0:
                                toaststr = "置顶";
                                tv_top.setText("取消置顶");
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                break;
                            case 1:
                                toaststr = "取消置顶";
                                tv_top.setText("置顶");
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                break;
                            case 2:
                                toaststr = "加精华";
                                tv_good.setText("取消精华");
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                break;
                            case 3:
                                toaststr = "取消精华";
                                tv_good.setText("加精");
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                break;
                            case 4:
                                toaststr = "帖子删除";
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                finish();
                                break;
                            case 5:
                                toaststr = "帖子移动";
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                finish();
                                break;
                            case 6:
                                toaststr = "评论删除";
                                ToastUtil.show(TopicDetailActivity.this, toaststr + "成功");
                                // comment_row_id is the getView position, which counts from the
                                // first comment and not from the header, so it indexes
                                // comment_list directly. The local removal shows at once; refresh
                                // then reloads page 1.
                                comment_list.remove(comment_row_id);
                                adapter.notifyDataSetChanged();
                                refresh();
                                break;
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;

                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Same pass-through as the adapter's task, used for the header title and body and for edit
     * results: the text goes through the background step and insertGif renders it on the UI
     * thread.
     */
    public class My_img extends AsyncTask<String, String, String> {
        MyTextViewEx tvContent;

        public My_img() {
        }

        public My_img(MyTextViewEx tvContent) {
            this.tvContent = tvContent;
        }

        @Override
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            tvContent.insertGif(result);
            super.onPostExecute(result);
        }
    }

    /**
     * 转换拍照得到的图片
     */
    public class SavaImagAsync extends AsyncTask<String, Void, String> {

        /**
         * SavaImagAsync converts the camera photo into a new time-named file, deletes the original
         * and points filePath at the new file; the preview is then built from filePath. The
         * ImgName passed on is the field, not the local of doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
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
            showImgUpload(mContext, ImgName, img,
                    ImageUtils.BitmapFromFile(mContext, filePath));
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
        }
    }

    /**
     * 图片过大时压缩保存
     */
    public class Sava extends AsyncTask<String, Void, String> {

        /**
         * Sava rewrites the oversized picked image at the same filePath using pic_m, then shows
         * its preview. The decoded bitmap is recycled once saved.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            Bitmap bitmap = ImageUtils.BitmapFromFile(mContext, filePath);
            ImageUtils.saveImg(mContext, bitmap, pic_m, filePath);
            if (bitmap != null) {
                bitmap.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            showImgUpload(mContext, ImgName, img,
                    ImageUtils.BitmapFromFile(mContext, filePath));
        }

    }

    /**
     * Loads one page of 10 comments for the current order, filter and start_num. A full load
     * replaces the rows and the adapter; a load-more appends. On failure during load-more,
     * loadMoreFailed restores the page number.
     */
    public class comment_list extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.TopicCommentList(mContext, topic_id, "1", order, search, start_num + "", "10");
        }

        @Override
        protected void onPostExecute(String result) {
            // A quiet load, refresh or load-more, skips closing the dialog and re-arms isonRefresh
            // so the next ordinary load shows it again.
            if (isonRefresh) {
                LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                ArrayList<CircleComment> arraylist = JavaHttpJsonUtile.getCircleTopic_CommentList(result);
                // The total comes from Util after the response is parsed and is parsed as an int,
                // so a non-numeric total throws.
                count = Integer.parseInt(Util.getCount());
                // The comment title row follows only the page just returned: hidden when it is
                // empty or null, shown otherwise.
                if (arraylist == null || arraylist.size() == 0) {
                    mHeadView.findViewById(R.id.layout_comment_title).setVisibility(View.GONE);
                } else {
                    mHeadView.findViewById(R.id.layout_comment_title).setVisibility(View.VISIBLE);
                }

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        if (!isLoadMore) {
                            comment_list = new ArrayList<>();

                            for (CircleComment commentbean : arraylist) {
                                comment_list.add(commentbean);
                            }
                            // Load-more is enabled while rows remain: a total of 25 with 10 rows
                            // loaded enables it, a total of 7 with all 7 loaded disables it.
                            if (comment_list.size() == count) {
                                listview.setCanLoadMore(false);
                            } else {
                                listview.setCanLoadMore(true);
                            }
                            // A new adapter is built on each full load, so it takes the current
                            // moderator flags and comment_list object.
                            adapter = new TopicDetailAdapter(mContext, comment_list, istopic_gag, istopic_comment_del);
                            listview.setAdapter(adapter);
                            //切换排序后定位到评论列表
                            if (isClickedLayoutOrder) {
                                isClickedLayoutOrder = false;
                                // The flag is cleared first so only the load caused by the sort
                                // toggle scrolls; later refreshes leave the position alone.
                                listview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listview.requestFocusFromTouch();
                                        // This is posted so it runs after the new adapter has laid
                                        // out. Positions below getHeaderViewsCount() are header
                                        // rows. With two header rows the selection goes to
                                        // position 2, the first comment row.
                                        listview.setSelection(listview.getHeaderViewsCount());
                                    }
                                });

                            }
                            listview.onRefreshComplete();

                        } else {
                            // Rows go into the list the adapter already holds, so
                            // notifyDataSetChanged shows them without a new adapter.
                            for(CircleComment commentbean:arraylist) {
                                comment_list.add(commentbean);
                            }
                            adapter.notifyDataSetChanged();
                            listview.onLoadMoreComplete();
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        loadMoreFailed();
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        loadMoreFailed();
                        break;
                }
            } else {
                loadMoreFailed();
            }
            super.onPostExecute(result);
        }

        /**
         * Only a load-more is undone: the page number goes back so the next pull asks for the same
         * page, and the footer spinner stops. Full loads change nothing here.
         */
        private void loadMoreFailed() {
            if (isLoadMore) {
                start_num--;
                listview.onLoadMoreComplete();
            }
        }
    }

    /**
     * Loads the topic header. On success it fills the views and state fields and starts
     * comment_list without closing the dialog; comment_list, with isonRefresh still true, closes
     * it when done. Failure paths close it here.
     */
    public class topic_detial extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.TopicDetail(mContext, topic_id);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // The topic is parsed before the code is checked; the code is then read from Util,
                // which the parse sets.
                topic_detail = JavaHttpJsonUtile.getTopic_Detail(result);

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:// 解析结果

                        tv_title.setText(topic_detail.getTopic_title());
                        tv_circle.setText(topic_detail.getBbs_title());
                        tv_time.setText(topic_detail.getTopic_time());
                        wapUrl = topic_detail.getWapUrl();
                        new My_img(tv_title).execute(topic_detail.getTopic_title());
                        new My_img(tv_content).execute(topic_detail.getTopic_info());
                        // Server flags "1" mean collected and liked; any other value is treated as
                        // not, and the icons are set to match.
                        if (topic_detail.getTopic_collection().equals("1")) {
                            collect = true;
                            img_collect.setBackgroundResource(R.drawable.circle_collect_succ);
                        } else {
                            collect = false;
                            img_collect.setBackgroundResource(R.drawable.circle_collect);
                        }

                        if (topic_detail.getTopic_love_my().equals("1")) {
                            Like = true;
                            img_zan.setBackgroundResource(R.drawable.yidianzan);
                        } else {
                            Like = false;
                            img_zan.setBackgroundResource(R.drawable.dianzan);
                        }

                        zan_count = topic_detail.getTopic_love();
                        if (TextUtils.isEmpty(zan_count)) {
                            zan_count = "0";
                        }
                        tv_zan_number.setText(zan_count);

                        UserCls user = new UserCls();
                        // The new UserCls is replaced at once by the author from the topic.
                        user = topic_detail.getTopic_Create_user();
                        if (MyPreferences.getRoleShowId(mContext).equals("Y")) {
                            tv_author.setText(user.getUser_nike_name() + "(id:" + user.getUser_id() + ")");
                        } else {
                            tv_author.setText(user.getUser_nike_name());
                        }

                        ClientApplication.imageLoader.displayImage(
                                user.getUser_photo(), img_photo,
                                options);
                        // filelist is replaced before LoadImage runs; initRequest already emptied
                        // the strip, so the thumbnails are not doubled.
                        filelist = topic_detail.getCircle_file();
                        LoadImage();
                        // Labels change only when the topic is pinned or featured; otherwise the
                        // layout's labels stay, which the onClick mode checks rely on.
                        if (topic_detail.getTopic_top().equals("Y")) {
                            tv_top.setText("取消置顶");
                        }
                        if (topic_detail.getTopic_cream().equals("Y")) {
                            tv_good.setText("取消精华");
                        }
                        new comment_list().execute();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
                        break;
                    default:
                        LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            } else {
                LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the report reasons and, on success, stores them in reports and opens the report
     * dialog.
     */
    public class Topic_Report_Info extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.user_action_info(mContext,
                    "bbs/v1/report/info/list");
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        reports = JavaHttpJsonUtile.getTopic_report_info(result);
                        Reportpost();

                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;

                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the report of this topic with the reason id chosen in Reportpost and toasts the
     * outcome.
     */
    public class Topic_Report extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.Topic_report(mContext, topic_id, report_id);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        ToastUtil.show(TopicDetailActivity.this, "举报成功");
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Records a share of this topic with type "3" and plays the reward animation on success. It
     * shows no progress dialog; from is only stored.
     */
    public class Topic_Share extends AsyncTask<String, Void, String> {
        private String from = "";

        public Topic_Share(String from) {
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.share(mContext, topic_id, "3", "community/v1/share");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        Util.sunValueAnimation(mContext);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
        }
    }

    /**
     * Calls the like or unlike endpoint chosen in onClick. On success it flips Like and moves the
     * count by one, so "12" becomes "13" after a like or "11" after an unlike.
     */
    public class Topic_Like extends AsyncTask<String, Void, String> {
        private String url;

        private Topic_Like(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.Topic_manage(mContext, topic_id, url);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                String number = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        if (Like) {
                            Like = false;
                            img_zan.setBackgroundResource(R.drawable.dianzan);
                            zan_count = Integer.parseInt(zan_count) - 1 + "";
                            tv_zan_number.setText(zan_count);
                            ToastUtil.show(TopicDetailActivity.this, "取消赞");

                        } else {
                            Util.sunValueAnimation(mContext);
                            Like = true;
                            img_zan.setBackgroundResource(R.drawable.yidianzan);
                            zan_count = Integer.parseInt(zan_count) + 1 + "";
                            tv_zan_number.setText(zan_count);
                            ToastUtil.show(TopicDetailActivity.this, "赞成功");
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Calls the collect or uncollect endpoint chosen in onClick and flips collect and its icon
     * only on success. The run code is read through JsonUtil here rather than JavaHttpJsonUtile.
     */
    public class Collect extends AsyncTask<String, Void, String> {
        private String url;

        private Collect(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(TopicDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.Topic_manage(mContext, topic_id, url);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(TopicDetailActivity.this);
            if (result != null) {
                String number = JsonUtil.getrun_Number(result);
                switch (Integer.parseInt(number)) {
                    case HttpResponseCode.SUCCESS:// 解析结果
                        if (collect) {
                            collect = false;
                            img_collect
                                    .setBackgroundResource(R.drawable.circle_collect);
                            ToastUtil.show(TopicDetailActivity.this, "取消收藏");

                        } else {
                            collect = true;
                            img_collect
                                    .setBackgroundResource(R.drawable.circle_collect_succ);
                            ToastUtil.show(TopicDetailActivity.this, "收藏成功");
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(mContext);
                        break;
                    default:
                        ToastUtil.show(TopicDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }
    }

}
