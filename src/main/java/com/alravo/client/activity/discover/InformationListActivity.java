/*
 * Shows a news list for one of three categories chosen by the "flag" extra, fetching pages over
 * the network with an AsyncTask and saving the raw first-page response to a per-category file
 * under the external record directory. When offline it reads that saved text instead. The refresh
 * and load-more listeners set isonRefresh, isLoadMore and isFirst before each task, and these
 * decide whether a progress dialog shows, whether the response is saved, and whether results are
 * appended or replace the list. start_num is the page being requested and count, read after each
 * response, stops paging.
 */
package com.alravo.client.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.InforAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.News;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 资讯列表
 */
public class InformationListActivity extends BaseActivity {

    private Context context;
    private ArrayList<News> newslists = new ArrayList<News>();
    private InforAdapter informationAdapter;
    private RefreshListView browse_list;
    private String result;
    /**
     * Serves both as the screen title and as the category sent with each request.
     */
    private String news_name = "健康";
    /**
     * True means the task shows and closes the progress dialog; pull-to-refresh and load-more set
     * it false, and onPostExecute sets it back to true.
     */
    private boolean isonRefresh = true;
    private boolean isLoadMore = false;
    /**
     * One-based page number, stepped up before a load-more request and stepped back by
     * endFailedLoad when that request fails.
     */
    private int start_num = 1;
    /**
     * Total item count; it stays 0 until a response is parsed, so any load-more before then is
     * refused.
     */
    private int count = 0;
    private int flag;
    /**
     * Marks a request whose raw response is written to the category's cache file.
     */
    private boolean isFirst = true;
    private String checktypeString = "/news_health_list.txt";


    @Override
    protected void setContentView() {
        context = this;
        setContentView(R.layout.activity_inforlist);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        browse_list = (RefreshListView) findViewById(R.id.browse_list);
    }

    @Override
    protected void initdata() {
        // A missing extra means flag 1, and an unknown flag keeps the health path and name from
        // the field initializers.
        flag = getIntent().getIntExtra("flag", 1);
        switch (flag) {
            case 1:
                checktypeString = "/news_health_list.txt";
                news_name = "健康";
                break;
            case 2:
                checktypeString = "/news_child_list.txt";
                news_name = "育儿";
                break;
            case 3:
                checktypeString = "/news_pregnancy_list.txt";
                news_name = "孕期";
                break;
            default:
                break;
        }
        mTvTitle.setText(news_name);
        if (NetworkUtil.isNetwork(context)) {
            // Online, the cache is deleted and page 1 fetched; isFirst is still true, so
            // onPostExecute writes the fresh response back.
            ClearFile(flag);
            start_num = 1;
            isonRefresh = true;
            isLoadMore = false;
            new newsList().execute();
        } else {

            // Offline, the text saved from the last first-page response is shown.
            result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + checktypeString);
            LoadData(result);
        }
    }

    @Override
    protected void setOnClickListener() {
        browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Position 0 is the list header, so row n maps to newslists index n - 1.
                if (arg2 > 0) {
                    if (NetworkUtil.isNetwork(context)) {
                        Intent intent = new Intent(context,
                                InformationDetailActivity.class);
                        intent.putExtra("id", newslists.get(arg2 - 1).getNews_id());
                        startActivity(intent);
                    } else {
                        alertToast("请检查网络", Toast.LENGTH_SHORT);
                    }
                }

            }
        });
        browse_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Cleared so no progress dialog appears on top of the pull-to-refresh header.
                isonRefresh = false;
                isFirst = true;
                start_num = 1;
                if (NetworkUtil.isNetwork(context)) {
                    ClearFile(flag);
                    new newsList().execute();
                } else {
                    alertToast("请检查网络", Toast.LENGTH_SHORT);
                    // Offline refresh reads the cache file only if it exists; otherwise result
                    // keeps its previous value.
                    switch (flag) {
                        case 1:
                            if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_health_list.txt")) {
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_health_list.txt");
                            }
                            break;
                        case 2:
                            if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_child_list.txt")) {
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_child_list.txt");
                            }
                            break;
                        case 3:
                            if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt")) {
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt");
                            }
                            break;
                        default:
                            break;
                    }
                    LoadData(result);
                }

            }
        });
        browse_list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging ends once newslists reaches count.
                if (newslists.size() >= count) {
                    browse_list.setCanLoadMore(false);
                    Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    isLoadMore = true;
                    isonRefresh = false;
                    isFirst = false;
                    start_num++;
                    if (NetworkUtil.isNetwork(context)) {
                        new newsList().execute();
                    } else {
                        // Offline load-more shows the saved first page as a replacement:
                        // isLoadMore is cleared before LoadData so it attaches a new adapter, and
                        // paging is switched off.
                        switch (flag) {
                            case 1:
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_health_list.txt");
                                break;
                            case 2:
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_child_list.txt");
                                break;
                            case 3:
                                result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt");
                                break;
                            default:
                                break;
                        }
                        isLoadMore = false;
                        LoadData(result);
                        browse_list.setCanLoadMore(false);
                        alertToast("请检查网络", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    public void goBack(View v) {
        finish();
    }

    /**
     * Requests page start_num of news_name with a page size of 10 in the background, then parses
     * and applies the result on the main thread.
     */
    public class newsList extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        protected String doInBackground(String... params) {
            // start_num and news_name are read when the background work runs, after the listener
            // has set them.
            String responest = JavaHttpPostDate.newsList(context, news_name, start_num + "", "10");
            return responest;
        }

        protected void onPostExecute(String result) {
            // A null response counts as failure and only ends the active indicator.
            if (result != null) {
                if (isFirst) {
                    switch (flag) {
                        case 1:
                            FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord() + "/news_health_list.txt",
                                    result);
                            break;
                        case 2:
                            FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord() + "/news_child_list.txt",
                                    result);
                            break;
                        case 3:
                            FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt",
                                    result);
                            break;
                        default:
                            break;
                    }
                }
                ArrayList<News> list = JavaHttpJsonUtile.getNewsList(result);
                // The count and status are read from Util after getNewsList has run on this
                // response; a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                count = Integer.parseInt(Util.getCount());
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        if (isLoadMore) {
                            for (News news : list) {
                                newslists.add(news);
                            }
                            informationAdapter.notifyDataSetChanged();
                            browse_list.onLoadMoreComplete();
                        } else {
                            // A refresh replaces both the list and the adapter; with count 10 and
                            // 10 items received, load-more is switched off.
                            newslists = new ArrayList<News>();
                            for (News news : list) {
                                newslists.add(news);
                            }
                            if (newslists.size() == count) {
                                browse_list.setCanLoadMore(false);
                            } else {
                                browse_list.setCanLoadMore(true);
                            }
                            informationAdapter = new InforAdapter(context, newslists);
                            browse_list.setAdapter(informationAdapter);
                            browse_list.onRefreshComplete();
                        }

                        break;
                    // An expired-login status hands off to UserUtil.userPastDue and ends the
                    // indicator.
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        endFailedLoad();
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        // The message is cleared after it is shown so it does not appear again.
                        Util.setRun_mess("");
                        endFailedLoad();
                        break;
                }
            } else {
                endFailedLoad();
            }
            // The dialog is closed only if onPreExecute showed it; otherwise isonRefresh is
            // restored to true for the next task.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
        }
    }

    /**
     * A failed load-more undoes the page step so a retry asks for the same page; any other failure
     * only ends the refresh header.
     */
    private void endFailedLoad() {
        if (isLoadMore) {
            start_num--;
            browse_list.onLoadMoreComplete();
        } else {
            browse_list.onRefreshComplete();
        }
    }

    /**
     * Parses cached text into a fresh list, keeping the current newslists when the text is empty.
     * Every caller here enters with isLoadMore false, so the new adapter is attached and the
     * refresh header ends.
     */
    public void LoadData(String result) {
        if (!result.equals("")) {
            ArrayList<News> list = JavaHttpJsonUtile.getNewsList(result);
            newslists = new ArrayList<News>();
            for (News news : list) {
                newslists.add(news);
            }
        }
        informationAdapter = new InforAdapter(context, newslists);
        if (isLoadMore) {
            informationAdapter.notifyDataSetChanged();
        } else {
            browse_list.setAdapter(informationAdapter);
            browse_list.onRefreshComplete();
        }
    }

    /**
     * Deletes the category's cache file if FileUtils.getFilePath reports it, so the next
     * first-page response is written fresh; an unknown type does nothing.
     */
    protected void ClearFile(int type) {
        switch (type) {
            case 1:
                if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_health_list.txt")) {
                    FileUtils.delete(
                            getDatabasePath(IOUtils.getExternalDirForRecord() + "/news_health_list.txt"));
                }
                break;
            case 2:
                if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_child_list.txt")) {
                    FileUtils.delete(getDatabasePath(IOUtils.getExternalDirForRecord() + "/news_child_list.txt"));
                }
                break;
            case 3:
                if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt")) {
                    FileUtils.delete(
                            getDatabasePath(IOUtils.getExternalDirForRecord() + "/news_pregnancy_list.txt"));
                }
                break;
            default:
                break;
        }
    }
}
