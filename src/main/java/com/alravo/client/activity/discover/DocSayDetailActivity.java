/*
 * Shows one doctor article: the article page is loaded into a WebView that sits in the header of a
 * pull-to-refresh comment list, and a bottom bar is used to write comments with emoji and post
 * them. initData reads newsId from the intent, and initRequest posts the detail request. onSucess
 * parses the detail, loads its inner page URL into the WebView and only then starts listHttp for
 * the first page of comments. Paging state is shared by onLoadMore, refresh, listHttp and
 * finishListLoading: start_num, isLoadMore, isonRefresh and count. Posting a comment through http
 * reloads page 1, and script in the page can call back through the "stub" bridge to open a
 * doctor's home screen or another article.
 */
package com.alravo.client.activity.discover;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.DocSayDetailBean;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 阳光名医说详情
 *
 */
public class DocSayDetailActivity extends SunBaseActivity {

    /**
     * Built again on every first-page load; load-more only notifies the adapter that already
     * exists.
     */
    private FamousDetailAdapter adapter;
    private RefreshListView browse_list;
    public TextView mTvTitle;
    private View mHeaderView;
    private MyEditTextEx editContent;
    private TextView tv_send;
    /**
     * Comments shown so far. A first-page load replaces this list and load-more appends to it, and
     * the adapter holds the same list object.
     */
    private ArrayList<NewsCommentBean> commentlist = new ArrayList<>();
    /**
     * Page number sent to the comment list request, counted from 1, with 10 comments per page.
     */
    private int start_num = 1;
    /**
     * True while the running list request fetches a further page. It decides whether results are
     * appended or replace the list, and which completion call finishListLoading makes.
     */
    private boolean isLoadMore = false;
    /**
     * When true, listHttp shows the progress dialog. refresh and load-more clear it so that pull
     * gestures run without the dialog, and listHttp sets it back to true when it finishes.
     */
    private boolean isonRefresh = true;
    /**
     * Total number of comments reported by the last successful list response; onLoadMore compares
     * commentlist against it.
     */
    private int count = 0;
    private LinearLayout layout_bottom_count;

    private LinearLayout layout_header;
    private WebView mWebView;
    private WebViewClient insideWVC = null;
    /**
     * Host of the article URL. Links to this host stay inside the WebView.
     */
    private String contentHost;
    private ImageView img_right;
    private LinearLayout sendBottomLayout;


    /**
     * Article id used by the detail, comment list, comment post and share requests.
     */
    private String newsId = "";

    /**
     * Trimmed comment text, saved on the UI thread before the http task reads it in the
     * background.
     */
    private String news_text = "";
    /**
     * Set to true after a comment is posted successfully.
     */
    private boolean isCommented;

    /**
     * Emoji picker panel, shown or hidden by the emoji button.
     */
    private View viewpager;
    private TextView tv_biaoqing;
    private TextView tv_photo;
    private ViewPager vp_face;
    private LinearLayout layout_point;
    public LinearLayout layout_bottom;
    private RelativeLayout layout_comment;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_famousdetail);
    }

    private DocSayDetailBean mDocSayDetailBean;

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that value is then used as the
        // article id.
        newsId = getIntent().getStringExtra("newsId");
    }

    private DisplayImageOptions options;

    @Override
    public void initView() {
        // Round-corner avatar options that use the user placeholder while loading, on failure and
        // for an empty URI, with memory and disk caching.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.userphoto)
                .showImageOnFail(R.drawable.userphoto)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.userphoto)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        this.mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
        this.mTvTitle.setText("阳光名医说");
        this.findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
        img_right = (ImageView) this.findViewById(R.id.imv_right);
        img_right.setBackgroundResource(R.drawable.share_2);
        browse_list = (RefreshListView) this.findViewById(R.id.browse_list);
        // Load-more stays off until a first comment page shows that more comments exist.
        browse_list.setCanLoadMore(false);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);

        // The header holds the WebView and the comment title row, so the article scrolls together
        // with the comments.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.famousheader,
                null);
        browse_list.addHeaderView(mHeaderView);
        layout_header = (LinearLayout) mHeaderView
                .findViewById(R.id.layout_header);
        mWebView = (WebView) mHeaderView.findViewById(R.id.content);
        // 表情
        sendBottomLayout = (LinearLayout) findViewById(R.id.sendBottomLayout);
        layout_bottom_count = (LinearLayout) findViewById(R.id.layout_bottom_count);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_biaoqing = (TextView) findViewById(R.id.tv_biaoqing);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_photo.setVisibility(View.GONE);
        editContent = (MyEditTextEx) findViewById(R.id.editContent);
        vp_face = (ViewPager) findViewById(R.id.vp_contains);
        layout_point = (LinearLayout) findViewById(R.id.iv_image);
        viewpager = findViewById(R.id.ll_facechoose);
        // Passes the editor, the pager and the dot container to FaceViewPagerinit; the instance is
        // not kept.
        new FaceViewPagerinit(context, editContent, vp_face, layout_point);
        // 设置点击
        layout_comment.setOnClickListener(this);
        tv_biaoqing.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // Any touch on the list drops the draft, swaps the input bar back to the count bar, hides
        // the emoji panel and closes the keyboard. Returning false lets the list still handle the
        // touch and scroll.
        browse_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editContent.setText("");
                editContent.setHint("请输入");
                sendBottomLayout.setVisibility(View.GONE);
                layout_bottom_count.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.GONE);
                Util.closeKeyboard(context, browse_list);
                return false;
            }
        });
        browse_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                layout_header.setVisibility(View.VISIBLE);
                refresh();
            }
        });
        browse_list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: with count 25 and 10 comments loaded, page 2 is requested; after 20,
                // page 3; at 25 load-more is switched off and a toast says there is no more data.
                if (commentlist.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num++;
                    new listHttp().execute();

                } else {
                    browse_list.setCanLoadMore(false);
                    ToastUtil.show(context,"没有更多数据");
                }
            }
        });
    }

    @Override
    public void initRequest() {
        getDocSayDetail(newsId);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen in the
     * task. Whether that instance then gets onNewIntent or is recreated depends on its launch
     * mode.
     */
    public static void startActivity(Context context, String newsId) {
        Intent intent = new Intent(context, DocSayDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // newsId is replaced and paging starts again before the detail request, so the detail and
        // the comment list that follows it are both fetched for the new article.
        newsId = intent.getStringExtra("newsId");
        isLoadMore = false;
        start_num = 1;
        getDocSayDetail(newsId);
    }

    /**
     * Reloads page 1 with no progress dialog and replaces the whole list.
     */
    protected void refresh() {
        isonRefresh = false;
        isLoadMore = false;
        start_num = 1;
        new listHttp().execute();
    }

    /**
     * After a failed request, undoes the page increment made by onLoadMore so that the next
     * load-more asks for the same page again (start_num 3 goes back to 2). Otherwise it ends the
     * pull-refresh animation.
     */
    private void finishListLoading() {
        if (isLoadMore) {
            start_num--;
            browse_list.onLoadMoreComplete();
        } else {
            browse_list.onRefreshComplete();
        }
    }

    public void goBack(View v) {
        Util.closeKeyboard(context, sendBottomLayout);
        finish();
    }

    /**
     * Logged-in users get the share dialog only after the login check passes and the detail has
     * loaded; if the detail is missing, nothing happens. Users who are not logged in get the login
     * dialog. The codes "22" and "4" are passed on as they stand.
     */
    public void goRelease(View v) {
        DeviceUtil.closeKeyboard(this, v);
        if (UserHelper.getInstance().isLogin(context)) {
            if (UserHelper.getInstance().checkLoginOperaion(context) && mDocSayDetailBean != null) {
                ShareHelper.getInstance().showShareDialog(this, mDocSayDetailBean.title,
                        mDocSayDetailBean.abstractContent, mDocSayDetailBean.shareH5URL, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                ToastUtil.show(DocSayDetailActivity.this,"分享成功");
                                ShareHelper.getInstance().sendShareSucessBroadcast(DocSayDetailActivity.this, "22");
                            }

                            @Override
                            public void onError(UiError uiError) {
                                ToastUtil.show(DocSayDetailActivity.this,"分享失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.show(DocSayDetailActivity.this,"取消分享");
                            }
                        }, newsId, "4");
            }
        } else {
            UserUtil.showLoginDialog(context);
        }
    }

    @SuppressWarnings("deprecation")
    private void setWebView(String webUrl) {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        // 设置不显示放大缩小
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.requestFocus();
        // The host is recorded before loading so that shouldOverrideUrlLoading can compare links
        // against it.
        contentHost = Uri.parse(webUrl).getHost();
        insideWVC = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isContentUrl(url)) {
                    mWebView.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        };
        mWebView.setWebViewClient(insideWVC);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Non-ASCII characters in the URL are percent-encoded before loading.
        mWebView.loadUrl(Utf8URLencode(webUrl));
        // Exposes JsToJava to page script under the name "stub".
        mWebView.addJavascriptInterface(new JsToJava(), "stub");
    }

    /**
     * True only for http or https URLs whose host equals contentHost, ignoring case; a subdomain
     * counts as a different host. A null URL, or no recorded host, gives false, so such links are
     * sent outside the app.
     */
    private boolean isContentUrl(String url) {
        if (url == null || contentHost == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && contentHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 汉字转utf-8
     *
     * @param text
     * @return
     */
    public String Utf8URLencode(String text) {
        // Only characters above 127 are escaped. ASCII, including spaces and '%', is copied as it
        // is, so escapes already in the URL are not escaped twice. For example, "a中" becomes
        // "a%E4%B8%AD".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0 && c <= 127) {
                result.append(c);
            } else {
                // Starts empty, so if encoding throws, the character is dropped from the output.
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception ex) {
                }
                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed, so adding 256 maps them to 0–255, e.g. -28 becomes
                    // 228, written "E4". Each byte of a multi-byte UTF-8 sequence is 128 or more,
                    // so the hex is always two digits.
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    result.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the comment bar swaps it for the input bar and opens the keyboard.
            case R.id.layout_comment:
                layout_bottom_count.setVisibility(View.GONE);
                sendBottomLayout.setVisibility(View.VISIBLE);
                Util.popupKeyboard(context, sendBottomLayout);
                break;
            case R.id.tv_biaoqing:
                // Toggles the emoji panel and closes the keyboard so that the two don't cover each
                // other.
                if (viewpager.getVisibility() == View.GONE) {
                    viewpager.setVisibility(View.VISIBLE);
                } else {
                    viewpager.setVisibility(View.GONE);
                }
                Util.closeKeyboard(context, editContent);
                break;
            case R.id.tv_send:
                // The login check comes first. Empty or whitespace-only text gets a toast;
                // otherwise the text is saved and the post starts.
                if (UserHelper.getInstance().checkLoginOperaion(context)) {
                    if (editContent.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        news_text = editContent.getText().toString().trim();
                        new http().execute();
                        // Send stays disabled until the post finishes, whether it succeeds or
                        // fails, so a second tap can't post the same comment twice.
                        tv_send.setEnabled(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求阳光名医说详情接口
     *
     * @param docSayId
     */
    private void getDocSayDetail(String docSayId) {
        // The dialog is closed in onSucess, which receives the result with this API path as its
        // name.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("id", docSayId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctorsay/v1/detail", map);
    }

    /**
     * api接口回调
     *
     * @param apiName
     * @param result
     */
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/doctorsay/v1/detail":
                mDocSayDetailBean = SunHttpResponseHelper.getData(result, "detail", DocSayDetailBean.class);
                // Comments are requested only after a detail has been parsed, so if the detail
                // comes back null, neither the page nor the comments load.
                if (mDocSayDetailBean != null) {
                    setWebView(StringUtil.checkAndFormatUrl(mDocSayDetailBean.innerH5URL));
                    new listHttp().execute();
                }
                break;
        }
    }

    /**
     * callNative expects JSON such as {"type":"goDoctorHome","params":{"id":"..."}}, where params
     * is read as a string and parsed again. If type, params or id is missing, or the type is any
     * other value, nothing happens. goDoctorSay opens the other article through startActivity.
     * WebView calls bridge methods on a thread other than the UI thread.
     */
    private class JsToJava {
        @JavascriptInterface
        public void callNative(String paramFromJS) {
            if (!TextUtils.isEmpty(paramFromJS)) {
                JSONObject jsonObject = JSON.parseObject(paramFromJS);
                if (jsonObject.containsKey("type")) {
                    String type = jsonObject.getString("type");
                    if (jsonObject.containsKey("params")) {
                        String params = jsonObject.getString("params");
                        JSONObject paramsJson = JSON.parseObject(params);
                        if (paramsJson.containsKey("id")) {
                            String id = paramsJson.getString("id");
                            if ("goDoctorHome".equals(type)) {
                                DocDetailActivityNew.startActFromFindDocOrAskTo(DocSayDetailActivity.this, id);
                            } else if ("goDoctorSay".equals(type)) {
                                DocSayDetailActivity.startActivity(context, id);
                            }
                        }
                    }
                }
            }
        }
    }

    // 评论列表适配器
    public class FamousDetailAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<NewsCommentBean> commentlist = new ArrayList<>();

        public FamousDetailAdapter(Context context, ArrayList<NewsCommentBean> commentlist) {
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
         * Rows are reused through the ViewHolder held in the view tag. The text is set at once,
         * and for non-empty comments My_img passes the same text to insertGif afterwards.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //引用的holder对象
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.famouscommentadapter, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.comment_userName);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_content = (MyTextViewEx) convertView.findViewById(R.id.content_info);
                holder.avatarImgv = (RoundImageView) convertView.findViewById(R.id.avatar);
                convertView.setTag(holder);
            } else {
                //通过tag找到缓存的布局
                holder = (ViewHolder) convertView.getTag();
            }
            NewsCommentBean comment = commentlist.get(position);
            holder.tv_content.setText(comment.getNews_comment_txt());
            ImageLoader.getInstance().displayImage(comment.getUser_photo(), holder.avatarImgv);
            holder.tv_name.setText(comment.getNike_name());
            holder.tv_time.setText(comment.getNews_comment_time());
            if (!TextUtils.isEmpty(comment.getNews_comment_txt())) {
                new My_img(holder.tv_content).execute(new String[]{comment.getNews_comment_txt()});
            }
            return convertView;
        }

        //缓存列表项的控件
        class ViewHolder {
            MyTextViewEx tv_content;
            TextView tv_name;
            TextView tv_time;
            RoundImageView avatarImgv;
        }

        /**
         * The background step returns its text unchanged, so the effect is to call insertGif on
         * the UI thread after a round trip. The no-argument constructor leaves tvContent null.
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

    // 转发类
    public class share extends AsyncTask<String, Void, String> {
        private String from = "";

        public share(String from) {
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.share(context, newsId, "4", from);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String run_number = JsonUtil.getrun_Number(result);
                // The status code is parsed with Integer.parseInt, so the response must carry a
                // numeric code.
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        Util.sunValueAnimation(context);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(context,Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
        }
    }

    // 获取评论列表
    public class listHttp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                LoadingHelper.getInstance().showProgressDialog(DocSayDetailActivity.this, requestTag);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.TopicCommentList(context, newsId, "4",
                    "0", start_num + "", 10 + "");
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().closeDialog(DocSayDetailActivity.this, requestTag);
            // Sets the flag back so that a later request that doesn't clear it shows the dialog
            // again.
            if (!isonRefresh) {
                isonRefresh = true;
            }
            if (result != null) {
                ArrayList<NewsCommentBean> arrayList = JavaHttpJsonUtile
                        .getFamouscomment(result);
                // The title row's visibility follows only the page just received.
                if (arrayList == null || arrayList.size() == 0) {
                    mHeaderView.findViewById(R.id.layout_comment_title).setVisibility(View.GONE);
                } else {
                    mHeaderView.findViewById(R.id.layout_comment_title).setVisibility(View.VISIBLE);
                }
                // Status, total and message are read through Util getters, not from the result
                // string directly.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        count = Integer.parseInt(Util.getCount());
                        if (!isLoadMore) {
                            // A new list object is built, which is why a new adapter is bound
                            // below.
                            commentlist = new ArrayList<NewsCommentBean>();
                            for (NewsCommentBean commentBean : arrayList) {
                                commentlist.add(commentBean);
                            }
                            // Example: count 10 with 10 rows turns load-more off; count 25 with 10
                            // rows turns it on.
                            if (commentlist.size() == count) {
                                browse_list.setCanLoadMore(false);
                            } else {
                                browse_list.setCanLoadMore(true);
                            }
                            adapter = new FamousDetailAdapter(context, commentlist);
                            browse_list.setAdapter(adapter);
                            browse_list.onRefreshComplete();
                        } else {
                            for (NewsCommentBean commentBean : arrayList) {
                                commentlist.add(commentBean);
                            }
                            adapter.notifyDataSetChanged();
                            browse_list.onLoadMoreComplete();
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        // Failure paths go through finishListLoading so that a failed load-more
                        // does not skip a page.
                        finishListLoading();
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        finishListLoading();
                        ToastUtil.show(context,Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            } else {
                finishListLoading();
            }
        }
    }

    // 发表评论
    public class http extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingHelper.getInstance().showProgressDialog(DocSayDetailActivity.this, requestTag);
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.TopicSend(context, "4", newsId,
                    news_text, "", "");
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingHelper.getInstance().closeDialog(DocSayDetailActivity.this, requestTag);
            tv_send.setEnabled(true);
            if (result != null) {
                String state = JavaHttpJsonUtile.getrun_Number(result);
                switch (Integer.parseInt(state)) {
                    case HttpResponseCode.SUCCESS:
                        Util.sunValueAnimation(context);
                        ToastUtil.show(context,"评论成功");
                        isCommented = true;
                        sendBottomLayout.setVisibility(View.GONE);
                        layout_bottom_count.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.GONE);
                        editContent.setText("");
                        isLoadMore = false;
                        editContent.setHint("请输入内容");
                        Util.closeKeyboard(context, editContent);
                        isLoadMore = false;
                        start_num = 1;
                        new listHttp().execute();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        ToastUtil.show(context,Util.getRun_mess());
                        Util.setRun_mess("");
                        break;
                }
            }
        }

    }

}
