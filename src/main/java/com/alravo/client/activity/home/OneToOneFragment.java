/*
 * Shows one tab of a doctor's page, chosen by the title argument: a consultation list, the
 * doctor's self-description, or user reviews filtered by satisfaction level. newInstance packs the
 * title and doctor id into arguments, onCreate reads them back, and onCreateView builds the tab's
 * header and starts the matching request. Each request sends the common parameters from Util plus
 * the doctor id, and its callback fills the shared RefreshListView and status text. The question
 * and review tabs share one footer that opens the full list activity when the total exceeds the
 * ten items fetched here.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseFragement;
import com.alravo.client.R;
import com.alravo.client.activity.question.DoctorCommentActivity;
import com.alravo.client.activity.question.QutstionActivity;
import com.alravo.client.adapter.ClinicDetailsCommentAdapter;
import com.alravo.client.adapter.DocQuestionAdapter;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.Doctor_Comment_List;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionList;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * The three empty overrides below satisfy BaseFragement; all setup happens in onCreateView and the
 * request methods.
 */
public class OneToOneFragment extends BaseFragement{

    public static final String TITLE = "title";
    
    /**
     * Argument key for the doctor id; the footer intents and request parameters spell the same key
     * out literally.
     */
    private static final String DOCTOR_ID = "doctor_id";
    
    private String mTitle = "";
    
    /**
     * Sent as ys_id, doctor_id or user_id depending on the endpoint; stays empty if no arguments
     * were supplied.
     */
    private String doctor_id = "";
    
    private Context context;
    
    private RefreshListView mListView;
    
    private View mFooterView;
    
    /**
     * Total question count from the last question response; above 10 the footer stays, otherwise
     * it is removed.
     */
    private int doccount = 0; 
    
    /**
     * Review count for the currently selected filter; if the type matches no case, the previous
     * value is kept.
     */
    private int commentcount = 0;
    
    private TextView alert_tv,nodata_tv,job_adept;
    
    private RadioGroup rg_time;
    
    private RadioButton rb_time1,rb_time2,rb_time3,rb_time4;
    
    private DocQuestionAdapter questionAdapter;
    
    /**
     * True while mFooterView is not attached for the question tab, so it is added at most once
     * until a response removes it again.
     */
    private boolean isAddFootQutstion  = true;
    
    /**
     * Same guard for the review tab; each filter change re-adds the footer if the last response
     * removed it.
     */
    private boolean isAddFootComment = true;
    
    /**
     * Reads the arguments written by newInstance; context is held so request callbacks and intents
     * can use it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            doctor_id = getArguments().getString(DOCTOR_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        alert_tv = (TextView) v.findViewById(R.id.alert_tv);
        mListView = (RefreshListView) v.findViewById(R.id.listview);
        // Loading more by scrolling is turned off; the tab shows only the first page and the
        // footer leads to the full list.
        mListView.setCanLoadMore(false);
        mFooterView = LayoutInflater.from(context).inflate(R.layout.foot_user_comment_lv, null);
        // Footer click opens the full list for the question or review tab with the doctor id; on
        // the profile tab nothing happens.
        mFooterView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(mTitle.equals("问诊列表")){
                    Intent intent = new Intent(context, QutstionActivity.class);
                    intent.putExtra("doctor_id", doctor_id);
                    startActivity(intent);
                    
                }else if(mTitle.equals("用户评价")){
                    Intent intent = new Intent(context, DoctorCommentActivity.class);
                    intent.putExtra("doctor_id", doctor_id);
                    startActivity(intent);
                    
                }
            }
        });
        // The title string decides which tab this fragment is; a title matching none of the three
        // leaves an empty list and sends no request.
        if(mTitle.equals("问诊列表")){
            mListView.setDividerHeight(0);
            questionLis();
        }else if(mTitle.equals("医生简介")){
            View mHeaderView = LayoutInflater.from(context).inflate(R.layout.jobadept_layout, null);
            // The header is added before any adapter is set, which older ListView versions
            // require.
            mListView.addHeaderView(mHeaderView);
            mListView.setDividerHeight(0);
            job_adept = (TextView) mHeaderView.findViewById(R.id.job_adept);
            user_Info();
        }else if(mTitle.equals("用户评价")){
            View mHeaderView = LayoutInflater.from(context).inflate(R.layout.top_user_comment_lv, null);
            mListView.addHeaderView(mHeaderView);
            nodata_tv = (TextView) mHeaderView.findViewById(R.id.nodata_tv);
            rb_time1 = (RadioButton) mHeaderView.findViewById(R.id.rb_time1);
            rb_time2 = (RadioButton) mHeaderView.findViewById(R.id.rb_time2);
            rb_time3 = (RadioButton) mHeaderView.findViewById(R.id.rb_time3);
            rb_time4 = (RadioButton) mHeaderView.findViewById(R.id.rb_time4);
            rg_time = (RadioGroup) mHeaderView.findViewById(R.id.rg_time);
            // Maps each radio button to the doctor_comment_type sent: rb_time1 sends empty (all),
            // rb_time2 "0", rb_time3 "1", rb_time4 "2"; each check change issues a fresh request.
            rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                    case R.id.rb_time4:
                        doctor_comment_list("2");
                        break;
                    case R.id.rb_time1:
                        doctor_comment_list("");
                        break;
                    case R.id.rb_time2:
                        doctor_comment_list("0");
                        break;
                    case R.id.rb_time3:
                        doctor_comment_list("1");
                        break;

                    default:
                        break;
                    }
                
                }
            });
            // Initial load uses the empty type, i.e. all reviews, matching rb_time1.
            doctor_comment_list("");
        }
        return v;
    }
    

    /**
     * Storing the values as arguments lets Android restore them when it recreates the fragment.
     */
    public static OneToOneFragment newInstance(String title,String doctor_id) {
        OneToOneFragment tabFragment = new OneToOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(DOCTOR_ID, doctor_id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initdata() {
        
    }

    @Override
    protected void setOnClickListener() {
        
    }
    public void questionLis(){
        // The footer is added before the request so it is in place when the adapter is set; a
        // count of 10 or fewer later removes it.
        if(isAddFootQutstion){
            mListView.addFooterView(mFooterView);
            isAddFootQutstion = false;
        }
        ArrayList<NameValuePair> nameValuePairs = Util.getPublicParams(context);
        nameValuePairs.add(new NameValuePair("ys_id", doctor_id));
        // Requests the first ten items only; e.g. a total of 25 keeps the footer visible, a total
        // of 10 removes it.
        nameValuePairs.add(new NameValuePair("start_num", "0"));
        nameValuePairs.add(new NameValuePair("page_num", "10"));
        nameValuePairs.add(new NameValuePair("doctorstate", "2"));
        new AaynctaskUtil(context, "/question_list.php", nameValuePairs, new Callback<String>() {

            @Override
            public void onCallback(String str) {
                // A null response is ignored silently here, leaving the list and alert text as
                // they were.
                if(str != null){
                    QuestionList questionList = JsonUtil.getQuestionList(str);
                    // The count is read from Util rather than from the parsed list; a non-numeric
                    // value throws NumberFormatException.
                    doccount = Integer.parseInt(Util.getCount());

                    if(doccount == 0){
                        alert_tv.setVisibility(View.VISIBLE);
                        alert_tv.setText("该医生还没有问诊记录");
                    }else {
                        alert_tv.setVisibility(View.GONE);
                    }
                    if(doccount > 10){
                        mFooterView.setVisibility(View.VISIBLE);
                    } else {
                        mListView.removeFooterView(mFooterView);
                        isAddFootQutstion = true;
                    }
                    
                    // On success the adapter is replaced and the method returns before the toast;
                    // any other code, including an expired login after userPastDue, shows Util's
                    // message and then clears it so it is not shown again.
                    switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        ArrayList<Question> list = questionList.getQuestions();
                        questionAdapter = new DocQuestionAdapter(context, list,"");
                        mListView.setAdapter(questionAdapter);
                        questionAdapter.notifyDataSetChanged();
                        return;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        break;
                    }
                    Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                    Util.setRun_mess("");
                }
            }
        });
    }
    
    /**
     * 医生评价
     */
    public void doctor_comment_list(final String doctor_comment_type) {
        if(isAddFootComment){
            mListView.addFooterView(mFooterView);
            isAddFootComment = false;
        }
        ArrayList<NameValuePair> nameValuePairs = Util.getPublicParams(context);
        nameValuePairs.add(new NameValuePair("doctor_comment_type", doctor_comment_type));
        nameValuePairs.add(new NameValuePair("doctor_id", doctor_id));
        nameValuePairs.add(new NameValuePair("start_num", "0"));
        nameValuePairs.add(new NameValuePair("page_num", "10"));
        new AaynctaskUtil(context, "/doctor_comment_list.php", nameValuePairs, new Callback<String>() {

            @Override
            public void onCallback(String str) {
                if(str != null){
                    String alertstr = "";
                    Doctor_Comment_List commentList = JsonUtil.getDoctor_Comment_List(str);
                    
                    // All four button labels are refreshed with counts on every response, whatever
                    // filter was requested.
                    rb_time1.setText("全部("+commentList.getAll_count()+")");
                    rb_time2.setText("很满意("+commentList.getVery_satisfied_count()+")");
                    rb_time3.setText("满意("+commentList.getSatisfied_count()+")");
                    rb_time4.setText("不满意("+commentList.getDissatisfied_count()+")");
                    // Empty type means all reviews, so alertstr stays empty and the no-data text
                    // reads without a level; types 0, 1 and 2 pick the matching count and label. A
                    // non-numeric type throws NumberFormatException.
                    if (doctor_comment_type.equals("")) {
                        commentcount = Integer.parseInt(commentList.getAll_count());
                    }else{
                        switch (Integer.parseInt(doctor_comment_type)) {
                        case 0:
                            alertstr = "很满意";
                            commentcount = Integer.parseInt(commentList.getVery_satisfied_count());
                            break;
                        case 1:
                            alertstr = "满意";
                            commentcount = Integer.parseInt(commentList.getSatisfied_count());
                            break;
                        case 2:
                            alertstr = "不满意";
                            commentcount = Integer.parseInt(commentList.getDissatisfied_count());
                            break;
                        default:
                            break;
                        }
                    }
                    
                    if(commentcount == 0){
                        nodata_tv.setVisibility(View.VISIBLE);
                        nodata_tv.setText("该医生还没有"+alertstr+"评价记录");
                    }else {
                        nodata_tv.setVisibility(View.GONE);
                    }
                    if(commentcount > 10){
                        mFooterView.setVisibility(View.VISIBLE);
                    } else {
                        // Example: filter "2" with a dissatisfied count of 3 removes the footer
                        // and resets the flag, so switching back to all with 40 reviews adds it
                        // again.
                        mListView.removeFooterView(mFooterView);
                        isAddFootComment = true;
                    }
                    // alert_tv belongs to the base layout; the review tab reports an empty result
                    // through nodata_tv in its header instead.
                    alert_tv.setVisibility(View.GONE);
                    switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        ArrayList<Doctor_Comment> list = commentList.getDoctor_Comments();
                        ClinicDetailsCommentAdapter adapter = new ClinicDetailsCommentAdapter(context, list);
                        mListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        break;
                    }
                    Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                    Util.setRun_mess("");
                }
            }
        });
    }
    /**
     * 根据用户ID获取详细信息
     */
    public void user_Info() {
        // user_id is set to the doctor id, so the doctor's profile is fetched as a user record.
        ArrayList<NameValuePair> nameValuePairs = Util.getPublicParams(context);
        nameValuePairs.add(new NameValuePair("user_id", doctor_id));
        // The progress dialog is closed in the callback on both the success and the null-response
        // paths.
        showProgressDialog();
        new AaynctaskUtil(context, "/user_info.php", nameValuePairs, new Callback<String>() {

            @Override
            public void onCallback(String str) {
                alert_tv.setVisibility(View.GONE);
                if(str != null){
                    Doctor doctor = JsonUtil.getDoctor(str);
                    switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        // The job_adept value is base64-decoded before display.
                        job_adept.setText(StringUtil.base64decode(doctor.getJob_adept()));
                        // An empty adapter is set so the ListView draws, which is what makes the
                        // header with job_adept visible; the list itself has no rows.
                        String[] strs = new String[]{};
                        mListView.setAdapter(new ArrayAdapter<String>(context,android.R.layout.simple_expandable_list_item_1, strs));
                        break;

                    default:
                        break;
                    }
                } else {
                    // Only a null response shows the network error; a non-success code closes the
                    // dialog without any message.
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
                closeDialog();
            }
        });
    }
	
}
