/*
 * Lists recipe categories fetched from the server ten at a time, with pull-to-refresh and
 * load-more on the list. With an empty id the screen is the top level, and tapping a category
 * opens another instance of this activity for that category. With an id set, tapping opens
 * RecipeListActivity. The search field also opens RecipeListActivity with the keyword and current
 * id. The listeners set isLoadMore, isonRefresh and start_num, and the http task reads them to
 * decide whether to show the dialog and whether to replace or extend the list.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.RecipeClassfyAdapter;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.RecipeClassBean;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 食谱分类
 *
 */

public class RecipeClassfyActivity extends BaseActivity {
    private Context context;
    private RefreshListView lv;
    private RecipeClassfyAdapter adapter;
    private TextView tv_title_name;
    /**
     * True means the next request shows the blocking progress dialog; refresh and load-more set it
     * false, and each response sets it back to true.
     */
    private boolean isonRefresh;
    private ArrayList<RecipeClassBean> list;
    private String id;
    private String title;
    private String keyword;
    private EditText et_content;
    private boolean isLoadMore;
    /**
     * Offset of the next page: 0 for a refresh, or the number of rows already loaded for
     * load-more.
     */
    private int start_num;
    /**
     * Total number of categories reported by the server, used to decide whether load-more is still
     * possible.
     */
    private int count;

    public RecipeClassfyActivity(){
        this.keyword = "";
        this.isonRefresh = true;
        this.list = new ArrayList<>();
        this.id="";
        this.title="食谱";
        this.isLoadMore = false;
        this.start_num = 0;
        this.count = 0;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recipe_classfy);
        this.context = this;
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        et_content = (EditText) findViewById(R.id.et_content);
        lv = (RefreshListView) findViewById(R.id.browse_list);
        //不让显示加载更多
        lv.setCanLoadMore(false);
    }

    @Override
    protected void setOnClickListener() {
        // Runs on every layout pass to tell if the keyboard is open and restyle the search field.
        findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);//activity的根布局
                LinearLayout ll_content = (LinearLayout)findViewById(R.id.ll_content);
                // Root height minus content height approximates the keyboard: 1920 minus 1100
                // gives 820, which is over 100, so the keyboard counts as open.
                int heightDiff = lin_all.getRootView().getHeight() - lin_all.getHeight();
                boolean isOpen = heightDiff > 100;
                if (isOpen){//键盘打开
                    ll_content.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    et_content.setLayoutParams(para);
                }else{//键盘关闭
                    // When closed, the field shrinks back and recenters only if it is empty, so
                    // typed text keeps the wide field.
                    if (et_content.getText().length()==0){
                        ll_content.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        et_content.setLayoutParams(para);
                    }
                }

            }
        });
        //刷新
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                isonRefresh = false;
                start_num = 0;
                new http().execute();
            }
        });
        //加载更多
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads another page while fewer rows are shown than the total: 10 loaded of 25
                // requests from offset 10.
                if (list.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num = list.size();
                    new http().execute();
                } else {
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据",Toast.LENGTH_SHORT);
                }
            }
        });
        //项点击
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                // Row positions are one ahead of list indexes, so position 1 maps to the first
                // bean.
                RecipeClassBean bean = list.get(position-1);
                //展开
                Intent intent = new Intent();
                // An empty id means the top level, so the item opens its sub-categories in this
                // same screen; deeper levels open the recipe list.
                if (TextUtils.isEmpty(id)){
                    intent.setClass(context,RecipeClassfyActivity.class);
                }else{
                    intent.setClass(context,RecipeListActivity.class);
                }
                intent.putExtra("id",bean.getRecipes_class_id());
                intent.putExtra("title",bean.getRecipes_class_name());
                startActivity(intent);
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (
                // 输入结束 or 软键盘Enter
                actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 处理事件
                    keyword = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)){
                        alertToast("请输入您要搜索的内容",Toast.LENGTH_LONG);
                    }else{
                        //隐藏键盘
                        Util.closeKeyboard(context, et_content);
                        //展开搜索列表
                        Intent intent = new Intent();
                        intent.setClass(context,RecipeListActivity.class);
                        intent.putExtra("keyword",keyword);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }

                }
                // Returns false so the editor's default action handling still runs.
                return false;
            }
        });
    }

    public void goBack(View v){
        finish();
    }

    @Override
    protected void initdata() {
        Bundle bun = getIntent().getExtras();
        // Without extras, the empty id and default title from the constructor stay, which selects
        // the top level. A missing key yields null, which TextUtils.isEmpty also treats as top
        // level.
        if (bun!=null){
            id = bun.getString("id");
            title = bun.getString("title");
        }
        tv_title_name.setText(title);
        // The first load has isonRefresh true, so it shows the progress dialog.
        new http().execute();
    }

    /**
     * Fetches one page using the activity's current id and start_num, then fills the list on the
     * main thread.
     */
    public class http extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                showProgressDialog();
            }
        }
        @Override
        protected String doInBackground(String... params) {
            // Requests page size "10" at offset start_num, both passed as strings.
            return JavaHttpPostDate.getRecipeClassfy(context,id,start_num+"","10");
        }

        @Override
        protected void onPostExecute(String result) {
            // A refresh or load-more skipped the dialog, so only the flag is reset here for the
            // next plain load.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                ArrayList<RecipeClassBean> list_def = JavaHttpJsonUtile.getRecipeClassfy(result);
                // The total is read from Util.getCount(); a non-numeric value makes parseInt
                // throw.
                count = Integer.parseInt(Util.getCount());
                // A refresh replaces the list and builds a new adapter, while load-more appends
                // and only notifies the existing adapter.
                if (!isLoadMore) {
                    //不是加载更多
                    list = new ArrayList<>();
                    for (RecipeClassBean eatListBean:list_def){
                        list.add(eatListBean);
                    }
                    // Load-more is turned off once every row is present, for example 25 of 25.
                    if (list.size()>=count){
                        //都刷新出来了，不显示加载更多
                        lv.setCanLoadMore(false);
                    }else{
                        lv.setCanLoadMore(true);
                    }
                    //初始化
                    adapter = new RecipeClassfyAdapter(context, list);
                    lv.setAdapter(adapter);
                    lv.onRefreshComplete();
                } else {
                    for (RecipeClassBean eatListBean:list_def){
                        list.add(eatListBean);
                    }
                    //更新
                    adapter.notifyDataSetChanged();
                    lv.onLoadMoreComplete();
                }
            } else if (isLoadMore) {
                lv.onLoadMoreComplete();
            } else {
                lv.onRefreshComplete();
            }
        }
    }
}
