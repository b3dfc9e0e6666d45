/*
 * Shows the signed-in user's status screen, laid out by the role type in the UserInfo extra: role
 * "3" uses a seek bar that steps through paired child-stage pictures and texts, and role "2" uses
 * one that steps through pregnancy week pictures. initdata reads that extra and sets the starting
 * position from the stored birthday or week. setUser_type then sets the seek bar range and
 * listener, but only when the stored user key is non-empty. Tapping the BMI row either opens a BMI
 * screen straight from the local database or, when online, runs bmi_check, which compares versions
 * and may hand off to downtxt or Bmi_add; both tasks share the bmiDao and user fields.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.AddBmiActivity;
import com.alravo.client.activity.tools.CreaterBmiActivity;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.Bmi_version;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * 状态信息
 *
 */
public class UserTypeActivity extends BaseActivity{
    private LinearLayout usertype_ll;
    private TextView user_baby_txt;
    private SeekBar userBabySeek;
    private ImageView userBabyIcon;
    private TextView user_doctor_yq;
    private TextView yunzhi;
    private ImageView boyicon;
    private TextView boytxt;
    private RelativeLayout relativelayout_001;
    private TextView w_start;
    private TextView w_end;
    private TextView userBabyWeek;
    /**
     * Index into byDate and bytxtDate for role "3". It is set in initdata from the birthday and
     * changed by the seek bar listener, and it is sent as the "onStart" extra when the icon is
     * tapped.
     */
    private int stageIndex=0;
    private UserInfo userInfo;
    private BmiDao bmiDao;
    /**
     * Loaded only in the online branch of the BMI row's click handler, just before bmi_check
     * starts. bmi_check, Bmi_add and downtxt all read its user id, so they rely on that assignment
     * having happened.
     */
    private User user;

    /**
     * Holds 43 entries, the same count as bytxtDate, so one seek bar position selects a matching
     * picture and text.
     */
    private int[] byDate = { R.drawable.by0, R.drawable.by1, R.drawable.by2, R.drawable.by3, R.drawable.by4, R.drawable.by5, R.drawable.by6,
            R.drawable.by7, R.drawable.by9, R.drawable.by10, R.drawable.by11, R.drawable.by12, R.drawable.by13, R.drawable.by14,
            R.drawable.by15, R.drawable.by16, R.drawable.by17, R.drawable.by18, R.drawable.by19, R.drawable.by20, R.drawable.by21,
            R.drawable.by22, R.drawable.by23, R.drawable.by24, R.drawable.by25, R.drawable.by26, R.drawable.by27, R.drawable.by28,
            R.drawable.by29, R.drawable.by30, R.drawable.by31, R.drawable.by32, R.drawable.by33, R.drawable.by34, R.drawable.by35,
            R.drawable.by36, R.drawable.by37, R.drawable.by38, R.drawable.by39, R.drawable.by40, R.drawable.by41, R.drawable.by42, R.drawable.by43};
    private int[] bytxtDate={R.string.dy1, R.string.dy2, R.string.dy3, R.string.dy4, R.string.dy5, R.string.dy6, R.string.dy7,
            R.string.dy8, R.string.dy9, R.string.dy10, R.string.dy11, R.string.dy12, R.string.dy13, R.string.dy14,
            R.string.dy15, R.string.dy16, R.string.dy17, R.string.dy18, R.string.dy19, R.string.dy20, R.string.dy21,
            R.string.dy22, R.string.dy23, R.string.dy24, R.string.dy25, R.string.dy26, R.string.dy27, R.string.dy28,
            R.string.dy29, R.string.dy30, R.string.dy31, R.string.dy32, R.string.dy33, R.string.dy34, R.string.dy35,
            R.string.dy36, R.string.dy37, R.string.dy38, R.string.dy39, R.string.dy40, R.string.dy41, R.string.dy42,
            R.string.dy43};
    /**
     * Holds 40 entries, so the role "2" seek bar, whose max is set to picDate.length-1, runs from
     * 0 to 39.
     */
    private int[] picDate={R.drawable.weekly_1, R.drawable.weekly_2, R.drawable.weekly_3, R.drawable.weekly_4,
            R.drawable.weekly_5, R.drawable.weekly_6, R.drawable.weekly_7, R.drawable.weekly_8, R.drawable.weekly_9,
            R.drawable.weekly_10, R.drawable.weekly_11, R.drawable.weekly_12, R.drawable.weekly_13, R.drawable.weekly_14,
            R.drawable.weekly_15, R.drawable.weekly_16, R.drawable.weekly_17, R.drawable.weekly_18, R.drawable.weekly_19,
            R.drawable.weekly_20, R.drawable.weekly_21, R.drawable.weekly_22, R.drawable.weekly_23, R.drawable.weekly_24,
            R.drawable.weekly_25, R.drawable.weekly_26, R.drawable.weekly_27, R.drawable.weekly_28, R.drawable.weekly_29,
            R.drawable.weekly_30, R.drawable.weekly_31, R.drawable.weekly_32, R.drawable.weekly_33, R.drawable.weekly_34,
            R.drawable.weekly_35, R.drawable.weekly_36, R.drawable.weekly_37, R.drawable.weekly_38, R.drawable.weekly_39,
            R.drawable.weekly_40,};
    @Override
    protected void setContentView() {
        setContentView(R.layout.usertype);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("我的状态");

        usertype_ll=(LinearLayout)findViewById(R.id.usertype_ll);
        // Stays hidden unless initdata or setUser_type finds role "2" or "3".
        usertype_ll.setVisibility(View.GONE);
        user_baby_txt=(TextView)findViewById(R.id.user_baby_txt);
        userBabySeek=(SeekBar)findViewById(R.id.user_baby_seek);
        userBabyWeek=(TextView)findViewById(R.id.user_baby_week);
        userBabyIcon=(ImageView)findViewById(R.id.user_baby_icon);
        user_doctor_yq=(TextView)findViewById(R.id.user_doctor_yq);
        yunzhi=(TextView)findViewById(R.id.yunzhi);
        w_start=(TextView)findViewById(R.id.w_start);
        w_end=(TextView)findViewById(R.id.w_end);

        boyicon=(ImageView)findViewById(R.id.boyicon);
        boytxt=(TextView)findViewById(R.id.boytxt);
        relativelayout_001=(RelativeLayout)findViewById(R.id.relativelayout_001);


    }

        @Override
    protected void setOnClickListener() {
        //孕期医生建议
        user_doctor_yq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only for role "2". The week and day extras are added only when a due date
                // is stored; otherwise BabyInfoActivity opens without them.
                if(userInfo.getUser().getUser_role_type().equals("2")){
                    Intent intent=new Intent(context,BabyInfoActivity.class);
                    if(!userInfo.getUser().getUser_duedate().equals("")){
                        intent.putExtra("week",userInfo.getUser().getWeek());
                        intent.putExtra("day",userInfo.getUser().getDay());
                    }
                    startActivity(intent);
                }
            }
        });
        userBabyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //护理数据
                 if(userInfo.getUser().getUser_role_type().equals("3")){
                Intent intent=new Intent(context,BabyInfo_Type3Activity.class);
                // Sends the current stage, as last set by initdata or the seek bar, as a string
                // extra.
                intent.putExtra("onStart", stageIndex+"");
                startActivity(intent);
            }
            }
        });

        relativelayout_001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, the server version is checked before any BMI screen opens. Offline, the
                // choice rests on the local database alone: no stored BMI user uid opens the
                // creation screen, otherwise the add screen opens.
                if(NetworkUtil.isNetwork(context)){
                    // Must be assigned before execute, because doInBackground and onPostExecute of
                    // bmi_check read user.getUserid().
                    user= MyPreferences.getUser(context);
                    new bmi_check().execute();
                }else{
                    String uid =bmiDao.findbmi_user_uid(MyPreferences.getUser(context).getUserid());
                    if(uid==null){
                        Intent intent =new Intent(context,CreaterBmiActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent =new Intent(context,AddBmiActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });




    }
    public void goBack(View v){
        finish();
    }
    @Override
    protected void initdata() {
        // Created here, and the offline branch of the BMI click and both tasks use it, so initdata
        // must have run before the row can be tapped.
        bmiDao=new BmiDao(context);
        // The "userInfo" extra is dereferenced at once, so the calling screen must supply it.
        userInfo=(UserInfo)getIntent().getSerializableExtra("userInfo");
        if(userInfo.getUser().getUser_role_type().equals("3")){
            usertype_ll.setVisibility(View.VISIBLE);
            userBabyWeek.setVisibility(View.GONE);
            w_start.setVisibility(View.GONE);
            w_end.setVisibility(View.GONE);
            // Provisional text for index 0. It is replaced further down once stageIndex is known.
            user_baby_txt.setText(bytxtDate[0]);
            stageIndex=0;
            // Picks the stage from the baby's age. Older than 6 years maps to the last index, 42.
            // Ages 3 to 6 look up "N&岁", for example "4&岁". Younger than 3 counts days: over 28
            // days looks up whole months, so 95 days gives "3&月"; 28 days or fewer looks up whole
            // weeks, so 20 days gives "2&周".
            if(TimeUtil.getyear(userInfo.getUser().getUser_baby_birthday())>6){
                stageIndex=bytxtDate.length-1;
            }else{
                if(TimeUtil.getyear(userInfo.getUser().getUser_baby_birthday())>=3){
                    stageIndex=TimeUtil.getindex(TimeUtil.getyear(userInfo.getUser().getUser_baby_birthday())+"&岁");
                }else{
                    int day=TimeUtil.daysBetween(userInfo.getUser().getUser_baby_birthday());
                    if(day>28){
                        stageIndex=TimeUtil.getindex(day/30+"&月");
                    }else{
                        stageIndex=TimeUtil.getindex(day/7+"&周");
                    }
                }
            }

            // With no birthday stored the seek bar starts at 0 even though stageIndex may have been
            // computed.
            if(userInfo.getUser().getUser_baby_birthday()!=null&&!userInfo.getUser().getUser_baby_birthday().equals("")){
                userBabySeek.setProgress(stageIndex);
            }else{
                userBabySeek.setProgress(0);
            }
                // stageIndex is always within 0 to 42 for these lookups when TimeUtil.getindex
                // returns a valid index.
                user_baby_txt.setText(bytxtDate[stageIndex]);
                userBabyIcon.setImageResource(byDate[stageIndex]);


        }else if(userInfo.getUser().getUser_role_type().equals("2")){
            relativelayout_001.setVisibility(View.VISIBLE);
            usertype_ll.setVisibility(View.VISIBLE);
            // Hidden here, but setUser_type makes this view and yunzhi visible again for role "2"
            // when a user key is stored.
            user_doctor_yq.setVisibility(View.GONE);
            yunzhi.setVisibility(View.GONE);
            userBabyWeek.setVisibility(View.VISIBLE);
            w_start.setVisibility(View.VISIBLE);
            w_end.setVisibility(View.VISIBLE);
            boyicon.setBackgroundResource(R.drawable.yficn);
            boytxt.setText("孕期每个阶段的成长知识");
            // The knowledge text arrives base64-encoded and is decoded and trimmed before display.
            user_doctor_yq.setText(StringUtil.base64decode(userInfo.getChild().getKnowledge_info()).trim());

            if(userInfo.getUser().getWeek()!=null&&!userInfo.getUser().getWeek().equals("")){
                // The stored week is set as the progress before setUser_type sets the max. If the
                // week is larger than the later max of 39, SeekBar clamps the progress down when
                // the max is set.
                userBabySeek.setProgress(Integer.parseInt(userInfo.getUser().getWeek()));
                userBabyWeek.setText(userInfo.getUser().getWeek()+"周");
                // Math.min keeps the picture index inside picDate. For example, week 42 shows
                // picDate[39], and week 0 shows the first weekly picture.
                userBabyIcon.setImageResource(picDate[Math.min(Integer.parseInt(userInfo.getUser().getWeek()), picDate.length-1)]);
            }else{
                userBabySeek.setProgress(0);
            }
        }
        // Runs after the initial progress is set, so the listeners attached there do not fire for
        // that first position.
        setUser_type();
    }

    public void setUser_type(){
        // With an empty user key nothing below runs. The seek bar then keeps its default range and
        // gets no listener, so dragging it changes neither picture nor text.
        if(!MyPreferences.getUser(context).getUser_key().equals("")){
            if(userInfo.getUser().getUser_role_type().equals("3")){
                usertype_ll.setVisibility(View.VISIBLE);
                user_doctor_yq.setVisibility(View.GONE);
                yunzhi.setVisibility(View.GONE);
                userBabyWeek.setVisibility(View.GONE);
                w_start.setVisibility(View.GONE);
                w_end.setVisibility(View.GONE);
                user_baby_txt.setVisibility(View.VISIBLE);
                // A max of 42 keeps every progress value a valid index into both 43-entry arrays.
                userBabySeek.setMax(byDate.length-1);
                user_baby_txt.setText(bytxtDate[stageIndex]);
                userBabyIcon.setImageResource(byDate[stageIndex]);
                userBabySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Kept in stageIndex so the nursing screen opened from the icon receives the
                        // position last chosen on the seek bar.
                        stageIndex=progress;
                        // The progress is bounded by the max set above, so both lookups stay in
                        // range.
                        userBabyIcon.setImageResource(byDate[progress]);
                        user_baby_txt.setText(bytxtDate[progress]);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

            }else if(userInfo.getUser().getUser_role_type().equals("2")){
                user_baby_txt.setVisibility(View.GONE);
                usertype_ll.setVisibility(View.VISIBLE);
                user_doctor_yq.setVisibility(View.VISIBLE);
                yunzhi.setVisibility(View.VISIBLE);
                userBabyWeek.setVisibility(View.VISIBLE);
                w_start.setVisibility(View.VISIBLE);
                w_end.setVisibility(View.VISIBLE);
                // A max of 39 keeps each progress value inside picDate. The week label shows the
                // raw progress number.
                userBabySeek.setMax(picDate.length-1);
                userBabySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        userBabyIcon.setImageResource(picDate[progress]);
                        userBabyWeek.setText(progress+ " 周");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }else{
                // Any other role type hides the whole status block.
                usertype_ll.setVisibility(View.GONE);
                user_doctor_yq.setVisibility(View.GONE);
                yunzhi.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Uploads every local BMI record of user. The list is turned into JSON, written to
     * "<userid>.txt" in the record directory, read back as bytes and posted together with the
     * local version. When there are no records it returns null without any request, and
     * onPostExecute ignores the result.
     */
    public  class Bmi_add extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... param) {
            String result = null;
            ArrayList<Bmi_User> bmilist=bmiDao.findAllBmi_User(user.getUserid());
             if(bmilist.size()>0){
                 String  str= JsonUtil.getJsonStr(bmilist);
                 FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord().toString()+"/"+user.getUserid()+".txt",str);
                 byte[] b = null;
                 String ppath=IOUtils.getExternalDirForRecord().toString()+"/"+user.getUserid()+".txt";
                 // If the file is not found, b stays null and the post is still sent.
                 if(FileUtils.getFilePath(ppath)){
                     b=FileUtils.getBytes(new File(ppath));
                 }
                result= HttpPostDate.bmi_add(context,bmiDao.findBmi_version_ver(user.getUserid()),b);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {

        }
    }
    /**
     * 检查版本
     *
     */
    public  class bmi_check extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... param) {
            // Sends the locally stored version so the server can compare it with its own.
            String result = HttpPostDate.bmi_check(context,bmiDao.findBmi_version_ver(user.getUserid()));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            closeDialog();
            if(result!=null){
                Bmi_version bmi_version=JsonUtil.getBmi_version(result);
                // The status code comes from Util.getRun_number(); result itself is only checked
                // for null and parsed for the version. On SUCCESS with a non-empty server version,
                // a higher server number triggers a download. For example, server "5" against
                // local "3" calls downtxt, while "3" against "3" opens a BMI screen. An empty
                // server version opens a screen and also uploads the local records through
                // Bmi_add.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        if(!bmi_version.getVer().equals("")){
                            if(Integer.parseInt(bmi_version.getVer())>Integer.parseInt(bmiDao.findBmi_version_ver(user.getUserid()))){
                                downtxt(bmi_version.getAttachment(),bmi_version.getVer());
                            }else{
                                String uid =bmiDao.findbmi_user_uid(MyPreferences.getUser(context).getUserid());
                                if(uid==null){
                                    Intent intent =new Intent(context,CreaterBmiActivity.class);
                                    context.startActivity(intent);
                                }else{
                                    Intent intent =new Intent(context,AddBmiActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        }else{
                            String uid =bmiDao.findbmi_user_uid(MyPreferences.getUser(context).getUserid());
                            if(uid==null){
                                Intent intent =new Intent(context,CreaterBmiActivity.class);
                                context.startActivity(intent);
                            }else{
                                Intent intent =new Intent(context,AddBmiActivity.class);
                                context.startActivity(intent);
                            }

                            new Bmi_add().execute();
                        }
                        // Returning here skips the toast. LOGIN_CODE and any other code fall
                        // through to show Util.getRun_mess(), which is then cleared so it is not
                        // shown twice.
                        return;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                     break;
                }
                Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                Util.setRun_mess("");

            }else{
                Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * On a new thread it saves the file at url through ImageUtils.savaPicToSd and builds its local
     * path from the last URL segment. It drops the last four characters of that path, reads the
     * JSON at the result, and updates or inserts each Bmi_User. Last it records ver, inserting a
     * new version row when the stored version is "0" and updating the existing one otherwise.
     */
    private  void downtxt(final String url,final String ver){
        new Thread() {
            public void run() {
                ImageUtils.savaPicToSd(url);
                // Only the text after the last "/" is used, so the saved file name must match the
                // URL's final segment.
                String[] str=url.split("/");
                String path=IOUtils.getExternalDirForRecord().toString()+"/"+str[str.length-1];
                String jsonstr=FileUtils.readSDFile(path.substring(0,path.length()-4));
                ArrayList<Bmi_User> bmi_Users=JsonUtil.getBmi_UserList(jsonstr);
                for (Bmi_User bmi_User:bmi_Users){
                    if(bmiDao.isBmi_User(bmi_User)){
                        bmiDao.UpdateBmi_User(bmi_User);
                    }else{
                        bmiDao.insertBmi_User(bmi_User);
                    }
                }
                // A stored version of "0" is treated as no version row yet, so a new row is built
                // with a fresh uid, the current timestamps and status "1".
                if(bmiDao.findBmi_version_ver(user.getUserid()).equals("0")){
                    Bmi_version bmi_version=new Bmi_version();
                    bmi_version.setUid(Util.getUid());
                    bmi_version.setUserid(user.getUserid());
                    bmi_version.setAttachment("");
                    bmi_version.setCreatetime(TimeUtil.gettimeYMDkkms());
                    bmi_version.setUpdatetime(TimeUtil.gettimeYMDkkms());
                    bmi_version.setVer(ver);
                    bmi_version.setStatus("1");
                    bmiDao.insertBmi_version(bmi_version);
                }else{
                    bmiDao.UpdateBmi_version(user.getUserid(),ver);
                }

            }
        }.start();
        // Runs on the calling thread right after the worker starts, without waiting for it, so
        // AddBmiActivity can open before the downloaded records are written.
        Intent intent=new Intent(context,AddBmiActivity.class);
        context.startActivity(intent);
        closeDialog();


    }
}
