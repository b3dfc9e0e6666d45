/*
 * Shows the question list for one doctor, whose id arrives as the "doctor_id" intent extra, with
 * that doctor's details in a header above the list. initdata starts the first questionList task,
 * and pull-to-refresh and load-more start further ones. Each task posts a page request from offset
 * start_num and hands the parsed result to onPostExecute. A refresh rebuilds the list, the adapter
 * and the header, while load-more appends to the same list. The isonRefresh and isLoadMore flags
 * set by the listeners tell the task which of these paths to take.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.DocQuestionAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionList;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QutstionActivity extends BaseActivity {
    //问答列表
    private RefreshListView lv;
    private DocQuestionAdapter questionAdapter;
    /**
     * Rows shown by the adapter; a refresh replaces this list, while load-more appends to it.
     */
    private ArrayList<Question> questions = new ArrayList<Question>();
    private QuestionList questionList;
    /**
     * True means the next task shows and closes a progress dialog; the refresh and load-more
     * listeners clear it so only the list's own indicators show, and onPostExecute sets it back.
     */
    private boolean isonRefresh = true;
    private boolean isLoadMore = false;
    /**
     * Offset sent with the next request, taken from the number of rows already loaded.
     */
    private int start_num = 0;
    /**
     * Server total, compared with questions.size() to decide whether more pages exist.
     */
    private int count = 0;
    private String doctor_id = "";
    //列表
    final List<String[]> stringArray = new ArrayList<String[]>();
    private Context context;
    //医生信息
    private DisplayImageOptions options;
    private ImageView user_photo;
    private TextView nike_name, hospital_name, user_role_type;
    private Doctor doctor;

    @Override
    protected void setContentView() {
        setContentView(R.layout.qutstionindex);
        context=this;
    }

    @Override
    protected void initView() {
        // Shows the docno drawable while the doctor photo loads, caches it in memory and on disk,
        // and fades it in over 0 ms.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.docno)
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0)) // 图片加载好后渐入的动画时间
                .imageScaleType(ImageScaleType.EXACTLY)
                .build(); // 创建配置过得DisplayImageOption对象
        //标题
        mTvTitle=(TextView)findViewById(R.id.tv_title_name);
        mTvTitle.setText("问诊列表");
        findViewById(R.id.lin_right).setVisibility(View.GONE);

        lv = (RefreshListView) findViewById(R.id.browse_list);
        // Load-more stays off until a refresh result has built questionAdapter, because the append
        // path calls notifyDataSetChanged on it.
        lv.setCanLoadMore(false);
        lv.setDividerHeight(0);
        //头部个人信息
        user_photo = (ImageView) findViewById(R.id.user_photo);
        nike_name = (TextView) findViewById(R.id.nike_name);
        hospital_name = (TextView) findViewById(R.id.hospital_name);
        user_role_type = (TextView) findViewById(R.id.user_role_type);

    }

    @Override
    protected void setOnClickListener() {
        //监听
        //刷新
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                isonRefresh = false;
                // Refresh always restarts at offset 0; when offline it just closes the refresh
                // indicator.
                start_num = 0;
                if (NetworkUtil.isNetwork(context) == true) {
                    new questionList().execute();
                } else {
                    lv.onRefreshComplete();
                }
            }
        });
        //加载更多
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 10 rows loaded and count 23, start_num becomes 10 and the next page is
                // requested; once the size reaches 23, the next pull turns load-more off and shows
                // a toast.
                if (questions.size() < count) {
                    isLoadMore = true;
                    isonRefresh = false;
                    start_num = questions.size();
                    if (NetworkUtil.isNetwork(context) == true) {
                        new questionList().execute();
                    } else {
                        lv.setCanLoadMore(false);
                    }
                } else {
                    lv.setCanLoadMore(false);
                    alertToast("没有更多数据", Toast.LENGTH_SHORT);
                }
            }
        });
    }
    public void goBack(View v){
        finish();
    }
    @Override
    protected void initdata() {
        // Sent with every page request, so it must be set before the first task runs.
        doctor_id = getIntent().getStringExtra("doctor_id");
        if (NetworkUtil.isNetwork(context) == true) {
            new questionList().execute();
        } else {
            alertToast("请检查网络", Toast.LENGTH_SHORT);
        }
    }


    //问诊列表
    public class questionList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // start_num is sent as a string, so the first request uses "0".
            String str = HttpPostDate.questionList(context, "", doctor_id, start_num + "", "10", "2");
            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a task that showed the dialog closes it; the others restore isonRefresh for the
            // next plain load.
            if (isonRefresh) {
                closeDialog();
            } else {
                isonRefresh = true;
            }
            if (result != null) {
                questionList = JsonUtil.getQuestionList(result);
                // Total read after parsing; Integer.parseInt throws if it is not a number.
                count = Integer.parseInt(Util.getCount());
                // Only a run_number of "1" changes the list; any other value leaves the rows and
                // indicators as they are.
                if (Util.run_number.equals("1")) {
                    ArrayList<Question> list = questionList.getQuestions();
                    if (isLoadMore) {
                        for (Question question : list) {
                            questions.add(question);
                        }
                        // The adapter holds this same list, so a change notice is enough to show
                        // the appended rows.
                        questionAdapter.notifyDataSetChanged();
                        lv.onLoadMoreComplete();
                    } else {
                        // The header uses the doctor of the first question; an empty page keeps
                        // the previous header.
                        if (!list.isEmpty()) {
                            doctor=list.get(0).getDoctor();
                            setData();
                        }
                        // A new list replaces the old one, which is why a new adapter is built at
                        // the end of this path.
                        questions = new ArrayList<Question>();
                        for (Question question : list) {
                            questions.add(question);
                        }
                        // For example, count 8 with 8 rows turns load-more off, and count 23 with
                        // 10 rows turns it on.
                        if (questions.size() >= count) {
                            lv.setCanLoadMore(false);
                        } else {
                            lv.setCanLoadMore(true);
                        }
                        questionAdapter = new DocQuestionAdapter(context, questions, "");
                        lv.setAdapter(questionAdapter);
                        lv.onRefreshComplete();
                    }
                }
            } else if (isLoadMore) {
                lv.onLoadMoreComplete();
            } else {
                lv.onRefreshComplete();
            }
        }
    }
    public void setData() {
        // An empty doctor id leaves name and photo untouched and only sets the hospital line to
        // the "no answer" text; an empty job title or photo URL skips just that field.
        if (!TextUtils.isEmpty(doctor.getDoctor_id())) {
            nike_name.setText(doctor.getDoctor_name());
            hospital_name.setText(doctor.getDoctor_hospital_name());
            if(!doctor.getJob_title().equals("")) {
                user_role_type.setText(doctor.getJob_office() + " " + doctor.getJob_title());
            }
            //设置头像
            if (!doctor.getDoctor_photo().equals("")) {
                ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(), user_photo, options);
            }

        }else{
            hospital_name.setText("暂无回答");
        }
    }
}
