/*
 * Shows one news item: its article page in a WebView, a header with the like count and a sort
 * toggle, and a paged list of comments below it. From that screen the user can like, favorite,
 * share, comment and reply. initData reads the item id and starts listHttp. Each successful
 * listHttp fills the header and WebView through setdata, and then either replaces or extends the
 * comment list. Refresh, load-more, sort toggle and comment posting all rerun listHttp. Before
 * doing so they adjust the shared fields start_num, isLoadMore, isonRefresh and orderby. Every
 * network call is an AsyncTask whose onPostExecute switches on a status code: success, login
 * expired, or any other code, which shows a toast of the stored message.
 */
package com.alravo.client.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Information;
import com.alravo.client.model.News;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 资讯详情
 */
public class InformationDetailActivity extends SunShareActivity {

    private Context context;
    private RefreshListView browse_list;
    private InformationAdapter adapter;
    private Information infor = new Information();
    private ArrayList<NewsCommentBean> commentlist = new ArrayList<NewsCommentBean>();
    private View mHeaderView;
    private LinearLayout layout_order;
    private ImageView img_order;
    private TextView tv_order;
    private LinearLayout layout_header;
    /**
     * Paired with orderby: true goes with "1" and false with "0". Starts true, matching orderby's
     * initial "1".
     */
    private boolean order_select = true;
    private DisplayImageOptions options;
    private RelativeLayout layout_zan;
    private ImageView img_zan;
    private TextView tv_zan_number;
    /**
     * Whether the current user has liked this item. Set from the server in setdata and set to true
     * after a successful like. While true, tapping like does nothing.
     */
    private boolean Like = false;
    /**
     * Like count kept as the server's string. After a successful like it is bumped locally,
     * without a reload.
     */
    private String likeCount;
    /**
     * One-based page number for comment requests of 10 items. onLoadMore advances it, refresh and
     * a successful post reset it to 1, and loadMoreFailed rolls it back.
     */
    private int start_num = 1;
    /**
     * Tells listHttp whether the page it fetches is appended to commentlist (true) or replaces it
     * (false).
     */
    private boolean isLoadMore = false;
    /**
     * Controls whether listHttp shows and closes the loading dialog. Setting it false suppresses
     * the dialog for one request, and listHttp.onPostExecute sets it back to true.
     */
    private boolean isonRefresh = true;
    /**
     * Total comment count reported by the server. onLoadMore and listHttp compare commentlist's
     * size with it to decide whether more pages exist.
     */
    private int count = 0;
    private ImageView img_right;
    private String newsId = "";
    private String news_text;
    private String news_photo;
    private String news_wap;
    /**
     * Favorite state from the server. goRelease uses it to choose between the cancel and add
     * endpoints. It flips only after the server accepts the change.
     */
    private boolean collectIf;
    public LinearLayout layout_bottom;
    private TextView mTvTitle;
    private News news;

    /**
     * Target of the next comment. Empty means a top-level comment; a comment id makes it a reply.
     * A row's reply button sets it, and a list touch or a successful post clears it.
     */
    private String news_comment_id = "";

    private ViewPager vp_face;
    private LinearLayout layout_point;
    private View viewpager;
    private RelativeLayout layout_share;
    private LinearLayout layout_bottom_count;
    private RelativeLayout layout_comment;
    private LinearLayout sendBottomLayout;
    private TextView tv_biaoqing, tv_photo, tv_send;
    private MyEditTextEx editContent;
    private String title;
    private WebView content;
    private WebViewClient insideWVC = null;
    private String orderby = "1";
    protected boolean isShare;
    private String sharecontent;
    /**
     * One-shot flag set by the sort toggle. The next replacing load then scrolls past the header
     * to the comments, and the flag is cleared.
     */
    private boolean isClickedLayoutOrder;

    private String wapUrl = "";//分享的链接

    /**
     * Callers must supply the item id under the "id" extra, which initData reads.
     */
    public static void start(Context mContext, String id) {
        Intent mIntent = new Intent(mContext, InformationDetailActivity.class);
        mIntent.putExtra("id", id);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_infordetail);
    }

    @Override
    public void initData() {
        // listHttp's results touch views bound in initView, so those views must already exist when
        // the task finishes.
        newsId = getIntent().getStringExtra("id");
        new listHttp().execute();
    }

    @Override
    public void initView() {
        // Avatar options for comment rows. The same placeholder covers loading, failure and empty
        // URLs. Images are cached in memory and on disk and drawn with rounded corners (radius 300
        // px), which rounds a typical avatar fully.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.userphoto).showImageOnFail(R.drawable.userphoto).imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.userphoto).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();

        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("资讯详情");
        findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
        img_right = (ImageView) findViewById(R.id.imv_right);
        img_right.setBackgroundResource(R.drawable.circle_collect);
        browse_list = (RefreshListView) findViewById(R.id.browse_list);
        // Both gestures start off; listHttp turns load-more on once a first page shows that more
        // comments exist.
        browse_list.setCanLoadMore(false);
        browse_list.setCanRefresh(false);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
        layout_share = (RelativeLayout) findViewById(R.id.layout_share);
        // The header is added here, before listHttp later calls setAdapter. Older ListView
        // versions only accept header views before an adapter is set.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.inforheader, null);
        browse_list.addHeaderView(mHeaderView);
        layout_header = (LinearLayout) mHeaderView.findViewById(R.id.layout_header);
        layout_zan = (RelativeLayout) mHeaderView.findViewById(R.id.layout_zan);
        img_zan = (ImageView) mHeaderView.findViewById(R.id.img_zan);
        tv_zan_number = (TextView) mHeaderView.findViewById(R.id.tv_zan_number);
        layout_order = (LinearLayout) mHeaderView.findViewById(R.id.layout_order);
        tv_order = (TextView) mHeaderView.findViewById(R.id.tv_order);
        img_order = (ImageView) mHeaderView.findViewById(R.id.img_order);
        content = (WebView) findViewById(R.id.content);

        sendBottomLayout = (LinearLayout) findViewById(R.id.sendBottomLayout);
        layout_bottom_count = (LinearLayout) findViewById(R.id.layout_bottom_count);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_biaoqing = (TextView) findViewById(R.id.tv_biaoqing);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        // Only text and emoji can be entered; the photo button stays hidden.
        tv_photo.setVisibility(View.GONE);
        editContent = (MyEditTextEx) findViewById(R.id.editContent);
        vp_face = (ViewPager) findViewById(R.id.vp_contains);
        layout_point = (LinearLayout) findViewById(R.id.iv_image);
        viewpager = findViewById(R.id.ll_facechoose);
        new FaceViewPagerinit(context, editContent, vp_face, layout_point);
        setOnClickListener();
    }

    @Override
    public void initRequest() {

    }

    private void setOnClickListener() {
        layout_order.setOnClickListener(this);
        layout_share.setOnClickListener(this);
        layout_zan.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        tv_biaoqing.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // Any touch on the list cancels composing. It clears the text and reply target, swaps the
        // input bar back for the counts bar, hides the emoji pager and closes the keyboard.
        // Returning false lets the list still scroll and handle the touch.
        browse_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                editContent.setText("");
                news_comment_id = "";
                editContent.setHint("请输入");
                sendBottomLayout.setVisibility(View.GONE);
                layout_bottom_count.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.GONE);
                Util.closeKeyboard(context, browse_list);
                return false;
            }
        });
        browse_list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: with count 25, the first page holds 10, so page 2 is requested. After
                // 20 loaded, page 3 is requested. At 25, load-more is switched off and a toast is
                // shown instead. The dialog is suppressed because the list shows its own loading
                // footer.
                if (commentlist.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num = start_num + 1;
                    new listHttp().execute();
                } else {
                    browse_list.setCanLoadMore(false);
                    ToastUtil.show(InformationDetailActivity.this, "没有更多数据");
                }
            }
        });

    }

    /**
     * Reloads from page 1 and replaces the list, without the loading dialog.
     * listHttp.onPostExecute restores isonRefresh to true afterwards.
     */
    protected void refresh() {
        isonRefresh = false;
        isLoadMore = false;
        start_num = 1;
        new InformationDetailActivity.listHttp().execute();
    }

    public void goBack(View v) {
        Util.closeKeyboard(context, sendBottomLayout);
        finish();
    }

    /**
     * Toggles the favorite for a logged-in user, or asks them to log in. The endpoint depends on
     * the current state. The state and icon change only in collect.onPostExecute, on success.
     */
    public void goRelease(View v) {
        if (UserHelper.getInstance().isLogin(context)) {
            if (collectIf) {
                new collect("news/v1/news/collect/cancel").execute();
            } else {
                new collect("news/v1/news/collect/add").execute();
            }

        } else {
            UserUtil.showLoginDialog(context);
        }

    }

    /**
     * 中文转换成url形式
     *
     * @param text
     * @return
     */
    public String Utf8URLencode(String text) {
        // Percent-encodes only characters above 127, as UTF-8 bytes; ASCII is copied unchanged.
        // For example, '中' (U+4E2D) becomes the bytes E4 B8 AD and is written as "%E4%B8%AD".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0 && c <= 127) {
                result.append(c);
            } else {
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception ex) {

                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so adding 256 maps them to 0..255; for example, -28
                    // becomes 228, which is "E4". Every UTF-8 byte of a character above 127 is at
                    // least 0x80, so the hex always has two digits.
                    if (k < 0)
                        k += 256;
                    result.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }

    /**
     * Dispatches clicks for the views registered in setOnClickListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_comment:
                // Opens the composer. The counts bar and the input bar take turns in the same
                // bottom area.
                layout_bottom_count.setVisibility(View.GONE);
                sendBottomLayout.setVisibility(View.VISIBLE);
                Util.popupKeyboard(context, sendBottomLayout);
                break;
            case R.id.tv_biaoqing:
                // Toggles the emoji pager and always closes the soft keyboard, so the two never
                // cover the screen together.
                if (viewpager.getVisibility() == View.GONE) {
                    viewpager.setVisibility(View.VISIBLE);
                } else {
                    viewpager.setVisibility(View.GONE);
                }
                Util.closeKeyboard(context, editContent);
                break;

            case R.id.tv_send:
                // Input that is empty after trimming is rejected with a toast. Otherwise the
                // trimmed text goes to news_text for the http task. Send stays disabled until
                // http.onPostExecute re-enables it, which blocks duplicate posts while one is in
                // flight.
                if (UserHelper.getInstance().checkLoginOperaion(context)) {
                    if (editContent.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        news_text = editContent.getText().toString().trim();
                        new http().execute();
                        tv_send.setEnabled(false);
                    }
                }

                break;

            case R.id.layout_share:
                if (UserHelper.getInstance().checkLoginOperaion(context)) {
                    isShare = true;
                    // Title, share text, link and photo come from setdata. Until the first
                    // successful listHttp, wapUrl is still "" and the others are null. On success
                    // the listener also broadcasts a share-success event.
                    ShareHelper.getInstance().showShareDialog(InformationDetailActivity.this, title, sharecontent, wapUrl, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            ToastUtil.show(InformationDetailActivity.this, "分享成功");
                            ShareHelper.getInstance().sendShareSucessBroadcast(InformationDetailActivity.this, "22");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtil.show(InformationDetailActivity.this, "分享失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.show(InformationDetailActivity.this, "取消分享");
                        }
                    }, news_photo, newsId, "1");


                }
                break;
            case R.id.layout_zan:
                if (UserHelper.getInstance().checkLoginOperaion(context)) {
                    // Liking is one-way here: once Like is true, a tap has no effect and there is
                    // no unlike request.
                    if (Like) {

                    } else {
                        new InformationDetailActivity.like().execute();
                    }
                }

                break;
            case R.id.layout_order:
                // Flips between the two orders, updates the label and icon, and reloads page 1.
                // isClickedLayoutOrder makes that reload scroll straight to the comments.
                isClickedLayoutOrder = true;
                if (order_select) {
                    order_select = false;
                    orderby = "0";
                    tv_order.setText("倒序查看");
                    img_order.setBackgroundResource(R.drawable.daoxu);
                } else {
                    order_select = true;
                    orderby = "1";
                    tv_order.setText("正序查看");
                    img_order.setBackgroundResource(R.drawable.zhengxu);
                }
                refresh();
                break;

            default:
                break;
        }
    }

    /**
     * Holds the very list passed in, not a copy. Appending to commentlist and calling
     * notifyDataSetChanged therefore shows new rows. Replacing commentlist with a new list needs a
     * new adapter, which is what listHttp does.
     */
    public class InformationAdapter extends BaseAdapter {
        private ArrayList<NewsCommentBean> commentlist = new ArrayList<NewsCommentBean>();
        private Context context;

        public InformationAdapter(Context context, ArrayList<NewsCommentBean> commentlist) {
            this.context = context;
            this.commentlist = commentlist;


        }

        @Override
        public int getCount() {
            return commentlist.size();
        }

        @Override
        public Object getItem(int position) {
            return commentlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through ViewHolder. Every field is set on each call so a recycled row shows
         * none of its previous comment.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.topicdetailadapter, null);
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
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final NewsCommentBean comment = this.commentlist.get(position);
            holder.tv_content.setText(comment.getNews_comment_txt());
            // Floor number with a suffix.
            holder.tv_floor.setText(comment.getNews_comment_height() + "楼");
            // When the stored role preference is "Y", the user id is shown on a second line under
            // the nickname.
            if (MyPreferences.getRoleShowId(context).equals("Y")) {
                holder.tv_name.setText(comment.getNike_name() + "\n\r(id:" + comment.getUser_id() + ")");
            } else {
                holder.tv_name.setText(comment.getNike_name());
            }
            holder.tv_time.setText(comment.getNews_comment_time());
            holder.img_comment.setVisibility(View.GONE);
            ClientApplication.imageLoader.displayImage(comment.getUser_photo(), holder.img_photo, options);

            // The quoted block for the comment being replied to appears only when the reply text
            // is non-empty. Both branches set visibility because the row may be recycled.
            if (TextUtils.isEmpty(comment.getNews_comment_h_txt())) {
                holder.layout_comment.setVisibility(View.GONE);
            } else {
                holder.layout_comment.setVisibility(View.VISIBLE);
                holder.tv_content_h.setText(comment.getNews_comment_h_txt());
                // The plain text is set first. My_img then hands the same string back on the UI
                // thread, where insertGif is called on the view.
                new My_img(holder.tv_content_h).execute(comment.getNews_comment_h_txt());
                holder.tv_name_h.setText("回复：" + comment.getUser_h_name());
            }

            if (!TextUtils.isEmpty(comment.getNews_comment_txt())) {
                new My_img(holder.tv_content).execute(comment.getNews_comment_txt());
            }

            // Makes the next send a reply to this comment. It stores the comment id in
            // news_comment_id, puts the author's nickname in the hint and opens the composer.
            holder.layout_huifu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    editContent.setHint("回复" + comment.getNike_name());
                    news_comment_id = comment.getNews_comment_id();
                    layout_bottom_count.setVisibility(View.GONE);
                    sendBottomLayout.setVisibility(View.VISIBLE);
                    Util.popupKeyboard(context, sendBottomLayout);

                }
            });

            return convertView;
        }

        /**
         * Child views of one row, cached in the row's tag so findViewById runs only when a row is
         * first inflated.
         */
        class ViewHolder {
            ImageView img_photo;
            TextView tv_name;
            TextView tv_time;
            MyTextViewEx tv_content;
            ImageView img_comment;
            TextView tv_floor;
            TextView tv_name_h;
            MyTextViewEx tv_content_h;
            RelativeLayout layout_huifu;
            RelativeLayout layout_comment;
            TextView user_state, user_h_state;
        }

        /**
         * doInBackground returns its argument unchanged. The only work is insertGif on the UI
         * thread in onPostExecute, which runs after the current layout pass.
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
     * Sends a like for newsId behind the loading dialog. On success it plays the reward animation,
     * switches to the liked icon and bumps the local count. For example, "7" becomes "8", and an
     * empty count becomes "1". A null result only closes the dialog.
     */
    public class like extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(InformationDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.newsDetilesLike(context, "", newsId);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(InformationDetailActivity.this);
            if (result != null) {
                // The status string is parsed as an int; LOGIN_CODE leads to the expired-session
                // handling.
                String state = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(state)) {
                    case HttpResponseCode.SUCCESS:
                        Util.sunValueAnimation(context);
                        img_zan.setBackgroundResource(R.drawable.yidianzan);
                        Like = true;
                        likeCount = ((TextUtils.isEmpty(likeCount) ? 0 : Integer.parseInt(likeCount)) + 1) + "";
                        tv_zan_number.setText(likeCount);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(InformationDetailActivity.this, Util.getRun_mess());
                        // The stored message is cleared after it is shown.
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the favorite change to the endpoint path chosen in goRelease. On success the stored
     * state and title-bar icon flip to the opposite value.
     */
    public class collect extends AsyncTask<String, Void, String> {
        private String url;

        /**
         * Private, so only the enclosing activity creates it.
         */
        private collect(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(InformationDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.Collect(context, "", newsId, url);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(InformationDetailActivity.this);
            if (result != null) {
                String state = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(state)) {
                    case HttpResponseCode.SUCCESS:
                        if (collectIf) {
                            img_right.setBackgroundResource(R.drawable.circle_collect);
                            collectIf = false;
                        } else {
                            img_right.setBackgroundResource(R.drawable.circle_collect_succ);
                            collectIf = true;
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(InformationDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Records a share of this item with type "1" and the given source, without a dialog. On
     * success it plays the reward animation. Its status comes from JsonUtil rather than
     * JavaHttpJsonUtile.
     */
    public class share extends AsyncTask<String, Void, String> {
        private String from = "";

        public share(String from) {
            super();
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.share(context, newsId, "1", from);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String run_number = JsonUtil.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        Util.sunValueAnimation(context);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(InformationDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Central loader. It fetches one page of comments together with the item's details, fills the
     * header and WebView, and then replaces or extends the comment list according to isLoadMore.
     */
    public class listHttp extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                LoadingHelper.getInstance().showProgressDialog(InformationDetailActivity.this, requestTag);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The page size is fixed at 10, and start_num is one-based.
            return JavaHttpPostDate.newsComment(context, newsId, orderby, start_num + "", "10");
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is closed only if onPreExecute showed it. Otherwise isonRefresh is
            // restored so the next plain request shows it again.
            if (isonRefresh) {
                LoadingHelper.getInstance().autoCloseDialog(InformationDetailActivity.this);
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                infor = JavaHttpJsonUtile.getInformation(result);
                // Unlike the other tasks, the status here is read from Util's stored run number
                // rather than parsed from result directly.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // A null page is treated as empty. An empty page hides the comments title,
                        // an appended one included.
                        ArrayList<NewsCommentBean> arrayList = infor.getBean() == null ? new ArrayList<NewsCommentBean>() : infor.getBean();
                        if (arrayList == null || arrayList.size() == 0) {
                            mHeaderView.findViewById(R.id.layout_comment_title).setVisibility(View.GONE);
                        } else {
                            mHeaderView.findViewById(R.id.layout_comment_title).setVisibility(View.VISIBLE);
                        }

                        count = Integer.parseInt(Util.getCount());
                        // Runs on every successful response, including appended pages. Each time
                        // it re-reads the header fields and reloads the article URL.
                        setdata();

                        if (!isLoadMore) {
                            // Replacing: the page is copied into a fresh list, and load-more stays
                            // on only while that list is shorter than count. For example, count 10
                            // with 10 rows turns it off, and count 25 with 10 rows leaves it on.
                            commentlist = new ArrayList<NewsCommentBean>();
                            for (NewsCommentBean commentBean : arrayList) {
                                commentlist.add(commentBean);
                            }
                            if (commentlist.size() == count) {
                                browse_list.setCanLoadMore(false);
                            } else {
                                browse_list.setCanLoadMore(true);
                            }
                            // A new adapter is needed because the old one still refers to the
                            // previous list.
                            adapter = new InformationAdapter(context, commentlist);
                            if (isClickedLayoutOrder) {
                                isClickedLayoutOrder = false;
                                // The runnable is posted before setAdapter but runs after it, once
                                // the new rows exist.
                                browse_list.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Scroll past the header to the comments
                                        browse_list.requestFocusFromTouch();
                                        browse_list.setSelection(browse_list.getHeaderViewsCount());
                                    }
                                });
                            }
                            browse_list.setAdapter(adapter);
                        } else {
                            // Appending: rows go into the same list the adapter holds.
                            // onLoadMoreComplete ends the list's loading-footer state.
                            for (NewsCommentBean commentBean : arrayList) {
                                commentlist.add(commentBean);
                            }
                            adapter.notifyDataSetChanged();
                            browse_list.onLoadMoreComplete();
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        loadMoreFailed();
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        loadMoreFailed();
                        ToastUtil.show(InformationDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            } else {
                loadMoreFailed();
            }
            super.onPostExecute(result);
        }

        /**
         * Undoes the page advance from onLoadMore, so the next attempt asks for the same page
         * again. For example, a failed page 3 sets start_num back to 2, and the retry requests 3.
         * It does nothing for replacing loads.
         */
        private void loadMoreFailed() {
            if (isLoadMore) {
                start_num = start_num - 1;
                browse_list.onLoadMoreComplete();
            }
        }

        private void setdata() {
            // The article page URL is the host prefix plus the item's relative path.
            news_wap = HttpConstants.HOST_URL + infor.getNews_wap();
            wapUrl = infor.getWapUrl();
            news_photo = infor.getNews_photo();
            likeCount = infor.getNews_like_count();
            sharecontent = infor.getNews_content();
            title = infor.getNews_title();
            mTvTitle.setText(title);
            // Like and favorite states are "1" for set. Only the set case changes an icon.
            if (infor.getNews_like_if().equals("1")) {
                Like = true;
                img_zan.setBackgroundResource(R.drawable.yidianzan);
            } else {
                Like = false;
            }
            if (infor.getNews_collect().equals("1")) {
                collectIf = true;
                img_right.setBackgroundResource(R.drawable.circle_collect_succ);
            } else {
                collectIf = false;
            }
            if (TextUtils.isEmpty(likeCount)) {
                tv_zan_number.setText("0");
            } else {
                tv_zan_number.setText(likeCount);
            }
            String[] photos = news_photo.split("/");
            String photo = photos[photos.length - 1];
            // Overview mode with a wide viewport fits the page to the screen width. JavaScript is
            // enabled and zoom controls are off.
            content.getSettings().setLoadWithOverviewMode(true);
            content.getSettings().setUseWideViewPort(true);
            content.getSettings().setJavaScriptEnabled(true);
            content.setVerticalScrollBarEnabled(true);
            content.getSettings().setBuiltInZoomControls(false);
            content.requestFocus();
            insideWVC = new WebViewClient() {

                // Returning true stops the WebView from following links tapped inside the article,
                // so it stays on the loaded page.
                public boolean shouldOverrideUrlLoading(WebView vie, String url) {
                    return true;
                }

                @Override
                public void onReceivedError(WebView wb, int i, String s, String ss) {

                }

            };
            content.setWebViewClient(insideWVC);
            content.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {

                }

            });
            // Non-ASCII characters in the URL are percent-encoded as UTF-8 before loading.
            content.loadUrl(Utf8URLencode(news_wap));
        }

    }

    /**
     * Posts a comment on newsId. An empty news_comment_id makes it top-level; a comment id makes
     * it a reply. On success it resets the composer to its idle state and reloads the comments
     * from page 1, which replaces the list.
     */
    public class http extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(InformationDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.TopicSend(context, "1", newsId, news_text, "", news_comment_id);
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().autoCloseDialog(InformationDetailActivity.this);
            // Send is re-enabled on every outcome, including a null result, so a failed post can
            // be retried.
            tv_send.setEnabled(true);
            if (result != null) {
                String state = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(state)) {

                    case HttpResponseCode.SUCCESS:
                        Util.sunValueAnimation(context);
                        ToastUtil.show(InformationDetailActivity.this, "评论成功");
                        sendBottomLayout.setVisibility(View.GONE);
                        layout_bottom_count.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.GONE);
                        news_comment_id = "";
                        editContent.setText("");
                        isLoadMore = false;
                        editContent.setHint("请输入内容");
                        Util.closeKeyboard(context, editContent);
                        isLoadMore = false;
                        start_num = 1;
                        // isonRefresh is not cleared here, so this reload shows the loading
                        // dialog.
                        new listHttp().execute();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(InformationDetailActivity.this, Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
            super.onPostExecute(result);
        }
    }
}
