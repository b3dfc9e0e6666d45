/*
 * Runs a clinic search screen: a typed query, a tapped stored search or a tapped hot keyword opens
 * ClinicOrHosSearchListActivity with that keyword, the clinic type and, when present, the city id
 * taken from the launching intent. Stored searches are read from HistoryDao into models and shown
 * in the refresh list above a footer that clears them. After every insert or clear, models is
 * reloaded and bound to a new adapter, so the list and the click handlers always use the same
 * entries. Hot keywords are fetched once at start by an AsyncTask and kept in keys, which the grid
 * adapter and its click handler share.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicHistorySearchAdapter;
import com.alravo.client.adapter.ClinicHistorySearchAdapterNew;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.SearchModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityNew extends BaseActivity {
    private RefreshListView lv;
    private LinearLayout ll_good;
    private EditText et_content;
    private android.view.View view;
    private TextView tv_clear;
    private HistoryDao dao;
    private ClinicHistorySearchAdapter hisadapter;
    private ArrayList<SearchModel> models;
    private Context context;
    /**
     * Search type under which this screen's history rows are inserted, listed, deleted and cleared
     * in HistoryDao, so other search screens' history stays separate.
     */
    private final int SEARCH_TYPE = 2;
    private String cityId;
    /**
     * Hot keywords from the last completed request; set to an empty list first and replaced by the
     * parsed list only when the response is not null.
     */
    public ArrayList<String> keys;
    private GridView hotWordGrid;
    private ClinicHistorySearchAdapterNew hotWordAdapter;
    private String clinicType;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_search_new);
        context = this;
        // Either extra may be missing; startDoctorList drops an empty city id but passes the
        // clinic type on unchanged.
        cityId = this.getIntent().getStringExtra("city_id");
        clinicType = this.getIntent().getStringExtra("clinicType");
    }

    @Override
    protected void initView() {
        et_content = (EditText) findViewById(R.id.et_content);
        ll_good = (LinearLayout) findViewById(R.id.lin_good_list);
        lv = (RefreshListView) findViewById(R.id.lv);
        // The footer with the clear control is added once, before any adapter is set; afterwards
        // only its visibility changes, to show whether any history exists.
        view = getLayoutInflater().inflate(R.layout.activity_clinic_search_footer,null);
        lv.addFooterView(view);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
    }

    @Override
    protected void initdata() {
        dao = new HistoryDao(context);
        models = dao.findAllHistorySearch(SEARCH_TYPE);
        hisadapter = new ClinicHistorySearchAdapter(context, models);
        lv.setAdapter(hisadapter);
        view.setVisibility(models.size() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        // Without a network no request is made, so keys stays null and the hot-word grid is never
        // bound.
        if (NetworkUtil.isNetwork(context)) {
            new visitList().execute();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 返回
     */
    public void goBack(View view){
        finish();
    }
    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
                LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
                // The extra height of the root view over lin_all is taken as a sign that the soft
                // keyboard is open; past 100 pixels the input stretches to full width.
                int heightF = lin_all.getRootView().getHeight() - lin_all.getHeight();
                if (heightF > 100) {
                    ll_content.setGravity(Gravity.CENTER_VERTICAL);
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    et_content.setLayoutParams(lp);
                } else {
                    // Once the keyboard counts as closed, the input shrinks and is centred again,
                    // but only if it is empty, so typed text keeps the full width.
                    if (et_content.getText().length() == 0) {
                        ll_content.setGravity(Gravity.CENTER);
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        et_content.setLayoutParams(lp);
                    }
                }
            }
        });
        findViewById(R.id.ll_content).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
                Util.popupKeyboard(context, et_content);
            }
        });
        tv_clear.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
                // Hides the footer before clearing, then reloads the now empty history so models
                // matches what the list shows.
                view.setVisibility(android.view.View.GONE);
                dao.deleteAllHistorySearch(SEARCH_TYPE);
                models = dao.findAllHistorySearch(SEARCH_TYPE);
                hisadapter = new ClinicHistorySearchAdapter(context, models);
                lv.setAdapter(hisadapter);
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Responds to the search action on the keyboard or to a hardware Enter key; for
                // Enter the event is checked because it can be null for editor actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!et_content.getText().toString().trim().equals("")) {
                        // Keeps the history at ten entries: when ten are loaded, the entry at
                        // index 9 (the last in the loaded order) is deleted before the new one is
                        // inserted.
                        if (models.size() == 10) {
                            dao.deleteHistorySearch(models.get(9).getSearch_id());
                        }
                        // The search screen gets the text as typed, while history stores the
                        // trimmed text.
                        startDoctorList(et_content.getText().toString());
                        dao.InsertHistorySearch(SEARCH_TYPE, et_content.getText().toString().trim());
                        models = dao.findAllHistorySearch(SEARCH_TYPE);
                        hisadapter = new ClinicHistorySearchAdapter(context, models);
                        lv.setAdapter(hisadapter);
                        view.setVisibility(models.size() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                    } else {
                        alertToast("请输入内容", Toast.LENGTH_SHORT);
                    }
                    // The action is consumed even when the input is blank, so the editor does not
                    // handle it further.
                    return true;
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Positions are offset by one; position 0 and the footers are not history entries.
                if (position > 0 && position - 1 < models.size()) {
                    startDoctorList(models.get(position - 1).getSearch_text().trim());
                }
            }
        });
    }

    /**
     * 开始搜索医生列表页面
     */
    private void startDoctorList(String str) {
        Intent intent = new Intent(context, ClinicOrHosSearchListActivity.class);
        intent.putExtra("key", str);
        intent.putExtra("clinicType", clinicType);
        // The city id is attached only when it is non-empty, so the search screen sees no extra
        // rather than null or an empty string.
        if (!TextUtils.isEmpty(cityId)) {
            intent.putExtra("city_id", cityId);
        }
        startActivity(intent);
    }

    /**
     * Fetches the hot keywords on a background thread and, back on the UI thread, fills keys and
     * binds the grid; a progress dialog is shown for the whole request.
     */
    public class visitList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = JavaHttpPostDate.Keyword(context);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            keys = new ArrayList<>();
            if (result != null) {
                keys = JavaHttpJsonUtile.getKeyword(result);
                // The outcome comes from the status code that Util holds as a numeric string.
                // Success binds the grid, LOGIN_CODE hands over to UserUtil.userPastDue, and any
                // other code shows Util's message once and then empties it.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        showSearchWords();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }
            }
            // The dialog is closed on every path, including a null response.
            closeDialog();
        }
    }

    // linearlayout行
    private LinearLayout itemRowLayout;
    private int avaiableSpaceWidth = 0;// linearlayout中包含所有行的最大宽度

    /**
     * 绘制多行 列表
     */
    private void drawLinearLayout() {
        // Lays the keywords out as rows, filling each row until the next view no longer fits. For
        // example, with 300 pixels free and views 120, 120 and 100 wide, the first two share a row
        // (180 pixels left) and the third starts a new row.
        List<android.view.View> viewList = new ArrayList<View>();
        for (int index = 0; index < keys.size(); index++) {
            android.view.View listChildItemView = getListChildItemView(keys.get(index));
            viewList.add(listChildItemView);
        }
        itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
        for (int indexItem = 0; indexItem < viewList.size(); indexItem++) {
            View childView = viewList.get(indexItem);

            if (getReleaseRowLayoutWidth(itemRowLayout, ll_good) >= UITools.getViewMeasureWidth(childView)) {// 如果剩余最大位置>子控件的宽度则将子控件添加到本行中
                itemRowLayout.addView(childView);
            } else { // 否则的话创建新的行 将子控件添加到新行布局中
                itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
                itemRowLayout.addView(childView);
            }
        }

    }

    /**
     * 计算剩余最大宽度
     */
    private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout, LinearLayout linearLayout) {
        // The available width is measured on the first call and cached; a result of zero is
        // measured again on the next call.
        if (avaiableSpaceWidth == 0) {
            avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context, linearLayout);
        }
        int totalSize = avaiableSpaceWidth;
        // Free width is the cached total minus the measured width of each view already in the row.
        if (itemRowLayout.getChildCount() > 0) {
            for (int indexItem = 0; indexItem < itemRowLayout.getChildCount(); indexItem++) {
                View childView = itemRowLayout.getChildAt(indexItem);
                final int childWidth = UITools.getViewMeasureWidth(childView);
                totalSize = totalSize - childWidth;
            }
        }
        return totalSize;
    }

    /**
     * 动态排列 设置tag 需要的视图
     */
    private android.view.View getListChildItemView(final String tag) {
        android.view.View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
        TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
        title_text.setText(tag);
        childItemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Each keyword view searches its own text, captured when the view is built.
                startDoctorList(tag);
            }
        });
        return childItemView;
    }

    /*****
     * gridview 排列
     */

    private void showSearchWords() {
        hotWordGrid = (GridView) findViewById(R.id.grid_good_list);
        hotWordAdapter = new ClinicHistorySearchAdapterNew(context, keys);
        hotWordGrid.setAdapter(hotWordAdapter);
        hotWordGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                // Empty keywords are ignored, so tapping a blank cell does not open a search.
                if (!TextUtils.isEmpty(keys.get(position))) {
                    startDoctorList(keys.get(position));
                }
            }
        });
    }
}
