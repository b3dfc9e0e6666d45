/*
 * Shows a hospital's classes in a refreshable, paged list with two class tabs and a reset, plus a
 * third tab with a courseware list whose items open as PDFs. Each tab, refresh or reset handler
 * first sets the shared paging and filter fields (start_num, isLoadMore, isFirst, isonRefresh,
 * state, orderby, city_id). Online, it then starts classroomList or coursewareList, whose
 * background step reads those same fields to build the request. The result step caches the first
 * page to a text file, parses the JSON and switches on the status code. Offline, handlers read a
 * cached file and pass it to LoadData. A courseware click either opens an existing local PDF in
 * MuPDFActivity or runs downPDF first.
 */
package com.alravo.client.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.CoursewareListAdapter;
import com.alravo.client.adapter.SchoolAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.Courseware;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class SchoolActivity extends BaseActivity {


    /**
     * Three tab labels, the result-count label and the reset button; the selected tab gets the
     * titie_bg color and the others gray.
     */
    private TextView qutstion_01, qutstion_02, select_size, reset,qutstion_03;
    /**
     * Filters sent with every classroom request. hospital_id is replaced from the intent in
     * initdata, city_id is cleared by initdata and reset, and orderby is "1" on the first tab and
     * "" on the third and courseware tabs.
     */
    private String hospital_id = "", city_id = "", orderby = "1";

    private RefreshListView lv;
    private ListView browse_list_02;
    private SchoolAdapter schoolAdapter;
    private CoursewareListAdapter coursewareListAdapter;
    // 下拉list
    private boolean isonRefresh = true;
    /**
     * Current courseware rows. Each courseware response replaces the whole list, and the item
     * click handler indexes into it by position.
     */
    private ArrayList<Courseware> coursewares = new ArrayList<Courseware>();
    /**
     * Classroom rows behind schoolAdapter. A refresh replaces it, and load-more appends to it in
     * place so the existing adapter sees the new rows.
     */
    private ArrayList<Classroom> list = new ArrayList<Classroom>();
    /**
     * True only while a load-more request is in flight. It decides between replacing and appending
     * the rows, and whether a failure rolls the page back.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number sent with a page size of "10". It goes up before a load-more request
     * and back down in finishLoading if that request fails.
     */
    private int start_num = 1;

    private LinearLayout no_llyout;

    /**
     * Holds the last cached text read for offline display; it is read right before LoadData.
     */
    private String result;

    /**
     * Class filter sent to the server. It also picks the cache file: "" maps to
     * classroom_list_new.txt, "1" to foreshow.txt and any other value to finish.txt.
     */
    private String state = "1";

    /**
     * Server-reported total number of classes, parsed from Util after each classroom response. It
     * is compared with list.size() to decide whether load-more stays enabled.
     */
    private int count = 0;
    /**
     * Only a response fetched while this is true is written to the cache file, so the file always
     * holds the first page.
     */
    private boolean isFirst = true;
    private View view01,view02,view03;
    private RelativeLayout rl_layout_01;
    @Override
    protected void setContentView() {
        setContentView(R.layout.schoolindex);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        findViewById(R.id.lin_right).setVisibility(View.GONE);

        qutstion_01 = (TextView) findViewById(R.id.qutstion_01);
        qutstion_02 = (TextView) findViewById(R.id.qutstion_02);
        qutstion_03 = (TextView) findViewById(R.id.qutstion_03);

        view01 =findViewById(R.id.view01);
        view02 =findViewById(R.id.view02);
        view03 =findViewById(R.id.view03);

        lv = (RefreshListView) findViewById(R.id.browse_list_01);
        // Load-more stays off until a classroom response shows that more rows remain than were
        // loaded.
        lv.setCanLoadMore(false);

        browse_list_02 = (ListView) findViewById(R.id.browse_list_02);

        select_size = (TextView) findViewById(R.id.select_size);
        reset = (TextView) findViewById(R.id.reset);
        rl_layout_01 = (RelativeLayout) findViewById(R.id.rl_layout_01);
        rl_layout_01.setVisibility(View.GONE);
        no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
        no_llyout.setVisibility(View.GONE);
    }

    @Override
    public void initdata() {

        // Records the login status in the shared application object at the time the data is first
        // loaded.
        ClientApplication.getInstance().schoolRefresh = UserUtil.islogin(context);

        no_llyout.setVisibility(View.GONE);

        // getStringExtra returns null when the starter did not supply "hospitalId", and that null
        // is what classroom_List receives.
        hospital_id = getIntent().getStringExtra("hospitalId");

        city_id = "";
        orderby = "1";
        // The title stays blank until a classroom response sets it to the first row's hospital
        // name, or to a fixed school name when there are no rows.
        mTvTitle.setText("");
        // Online, the old cache is cleared and a fresh fetch follows. Offline, the last cached
        // response for the upcoming-classes list is shown.
        if (NetworkUtil.isNetwork(context)) {
            // 判断文件是否存在
            if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
                    + "/classroom_list_new.txt")) {
                FileUtils.delete(getDatabasePath(IOUtils
                        .getExternalDirForRecord() + "/classroom_list_new.txt"));
            }
            new classroomList().execute();
        } else {
            alertToast("请检查网络", Toast.LENGTH_SHORT);
            result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
                    + "/foreshow.txt");
            // The initial state is "1", so the offline start reads foreshow.txt, the file that
            // classroomList writes for that state.
            LoadData(result, "classroom");
        }
    }

    @Override
    protected void setOnClickListener() {
        // 下拉刷新
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Clearing isonRefresh makes classroomList skip the progress dialog, since the
                // pull-down header already shows progress. The task sets it back to true when it
                // finishes.
                isonRefresh = false;
                isLoadMore = false;
                start_num = 1;
                isFirst = true;
                if (NetworkUtil.isNetwork(context)) {
                    // 判断文件是否存在
                    if (FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/classroom_list_new.txt")) {
                        FileUtils
                                .delete(getDatabasePath(IOUtils
                                        .getExternalDirForRecord()
                                        + "/classroom_list_new.txt"));
                    }
                    new classroomList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    result = FileUtils.readSDFile(IOUtils
                            .getExternalDirForRecord()
                            + "/classroom_list_new.txt");
                    LoadData(result, "classroom");
                }
            }
        });

        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More items remain while the loaded count is below the server total. For
                // example, with count 25 and 20 items loaded, page 3 is requested.
                if (list.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    isFirst = false;
                    // start_num goes up before the task starts because doInBackground reads it. On
                    // failure, finishLoading takes it back down, so page 2 failing leaves
                    // start_num at 1 and the next attempt asks for page 2 again.
                    start_num++;
                    if (NetworkUtil.isNetwork(context)) {
                        new classroomList().execute();
                    } else {
                        result = FileUtils.readSDFile(IOUtils
                                .getExternalDirForRecord()
                                + "/classroom_list_new.txt");
                        // The cached text is passed as the type too, so LoadData takes its
                        // classroom branch unless that text is exactly "courseware".
                        LoadData(result, result);
                        lv.setCanLoadMore(false);
                        alertToast("请检查网络", Toast.LENGTH_SHORT);
                    }
                } else {
                    // With all count rows already loaded (for example 25 of 25), load-more is
                    // switched off instead of requesting an empty page.
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据", Toast.LENGTH_SHORT);
                }
            }
        });

        // 即将开课
        qutstion_01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                no_llyout.setVisibility(View.GONE);
                // Tab highlight: the selected label and its underline get titie_bg, while the
                // other labels turn gray.
                qutstion_01.setTextColor(getResources().getColor(
                        R.color.titie_bg));
                qutstion_02.setTextColor(getResources().getColor(
                        R.color.color_text_gray));
                qutstion_03.setTextColor(getResources().getColor(
                        R.color.color_text_gray));

                view01.setBackgroundColor(getResources().getColor(
                        R.color.titie_bg));
                // A fully transparent color hides the underline of the inactive tabs.
                view02.setBackgroundColor(Color.TRANSPARENT);
                view03.setBackgroundColor(Color.TRANSPARENT);

                lv.setVisibility(View.VISIBLE);
                browse_list_02.setVisibility(View.GONE);

                isLoadMore = false;
                isFirst = true;

                // state "1" selects the foreshow.txt cache in classroomList, and orderby "1" is
                // sent along with it. Both must be set before execute because the background step
                // reads them.
                state = "1";
                start_num = 1;
                orderby = "1";

                if (NetworkUtil.isNetwork(context)) {
                    // 判断文件是否存在
                    if (FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/foreshow.txt")) {
                        FileUtils.delete(getDatabasePath(IOUtils
                                .getExternalDirForRecord()
                                + "/foreshow.txt"));
                    }
                    // isonRefresh is not touched here, so the dialog shows unless a pull-down
                    // refresh is still pending.
                    new classroomList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    result = FileUtils.readSDFile(IOUtils
                            .getExternalDirForRecord() + "/foreshow.txt");
                    LoadData(result, "foreshow");
                }
            }
        });

        qutstion_03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                no_llyout.setVisibility(View.GONE);
                qutstion_01.setTextColor(getResources().getColor(
                        R.color.color_text_gray));
                qutstion_02.setTextColor(getResources().getColor(
                        R.color.color_text_gray));
                qutstion_03.setTextColor(getResources().getColor(
                        R.color.titie_bg));

                view01.setBackgroundColor(Color.TRANSPARENT);
                view02.setBackgroundColor(Color.TRANSPARENT);
                view03.setBackgroundColor(getResources().getColor(R.color.titie_bg));

                lv.setVisibility(View.VISIBLE);
                browse_list_02.setVisibility(View.GONE);

                isLoadMore = false;

                start_num = 1;
                isFirst = true;

                // state "2" is neither "" nor "1", so classroomList caches this tab's first page
                // in finish.txt, matching the offline read below.
                state = "2";
                orderby = "";

                if (NetworkUtil.isNetwork(context)) {
                    // 判断文件是否存在
                    if (FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/finish.txt")) {
                        FileUtils.delete(getDatabasePath(IOUtils
                                .getExternalDirForRecord()
                                + "/finish.txt"));
                    }
                    new classroomList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    result = FileUtils.readSDFile(IOUtils
                            .getExternalDirForRecord() + "/finish.txt");
                    LoadData(result, "finish");
                }
            }
        });

        // 课件
        qutstion_02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                no_llyout.setVisibility(View.GONE);
                // The filter result bar is hidden here because it does not apply to the courseware
                // list.
                rl_layout_01.setVisibility(View.GONE);

                qutstion_01.setTextColor(getResources().getColor(
                        R.color.color_text_gray));
                qutstion_02.setTextColor(getResources().getColor(
                        R.color.titie_bg));
                qutstion_03.setTextColor(getResources().getColor(
                        R.color.color_text_gray));

                view01.setBackgroundColor(Color.TRANSPARENT);
                view02.setBackgroundColor(getResources().getColor(R.color.titie_bg));
                view03.setBackgroundColor(Color.TRANSPARENT);

                // Swaps which list is visible. state is left as it was, so the class tabs keep
                // their cache mapping.
                lv.setVisibility(View.GONE);
                browse_list_02.setVisibility(View.VISIBLE);

                isLoadMore = false;

                start_num = 1;

                orderby = "";
                isFirst = true;

                if (NetworkUtil.isNetwork(context)) {
                    // 判断文件是否存在
                    if (FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/courseware.txt")) {
                        FileUtils.delete(getDatabasePath(IOUtils
                                .getExternalDirForRecord()
                                + "/courseware.txt"));
                    }
                    // coursewareList always shows the progress dialog and ignores isonRefresh.
                    new coursewareList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    result = FileUtils.readSDFile(IOUtils
                            .getExternalDirForRecord() + "/courseware.txt");
                    LoadData(result, "courseware");
                }
            }
        });

        browse_list_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Derives the local file path from the PDF URL's last segment and then drops its
                // last four characters. For "a/b/abc.pdf" this gives the record directory plus
                // "/abc". downPDF repeats the same derivation.
                String[] str = coursewares.get(arg2).getCourseware_pdf()
                        .split("/");
                String pdfPath = IOUtils.getExternalDirForRecord() + "/"
                        + str[str.length - 1];
                pdfPath = pdfPath.substring(0, pdfPath.length() - 4);

                if (NetworkUtil.isNetwork(context)) {
                    // A file already at the derived path is opened directly; otherwise it is
                    // downloaded first and downPDF opens it afterwards.
                    if (!FileUtils.getFilePath(pdfPath)) {
                        new downPDF()
                                .execute(coursewares.get(arg2)
                                        .getCourseware_pdf());
                    } else {
                        Uri uri = Uri.parse(pdfPath);
                        Intent intent = new Intent(context,
                                MuPDFActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // Offline, a courseware tap only shows the toast, even if the PDF is already
                    // on disk.
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                no_llyout.setVisibility(View.GONE);
                rl_layout_01.setVisibility(View.GONE);

                // Reset drops the state filter and the city, but keeps orderby. With state "", the
                // first page is cached in classroom_list_new.txt, which the offline branch below
                // reads back.
                state = "";
                start_num = 1;
                isLoadMore = false;
                isFirst = true;

                city_id = "";

                if (NetworkUtil.isNetwork(context)) {
                    // 判断文件是否存在
                    if (FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/classroom_list_new.txt")) {
                        FileUtils
                                .delete(getDatabasePath(IOUtils
                                        .getExternalDirForRecord()
                                        + "/classroom_list_new.txt"));
                    }
                    new classroomList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    result = FileUtils.readSDFile(IOUtils
                            .getExternalDirForRecord()
                            + "/classroom_list_new.txt");
                    LoadData(result, "classroom");
                }
            }
        });
    }

    /**
     * Finishes the activity. It takes a View so it matches the signature Android needs for a
     * layout onClick handler.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Renders a cached JSON response. Type "courseware" fills the courseware list, and any other
     * type fills the classroom list. A missing file (null) or an empty string means nothing was
     * cached and produces a network-error toast.
     */
    public void LoadData(String result, String type) {
        if (type.equals("courseware")) {
            if (result != null && !result.equals("")) {
                coursewares = JavaHttpJsonUtile.getCoursewareList(result);
                // The status code and count are read from Util right after the JSON is parsed.
                // Integer.parseInt throws NumberFormatException if either value is not numeric.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        coursewareListAdapter = new CoursewareListAdapter(
                                context, coursewares);
                        browse_list_02.setAdapter(coursewareListAdapter);
                        break;

                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;

                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }
        } else {
            if (result != null && !result.equals("")) {
                final ArrayList<Classroom> classroomList = JavaHttpJsonUtile
                        .getClassroomList(result);
                // The count is shown even when the status code is not SUCCESS.
                count = Integer.parseInt(Util.getCount());
                select_size.setText("此次搜索找到" + count + "条相关信息");

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // Unlike classroomList, this branch always replaces the rows and never
                        // appends, even when isLoadMore is set.
                        list = new ArrayList<Classroom>();
                        for (Classroom classroom : classroomList) {
                            list.add(classroom);
                        }

                        if (list.size() > 0) {
                            lv.setVisibility(View.VISIBLE);
                        } else {
                            lv.setVisibility(View.GONE);
                        }

                        // Load-more is enabled whatever the count. onLoadMore then checks
                        // list.size() against count before requesting another page.
                        lv.setCanLoadMore(true);

                        schoolAdapter = new SchoolAdapter(context, list, state);

                        // When isLoadMore is set, the new adapter is not attached to lv and
                        // onRefreshComplete is not called.
                        if (isLoadMore) {
                            schoolAdapter.notifyDataSetChanged();
                        } else {
                            lv.setAdapter(schoolAdapter);
                            lv.onRefreshComplete();
                        }

                        if (count == 0) {
                            no_llyout.setVisibility(View.VISIBLE);
                        }
                        break;

                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;

                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handler bound to the looper of the thread that creates the activity. msg.obj must be
     * non-null. Any value other than "1" makes the current courseware adapter redraw, so
     * coursewareListAdapter must already exist by then.
     */
    public Handler listhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!msg.obj.toString().equals("1")) {
                coursewareListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Downloads one courseware PDF behind the progress dialog and then opens it. Its only
     * parameter is the courseware_pdf URL.
     */
    public class downPDF extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            ImageUtils.savaPicToSd(params[0]);
            // Returns the URL it was given, not a file path, so onPostExecute can derive the local
            // path the same way the item click handler does.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            String[] str = result.split("/");
            String pdfPath = IOUtils.getExternalDirForRecord() + "/"
                    + str[str.length - 1];
            pdfPath = pdfPath.substring(0, pdfPath.length() - 4);
            // The derived path is checked again after the download, because savaPicToSd reports
            // nothing back to this task.
            if (FileUtils.getFilePath(pdfPath)) {
                Uri uri = Uri.parse(pdfPath);
                Intent intent = new Intent(context, MuPDFActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } else {
                Toast.makeText(context, "Pdf不存在，请联系客服", Toast.LENGTH_LONG).show();
            }
            // The dialog closes whether or not the PDF was found.
            closeDialog();
        }
    }

    // 课件列表
    public class coursewareList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.courseware_List(context,
                    start_num + "", "10");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // Only the first page is cached, so courseware.txt holds the page the offline
                // branch shows.
                if (isFirst)
                    FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()
                            + "/courseware.txt", result);
                coursewares = JavaHttpJsonUtile.getCoursewareList(result);
                // As in LoadData, a non-numeric status code makes parseInt throw inside
                // onPostExecute.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        coursewareListAdapter = new CoursewareListAdapter(
                                context, coursewares);
                        browse_list_02.setAdapter(coursewareListAdapter);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }
            closeDialog();
        }
    }

    /**
     * Fetches one page of classes with the current filters. It then caches the first page,
     * replaces or appends the rows depending on isLoadMore, and completes the matching list
     * animation on every outcome.
     */
    public class classroomList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // isonRefresh is false only after a pull-down refresh or a load-more, whose own
            // indicators take the place of the dialog.
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The filter and page fields are read here on the worker thread. Changing them after
            // execute but before this runs changes what is requested.
            return JavaHttpPostDate.classroom_List(context, hospital_id,
                    city_id, start_num + "", "10", state, orderby);
        }

        @Override
        protected void onPostExecute(String result) {
            // The flag is turned back on so that the next tab, reset or initdata load shows the
            // dialog again.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }

            if (result != null) {
                // Cache file choice follows state: "" goes to classroom_list_new.txt, "1" to
                // foreshow.txt and anything else to finish.txt. Load-more pages are never cached.
                if (isFirst) {
                    if (state.equals("")) {
                        FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()
                                + "/classroom_list_new.txt", result);
                    } else {
                        if (state.equals("1")) {
                            FileUtils.redTexttoSd(IOUtils
                                    .getExternalDirForRecord()
                                    + "/foreshow.txt", result);
                        } else {
                            FileUtils.redTexttoSd(IOUtils
                                    .getExternalDirForRecord()
                                    + "/finish.txt", result);
                        }
                    }
                }

                final ArrayList<Classroom> classroomList = JavaHttpJsonUtile
                        .getClassroomList(result);
                // The count is parsed and shown before the status code is checked, so parseInt
                // runs on every non-null response.
                count = Integer.parseInt(Util.getCount());
                select_size.setText("此次搜索找到" + count + "条相关信息");

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // A refresh builds a new list and adapter, while load-more appends to the
                        // same list and notifies the adapter already attached.
                        if (!isLoadMore) {
                            // 判断是否是是刷新数据集
                            list = new ArrayList<Classroom>();
                            for (Classroom classroom : classroomList) {
                                list.add(classroom);
                            }

                            if (list.size() > 0) {
                                lv.setVisibility(View.VISIBLE);
                                // The title comes from the first row, so an empty result falls
                                // back to the fixed school name.
                                mTvTitle.setText(list.get(0).getHospital_name());
                            } else {
                                lv.setVisibility(View.GONE);
                                mTvTitle.setText("阳光学校");
                            }

                            // Load-more stays on only while rows remain. For example, count 8 with
                            // 8 rows turns it off, while count 25 with 10 rows leaves it on. Exact
                            // equality is compared, so a list that exceeds count keeps it on.
                            if (list.size() == count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }

                            schoolAdapter = new SchoolAdapter(context, list,
                                    state);
                            lv.setAdapter(schoolAdapter);
                            lv.onRefreshComplete();

                            // Zero matches show the empty-state layout, in addition to hiding the
                            // list above.
                            if (count == 0) {
                                no_llyout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The appended page uses the same list object the adapter holds, so
                            // notifyDataSetChanged is enough to show it.
                            for (Classroom classroom : classroomList) {
                                list.add(classroom);
                            }
                            schoolAdapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }
                        break;

                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        // The three failure branches and the null response all call finishLoading,
                        // which stops the pull or load animation and undoes the page step.
                        finishLoading();
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        finishLoading();
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        finishLoading();
                        break;
                }
            } else {
                // A null result is treated as a network failure: no cache is written and the rows
                // are left unchanged.
                finishLoading();
                Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Ends whichever list animation matches the request that failed. A failed load-more also rolls
     * start_num back, so a retry asks for the same page. For example, start_num 3 becomes 2 again.
     */
    private void finishLoading() {
        if (isLoadMore) {
            start_num--;
            lv.onLoadMoreComplete();
        } else {
            lv.onRefreshComplete();
        }
    }

}
