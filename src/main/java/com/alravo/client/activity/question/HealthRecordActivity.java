/*
 * Lists the user's health records and lets the user pick, add or delete one. The recordlist task
 * fetches the list on initdata, on every onResume and after each successful delete. A tap returns
 * the record with result code 2. A long press opens a confirm dialog whose OK button carries the
 * record id as its tag; onClick posts that id to the delete endpoint, and onSucess stores it in
 * deletedArchiveId. When the caller passes select_archives_code 4099, leaving by back returns
 * either a deleted marker record or a null extra with RESULT_OK.
 */
package com.alravo.client.activity.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.HealthRecordAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康档案
 */
public class HealthRecordActivity extends BaseActivity implements HttpCallBack{

    private Context context;
    /**
     * Filled by recordlist and indexed by list position in the click handlers; it stays null until
     * the first successful load, and while it is empty, clicks do nothing.
     */
    private ArrayList<HealthRecord> record_list;
    private HealthRecordAdapter adapter;
    private TextView tv_addrecord;
    private ListView listview;
    private AlertDialog mDecisionDialog;

    private String title = "健康档案";
    /**
     * Set to -1 when the extra is missing; only 4099 makes back() set a result.
     */
    private int selectArchivesCode;
    /**
     * Id of the last record deleted on this screen; each delete overwrites it, so back() reports
     * only the most recent one.
     */
    private String deletedArchiveId;

    @Override
    protected void setContentView() {
        context = this;
        setContentView(R.layout.activity_healthrecord);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);

        tv_addrecord = (TextView) findViewById(R.id.tv_addrecord);

        listview = (ListView) findViewById(R.id.browse_list);
    }

    @Override
    protected void initdata() {
        // getStringExtra returns null when the caller passes no title, and that null replaces the
        // default field value.
        title = getIntent().getStringExtra("title");
        selectArchivesCode = getIntent().getIntExtra("select_archives_code", -1);
        mTvTitle.setText(title);
        new recordlist().execute();
    }

    @Override
    protected void setOnClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (!ListUtils.isEmpty(record_list)) {
                    HealthRecord record = record_list.get(position);
                    intent.putExtra("health_record", record);
                    // Result code 2 differs from the RESULT_OK used by back();
                    // FreeQuestionAddActivity reads the record for either code.
                    setResult(2, intent);
                    finish();
                }
            }
        });

        // 确认弹出框
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (!ListUtils.isEmpty(record_list)) {
                    HealthRecord record = record_list.get(position);
                    // 显示确认对话框
                    if (mDecisionDialog != null && mDecisionDialog.isShowing()) {
                        mDecisionDialog.dismiss();
                    }
                    mDecisionDialog = showDecisionDialog(record.getName(), record.getId());
                }
                // Returning true consumes the long press, so the item click does not also fire and
                // return the record.
                return true;
            }
        });


        tv_addrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited here; the new record appears because onResume reloads the
                // list.
                startActivity(new Intent(HealthRecordActivity.this, AddRecordActivity.class  ));
            }
        });

    }

    public void goBack(View v) {
        back();
    }

    private void back(){
        // The deleted marker carries only the id and deletedFlag; with no deletion the extra is
        // null, and the caller keeps its current patient.
        if(selectArchivesCode == 4099 ){//选择健康档案
            Intent intent = new Intent();
            HealthRecord healthRecord = null;
            if (!TextUtils.isEmpty(deletedArchiveId)) {
                healthRecord = new HealthRecord();
                healthRecord.setId(deletedArchiveId);
                healthRecord.deletedFlag = true;
            }
            intent.putExtra("health_record", healthRecord);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() sets the result and finishes, and the key event still goes on to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_cancle:
                if (mDecisionDialog != null) {
                    mDecisionDialog.dismiss();
                }
                break;
            case R.id.tv_sure:{
                if (mDecisionDialog != null) {
                    mDecisionDialog.dismiss();
                }
                // The loading dialog is keyed by the class name, the same key the HttpCallBack
                // methods use to close it.
                LoadingHelper.getInstance().showProgressDialog(this,context.getClass().getSimpleName());
                Map<String,String> map = new HashMap<>();
                map.put("ehrId",(String) v.getTag());

                // The record id is sent both in the form map and as the request tag, and the tag
                // comes back through onSucess(method, result, tag).
                RSunHttpHelper.getInstance().requestByPost(context,"/api/ehr/v1/delete",map,(String) v.getTag());
            }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        new recordlist().execute();
    }

    // 删除档案的确认框
    public AlertDialog showDecisionDialog(String userName, final  String ehr_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog mDecisionDailog = builder.create();
        mDecisionDailog.show();

        Window window = mDecisionDailog.getWindow();
        window.setContentView(R.layout.custom_dialog_layout);  // 为确认框设置内容
        window.findViewById(R.id.tv_cancle).setOnClickListener(this);// 取消按钮

        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);// 确定按钮
        tv_sure.setTag(ehr_id);// 确定按钮

        TextView tvDialogContent = (TextView) window.findViewById(R.id.tv_content1);//确认框的提示内容

        tvDialogContent.setText("确定删除" + userName + "的健康档案？");

        return mDecisionDailog;
    }

    @Override
    public void onSucess(String method, String result) {

    }

    @Override
    public void onSucess(String method, String result, String tag) {
        LoadingHelper.getInstance().closeDialog(this,context.getClass().getSimpleName());
        switch (method){
            case "/api/ehr/v1/delete":
                // Remembers the deleted id for back() and reloads the list so the row disappears.
                deletedArchiveId = tag;
                new recordlist().execute();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String method, String error) {
        LoadingHelper.getInstance().closeDialog(this,context.getClass().getSimpleName());

    }

    @Override
    public void onError(String method, String error) {
        LoadingHelper.getInstance().closeDialog(this,context.getClass().getSimpleName());

    }


    public class recordlist extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {

            // Requests the list with "1" and "99999" on a background thread; a null result leaves
            // the current list and views untouched.
            return JavaHttpPostDate.recordlist(context, "1", "99999");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            closeDialog();
            if (result != null) {

                List<HealthRecord> mlist = JavaHttpJsonUtile.recordlist(result);

                // Once record_list exists, the same object is reused, so an adapter already
                // holding it sees the new rows; the first load creates the list.
                if (!ListUtils.isEmpty(record_list)) {
                    record_list.clear();
                } else {
                    record_list = new ArrayList<>();
                }

                record_list.addAll(mlist);

                // Parsed records are copied into record_list before the status is checked, so a
                // non-success response also replaces the list contents.
                switch (Integer.valueOf(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS: {

                        if (record_list != null && record_list.size() != 0) {
                            findViewById(R.id.empty_layout).setVisibility(View.GONE);
                            findViewById(R.id.tv_chose_who).setVisibility(View.VISIBLE);

                            // A new adapter is set on every successful non-empty load.
                            adapter = new HealthRecordAdapter(context, record_list);
                            listview.setAdapter(adapter);
                        } else {
                            // On an empty result the empty layout is shown, and any existing
                            // adapter is notified that the list is now empty.
                            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_chose_who).setVisibility(View.GONE);
                            if (adapter != null && record_list != null) {
                                record_list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                    break;
                    case HttpResponseCode.LOGIN_CODE:
                        // The login status hands the user to UserHelper's re-login flow.
                        UserHelper.getInstance().overTimeLogin(context, true);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }


            }
        }

    }
}
