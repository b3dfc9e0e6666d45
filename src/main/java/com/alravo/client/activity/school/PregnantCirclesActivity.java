/*
 * Shows a paged, pull-to-refresh list of schools and lets the user narrow it by province and then
 * city. The pregnantList task fetches one page in the background using the shared cityID,
 * provinceID, start_num and pageSize fields. It then either replaces or appends to the list,
 * depending on isLoadMore. The search bar starts the http task, which loads the place list; on
 * success, listhandler opens selectAddressDialog. There a province pick reloads places for that
 * province, and a city pick sets the filter and reloads page 1. isonRefresh decides whether a
 * progress dialog wraps a list request.
 */
package com.alravo.client.activity.school;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.CityAdapter;
import com.alravo.client.adapter.PregnantCirclesAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.City;
import com.alravo.client.model.PregnantClass;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class PregnantCirclesActivity extends BaseActivity {

    private Context context;
    private RefreshListView lv;
    private PregnantCirclesAdapter adapter;
    private ArrayList<PregnantClass> list = new ArrayList<>();
    private ImageView img_no;
    /**
     * When true, the list task shows and closes a progress dialog; refresh, load-more and filter
     * reloads set it false, and onPostExecute sets it back to true.
     */
    private boolean isonRefresh = true;
    /**
     * Chooses between appending the fetched page to list and replacing list with it; it also
     * decides which page number is rolled back on failure.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page number, sent as a string together with pageSize.
     */
    private int start_num = 1;
    /**
     * Total item count from Util.getCount(), updated on each successful page; load-more compares
     * list.size() against it.
     */
    private int count = 10;
    public String pageSize = "10";

    /**
     * Parent ID sent to city_List: cleared before the province step and set to the chosen province
     * ID for the city step.
     */
    private String id;

    private AlertDialog dlg;

    /**
     * Replaced by every city_List response; item clicks index into it by position, so it must
     * match what the grid adapter shows.
     */
    private ArrayList<City> cities = new ArrayList<>();

    /**
     * Step of the place dialog: 1 picks a province, 2 picks a city; cancelling or finishing a city
     * pick returns it to 1.
     */
    private int cityType = 1;

    private String provinceID = "";
    private String cityID = "";
    private LinearLayout ll_search;
    private TextView addrdetails;
    /**
     * Holds the chosen province name and, after a city pick, the "province-city" label shown in
     * addrdetails.
     */
    private String provincedetails;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pregnantcircles);
        context = this;
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_right_tv)).setText("重置");
        mTvTitle = ((TextView)findViewById(R.id.tv_title_name));
        mTvTitle.setText("阳光学校");
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        addrdetails = (TextView) findViewById(R.id.addrdetails);
        img_no = (ImageView) findViewById(R.id.img_no);
        lv = (RefreshListView) findViewById(R.id.lv_circles);
        init();
    }

    private void init() {
        // First load runs with isonRefresh still true, so it is the one request that shows a
        // progress dialog.
        new pregnantList().execute();
    }

    @Override
    public void initdata() {

    }

    @Override
    protected void setOnClickListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing id makes the next place request the province step.
                id = "";
                new http().execute();
            }
        });
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is requested without a progress dialog, and its result replaces the list.
                isonRefresh = false;
                isLoadMore = false;
                start_num = 1;
                new pregnantList().execute();
            }
        });
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Items remain while the loaded size is below the total. With a total of 25
                // and 10 loaded, page 2 is requested.
                if (list.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num++;
                    new pregnantList().execute();
                } else {
                    // All items are loaded, so further load-more gestures are switched off until a
                    // replacing load turns them back on.
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Takes a View so it can serve as a click handler; clears both filters, restores the label and
     * reloads page 1 without a progress dialog.
     */
    public void goRight(View v){
        cityID = "";
        provinceID = "";
        addrdetails.setText("省份-城市");
        start_num = 1;
        isonRefresh = false;
        isLoadMore = false;
        new pregnantList().execute();
    }

    public void goBack(View v){
        finish();
    }

    public class pregnantList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String data = JavaHttpPostDate.school_list(context, cityID, provinceID, "" + start_num, pageSize);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            // Stays false unless the server reports success; it then drives the page rollback and
            // the end of the refresh or load animation below.
            boolean loaded = false;
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                ArrayList<PregnantClass> pregnants = JavaHttpJsonUtile.getSchoolList(result);
                // The status comes from Util.run_number; Integer.parseInt throws if that field is
                // not numeric.
                switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        loaded = true;
                        count = Integer.parseInt(Util.getCount());
                        if (!isLoadMore) {
                            list = new ArrayList<>();
                            for(PregnantClass bean:pregnants){
                                list.add(bean);
                            }
                            // Load-more is enabled only when the first page holds fewer items than
                            // the total: with a total of 7 and 7 items it is off, and with 25 and
                            // 10 it is on.
                            if (list.size() == count) {
                                lv.setCanLoadMore(false);
                            } else {
                                lv.setCanLoadMore(true);
                            }
                            // A new adapter is needed because list was just replaced; the append
                            // branch relies on this adapter holding the same list object, so
                            // notifyDataSetChanged sees the added items.
                            adapter = new PregnantCirclesAdapter(context, list);
                            lv.setAdapter(adapter);
                            lv.onRefreshComplete();
                        } else {
                            for(PregnantClass bean:pregnants){
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            lv.onLoadMoreComplete();
                        }

                        // An empty result swaps the list for the img_no placeholder.
                        if (list.size() == 0) {
                            lv.setVisibility(View.GONE);
                            img_no.setVisibility(View.VISIBLE);
                        } else {
                            lv.setVisibility(View.VISIBLE);
                            img_no.setVisibility(View.GONE);
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                        // The message is cleared after it is shown, so a later default case does
                        // not repeat it.
                        Util.setRun_mess("");
                }
            }
            if (!loaded) {
                if (isLoadMore) {
                    // A failed load-more undoes the increment. Page 3 failing sets start_num back
                    // to 2, so the next attempt asks for page 3 again.
                    start_num--;
                    lv.onLoadMoreComplete();
                } else {
                    lv.onRefreshComplete();
                }
            }
        }

    }


    /**
     * Created as a field on the UI thread, so the dialog opens from the main thread's message
     * queue once the place list has loaded.
     */
    public Handler listhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            selectAddressDialog();
        }
    };

    public class http extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String data = JavaHttpPostDate.city_List(context, id);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // cities is overwritten before the status is checked, so a failed response still
                // replaces the data an open dialog indexes into.
                cities = JavaHttpJsonUtile.getSchoolListCity(result);
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        Message msg = new Message();
                        listhandler.sendMessage(msg);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        // An expired login closes this screen after UserUtil handles it.
                        finish();
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                    default:
                        break;
                }
            }
            // Runs for null results and for every status, matching the showProgressDialog in
            // onPreExecute.
            closeDialog();
        }

    }

    /**
     * 选择城市
     */
    private void selectAddressDialog() {
        // Only step 1 builds and shows a new dialog; step 2 reuses dlg from step 1 and just swaps
        // its content, so dlg must already exist.
        if(cityType == 1){
            dlg = new AlertDialog.Builder(this).create();
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cityType = 1;
                }
            });
            dlg.show();
        }
        Window window = dlg.getWindow();
        CityAdapter cityAdapter = new CityAdapter(context, cities);
        // The content is set again on every call, so the views looked up below belong to the
        // current step.
        window.setContentView(R.layout.dialog_perfect_data_city);
        LinearLayout cancel_lin = (LinearLayout) window.findViewById(R.id.cancel_lin);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        GridView gv_city = (GridView) window.findViewById(R.id.gv_city);
        ListView lv_city = (ListView) window.findViewById(R.id.lv_city);
        // Both steps show places in the grid; only the title differs.
        switch (cityType) {
            case 1:
                lv_city.setVisibility(View.GONE);
                tv_title.setText("选择省份");
                gv_city.setAdapter(cityAdapter);
                break;

            case 2:
                lv_city.setVisibility(View.GONE);
                tv_title.setText("选择城市");
                gv_city.setAdapter(cityAdapter);
                break;

            default:
                break;
        }

        cancel_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
                // Resets the step so the next search starts at provinces; the dialog's cancel
                // listener does the same.
                cityType = 1;
            }
        });

        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = cities.get(position);
                switch (cityType) {
                    case 1:
                        // A province pick stores its ID, clears any earlier city, and requests
                        // that province's cities, while the school list stays as it is until a
                        // city is picked.
                        provinceID = city.getCityid();
                        cityID = "";
                        PregnantCirclesActivity.this.id = provinceID;
                        cityType = 2;
                        provincedetails = city.getCityname();
                        new http().execute();
                        break;

                    case 2:
                        cityType = 1;
                        cityID = city.getCityid();
                        // Turns the stored province name into the label, for example "A" plus city
                        // "B" becomes "A-B".
                        provincedetails += "-"+city.getCityname();
                        addrdetails.setText(provincedetails);
                        start_num = 1;
                        isonRefresh = false;
                        isLoadMore = false;
                        new pregnantList().execute();

                        // Closed after the reload starts; cancel also fires the cancel listener,
                        // which sets cityType to 1 again.
                        dlg.cancel();
                        break;
                }
            }
        });

    }


}
