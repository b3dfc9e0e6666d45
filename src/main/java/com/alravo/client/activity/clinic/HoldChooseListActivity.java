/*
 * Lists the user's health records under the 预约人 title and returns the tapped one to the caller.
 * initdata loads the list through health_info when a network is available, storing it in infos and
 * binding it to the RefreshListView through VisitinfoAdapter. A tap sends the chosen
 * VisitInfoModel back under the "data" extra with result code 100. A long press opens a one-item
 * dialog whose delete option runs delete_health, which on success clears infos and reruns
 * health_info. List positions are one ahead of infos indexes because of the header row.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.adapter.VisitinfoAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.VisitInfoModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class HoldChooseListActivity extends BaseActivity {

    private Context context;
    private RefreshListView listview;
    private VisitinfoAdapter adapter;
    /**
     * Filled by health_info and indexed with position - 1 by both item listeners; stays null until
     * health_info receives a non-null response.
     */
    public ArrayList<VisitInfoModel> infos;
    public int start_num;
    protected boolean isLoadMore;
    protected boolean isonRefresh;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_holdchooselist);
        context = this;
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("预约人");
        listview = (RefreshListView) findViewById(R.id.lv);

    }

    @Override
    protected void initdata() {
        if (NetworkUtil.isNetwork(context)) {
            new health_info().execute();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setOnClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the header at 0; a tap at position n takes infos element n - 1, so
                // position 1 returns the first record.
                if (position > 0) {
                    Intent intent = new Intent(context, ClinicDetailsFragmentActivity.class);
                    // VisitInfoModel is stored as an Intent extra, so it must be Serializable or
                    // Parcelable; this Intent only carries the data back through setResult and
                    // starts no activity.
                    intent.putExtra("data", infos.get(position - 1));
                    setResult(100, intent);
                    finish();
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position > 0) {
                    delHealthRecord(infos.get(position - 1).getId());
                }
                // Returns true even for the header, consuming the long press so no ordinary click
                // follows it.
                return true;
            }
        });
    }

    public void goBack(View v) {
        finish();
    }

    /**
     * The id is captured as final so the dialog's listener can pass it to delete_health when the
     * delete option is clicked.
     */
    public void delHealthRecord(final String id) {
        String[] items2 = new String[]{"删除"};
        CircleDialog.createDialog(this, items2, "", Gravity.CENTER, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a view id of 0 starts the delete; any other id does nothing.
                switch (v.getId()) {
                    case 0:
                        // 删除健康档案
                        new delete_health().execute(id);
                        break;
                    default:
                        break;
                }

            }
        }).show();

    }

    // 获取健康档案列表
    public class health_info extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpPostDate.health_info(context);
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog before branching, so every outcome, including a null result,
            // clears it.
            closeDialog();
            if (result != null) {
                infos = JsonUtil.getVisitInfoModel(result);
                // Status is read from Util after parsing; code 16 binds the list exactly as
                // SUCCESS does, so both show whatever infos now holds.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        adapter = new VisitinfoAdapter(context, infos);
                        listview.setAdapter(adapter);
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case 16:
                        adapter = new VisitinfoAdapter(context, infos);
                        listview.setAdapter(adapter);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }

            }
        }
    }

    // 删除健康档案
    public class delete_health extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the record id passed by delHealthRecord.
            return HttpPostDate.delete_health(context, params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String run_number = JsonUtil.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        // This branch leaves the progress dialog open; the reload's onPostExecute
                        // closes it once the fresh list arrives.
                        infos.clear();
                        new health_info().execute();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        closeDialog();
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        closeDialog();
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }
            } else {
                // A null response only closes the dialog, leaving infos and the displayed list
                // unchanged.
                closeDialog();
            }
        }
    }
}
