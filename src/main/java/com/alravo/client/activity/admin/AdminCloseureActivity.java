/*
 * Lets a moderator ban one reply author. On start it fetches the available ban durations and
 * reasons, shows the durations in a grid and the reasons in a list, and records the item id of
 * whichever entry is picked in each. The target user's id and name come from the starting intent.
 * Tapping the right title button sends the user id, reason id and duration id in a second
 * background task, which closes the screen on success. Both tasks handle status codes the same
 * way: success, expired login, phone binding required, or a toast with the server message.
 */
package com.alravo.client.activity.admin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.AdminCloseureAdapter;
import com.alravo.client.adapter.CloseureTimeAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.GagInfo;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.RefreshListView;

/**
 * 版务管理中心 --> 封禁跟帖用户
 */
public class AdminCloseureActivity extends BaseActivity {

    private TextView title_right_tv;
    private RefreshListView lv;
    private TextView closure_name;
    private AdminCloseureAdapter adapter;
    private CloseureTimeAdapter TimeAdapter;
    private MyGridView gridView;
    /**
     * Replaced wholesale by the parsed response in http.onPostExecute; both click listeners index
     * into its lists by the selected position.
     */
    private GagInfo gagInfo = new GagInfo();// 数据
    /**
     * Set to the first duration's id after loading and overwritten on each grid tap; stays "" if
     * the list is empty or missing, and is sent as-is in that case.
     */
    private String gag_time_id = "";// 封禁时长id
    private String gag_txt_id = "";// 封禁事由id
    private String user_id = "";// 被封禁用户ID
    private String username;// 被封禁用户名
    /**
     * Set when a ban request starts and cleared when its response arrives, so repeated taps on the
     * right button cannot start a second request meanwhile.
     */
    private boolean isloading=false;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.admin_closure);
    }


    @Override
    protected void initView() {
        findViewById(R.id.lin_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        closure_name = (TextView) findViewById(R.id.closure_name);
        lv = (RefreshListView) findViewById(R.id.lv_admin);
        gridView = (MyGridView) findViewById(R.id.gridview2);
        lv.setCanLoadMore(false);
    }


    @Override
    protected void setOnClickListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // list positions are shifted by one against the reason list
                adapter.selectposition = position > 0 ? position - 1 : 0;
                adapter.notifyDataSetChanged();
                // Example: tapping row 3 selects index 2, the third reason; rows 0 and 1 both map
                // to index 0. The chosen reason's id is what closurehttp later sends.
                gag_txt_id = gagInfo.getGag_txt()
                        .get(adapter.selectposition).getItem_id();
            }

        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Grid positions map straight to the duration list with no shift, so position 2
                // picks the third duration.
                TimeAdapter.selectposition = position;
                TimeAdapter.notifyDataSetChanged();
                gag_time_id = gagInfo.getGag_time()
                        .get(TimeAdapter.selectposition).getItem_id();
            }

        });
    }

    public void goBack(View v) {
        finish();
    }


    public void goRight(View v) {
        if(!isloading){
            isloading=true;
            // The task reads user_id, gag_txt_id and gag_time_id when it runs, so the selections
            // made before this tap are the ones sent.
            new closurehttp().execute();
        }

    }

    @Override
    protected void initdata() {
        mTvTitle.setText("封禁用户");

        title_right_tv.setText("封禁");
        // user_id is the id the ban request targets; a missing extra replaces its "" default with
        // null.
        user_id = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        closure_name.setText(username);
        new http().execute();
    }


    public class http extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {
            return JavaHttpPostDate.user_action_info(context,
                    "bbs/v1/gag/info/list");
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result skips all handling; only the progress dialog is closed.
            if (null != result) {
                gagInfo = JavaHttpJsonUtile.getUser_gag_info(result);
                // The status code is taken from Util.getRun_number() here, whereas closurehttp
                // reads it from the response with getrun_Number; parseInt throws if that text is
                // not a number.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // Preselects the first entry of each list so a ban sent without any tap
                        // still carries ids.
                        if (null != gagInfo.getGag_time() && !gagInfo.getGag_time().isEmpty()) {
                            gag_time_id = gagInfo.getGag_time().get(0).getItem_id();
                        }
                        if (null != gagInfo.getGag_txt() && !gagInfo.getGag_txt().isEmpty()) {
                            gag_txt_id = gagInfo.getGag_txt().get(0).getItem_id();
                        }
                        // Adapters are built only for lists that exist, so a missing list leaves
                        // its view empty and its adapter field null.
                        if (null != gagInfo.getGag_time()) {

                            TimeAdapter = new CloseureTimeAdapter(context,
                                    gagInfo.getGag_time());
                            gridView.setAdapter(TimeAdapter);

                        }
                        if (null != gagInfo.getGag_txt()) {

                            adapter = new AdminCloseureAdapter(context,
                                    gagInfo.getGag_txt());
                            lv.setAdapter(adapter);

                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:// 用户认证过期
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        // Clears the shared message after it has been shown.
                        Util.setRun_mess("");
                        break;
                }
            }
            // Runs for null results and for every status.
            closeDialog();
        }
    }


    public class closurehttp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }


        @Override
        protected String doInBackground(String... arg0) {
            return JavaHttpPostDate.User_gag_add(context, user_id, gag_txt_id,
                    gag_time_id);
        }

        @Override
        protected void onPostExecute(String result) {
            if (null != result) {

                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                // The status comes from the response text itself here.
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        alertToast("封禁成功!", Toast.LENGTH_SHORT);
                        // On success the ban screen closes right after the toast.
                        finish();
                        break;
                    case HttpResponseCode.LOGIN_CODE:// 用户认证过期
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
            }
            closeDialog();
            // Cleared after every response, null ones included, so the right button works again
            // whether or not the ban succeeded.
            isloading=false;
        }

    }

}
