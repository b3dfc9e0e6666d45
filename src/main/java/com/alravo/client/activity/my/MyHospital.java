/*
 * Fetches a list of questions for the current user and shows them in a grid, with a back button
 * that closes the screen. onCreate wires up the views, then starts the hospital_User_List task if
 * the device is online. The task's result builds a new MyHospitalListAdapter over the parsed list
 * and attaches it to the grid. Nothing on this screen refreshes the list after that first load.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.adapter.MyHospitalListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Question;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyHospital extends Activity {
    private Context context;
    private GridView gridview;
    private ArrayList<Question> questions = new ArrayList<>();
    private MyHospitalListAdapter myHospitalListAdapter;
    private ProgressDialog mDialog;
    private ImageView newcases_back_img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhospital);
        context = MyHospital.this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        gridview = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the grid's default highlight on pressed or selected items.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
    }

    public void initData() {

        if (NetworkUtil.isNetwork(context)) {
            new hospital_User_List().execute();
        } else {
            // When offline, no request is made and the grid never gets an adapter, so it shows
            // nothing.
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }

    }

    private void setListener() {
        newcases_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs the list request off the UI thread, showing a progress dialog before it starts and
     * dismissing the dialog after it ends.
     */
    public class hospital_User_List extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The same fixed arguments are sent on every load. Nothing on this screen pages
            // through further results.
            return HttpPostDate.hospital_User_List(context, "0", "10000");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                questions = JsonUtil.getStudyList(result);
                // A fresh adapter wraps the parsed list, and setting it on the grid makes the grid
                // draw its items from that list.
                myHospitalListAdapter = new MyHospitalListAdapter(context,
                        questions);
                gridview.setAdapter(myHospitalListAdapter);
                gridview.requestFocus();
                myHospitalListAdapter.notifyDataSetChanged();
            }
            // The dialog is dismissed on every path. With a null result the grid keeps no adapter
            // and no message is shown.
            mDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        String title = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_title);
        String msg = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_msg);
        mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }
}
