/*
 * Fetches a list of filter entries when the screen opens and shows them in a list. The seachkey
 * task requests the entries off the main thread, parses them into listTypes, and signals
 * listhandler, which builds the adapter. Tapping an entry of type "1" opens the search results for
 * questions, with the entry's name as the keyword.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.home.SearchResultActivity;
import com.alravo.client.adapter.JobAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.ListType;

import java.util.ArrayList;

public class ScreenListActivity extends BaseActivity {
    //筛选列表
    private ListView browse_list;
    private Context context;
    private JobAdapter jobAdapter;
    /**
     * Null until the fetch succeeds; the click listener can only read it once the adapter exists,
     * since rows appear only then.
     */
    private ArrayList<ListType> listTypes;

    @Override
    protected void setContentView() {
        setContentView(R.layout.citylist);
        context=this;
    }

    @Override
    protected void initView() {
        //标题
        mTvTitle=(TextView)findViewById(R.id.tv_title_name);
        mTvTitle.setText("筛选");
        //列表
        browse_list = (ListView) findViewById(R.id.browse_list);

    }

    @Override
    protected void setOnClickListener() {
        //监听
        browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Entries of any other type do nothing when tapped.
                if (listTypes.get(position).getType().equals("1")) {
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    intent.putExtra("type", "question");
                    intent.putExtra("keyword", listTypes.get(position).getName());
                    intent.putExtra("title", "问答");
                    startActivity(intent);
                }
            }
        });
    }
    public void goBack(View v){
        finish();
    }
    @Override
    protected void initdata() {
        new seachkey().execute();
    }
    /**
     * Handles messages on the thread whose looper it was created on, the main thread here, because
     * the field is set when the activity object is built.
     */
    public Handler listhandler = new Handler() {
        public void handleMessage(Message msg) {
            // The message carries no data; the handler only reads listTypes, which onPostExecute
            // has already filled.
            jobAdapter = new JobAdapter(context,listTypes);
            browse_list.setAdapter(jobAdapter);
            jobAdapter.notifyDataSetChanged();
        };
    };

    public class seachkey extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String str = HttpPostDate.seachkey(context);
            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null response sets no adapter, so the list stays empty, but the dialog is still
            // closed below.
            if (result != null) {
                listTypes = JsonUtil.getJob(result);
                Message msg = new Message();
                listhandler.sendMessage(msg);
            }
            closeDialog();
        }
    }
}
