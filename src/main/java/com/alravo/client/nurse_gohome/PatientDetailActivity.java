/*
 * Shows one cared-for person's profile and one visit record, and switches a content area between
 * three panes: health survey, nurse examination and case history. startActivity passes a careId,
 * initLogic posts a task-info request with it, and onBusinessResponse parses the person, the list
 * of people and the list of records. It then fills the header, picks the last record and re-clicks
 * the last chosen tab through performClicked. The shared onClick hides all three fragments,
 * restyles the tabs, and adds or updates the chosen fragment using taskId or currentCareId. Two
 * popups let the user pick another person, which triggers a new request, or another record, which
 * reloads the open tab.
 */
package com.alravo.client.nurse_gohome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.chi.commenlib.util.DateUtil;
import com.example.chi.commenlib.util.IntentUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.client.GlideCircleTransform;
import com.alravo.client.R;
import com.alravo.client.activity.finddoctor.PersonAboutPatientsActivity;
import com.alravo.client.adapter.DateListAdapter;
import com.alravo.client.adapter.PatientListAdapter;
import com.alravo.client.model.Older;
import com.alravo.client.model.RecordEntity;
import com.alravo.client.nurse_gohome.fragment.CaseHistoryListFragment;
import com.alravo.client.nurse_gohome.fragment.HealthSurveyFragment;
import com.alravo.client.nurse_gohome.fragment.NurseCheckingDetailFragment;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.utils.CommonUtil;
import com.alravo.client.view.EmptyView;
import com.alravo.client.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class PatientDetailActivity extends PigBaseActivity {
    @InjectView(R.id.titleBar)
    TitleBar titleBar;
    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.sex)
    TextView sex;
    @InjectView(R.id.age)
    TextView age;
    @InjectView(R.id.weight)
    TextView weight;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.guardian_tv)
    TextView guardianTv;
    @InjectView(R.id.health_survey_tv)
    TextView healthSurveyTv;
    @InjectView(R.id.nurse_examine_tv)
    TextView nurseExamineTv;
    @InjectView(R.id.case_history_tv)
    TextView caseHistoryTv;
    @InjectView(R.id.fragment_root)
    FrameLayout frameLayout;
    @InjectView(R.id.layout1)
    LinearLayout layout1;
    @InjectView(R.id.date_layout)
    LinearLayout dateLayout;
    @InjectView(R.id.older_layout)
    RelativeLayout olderLayout;
    @InjectView(R.id.line_below_older)
    View lineBelowOlder;

    /**
     * Set from the response's careInfo and from the person popup; it keys the case history pane
     * and is compared against caseHistoryTv's tag.
     */
    private String currentCareId;
    /**
     * Id of the tab clicked last. It is 0 until the first click, which performClicked treats as
     * the health survey tab; it survives reloads, so the same tab reopens.
     */
    private int currentClickedId;

    private PopupWindow popupWindow;
    private List<Older> patientList;
    private PatientListAdapter patientListAdapter;

    private PopupWindow datePopUpWindow;
    private DateListAdapter dateListAdapter;
    private List<RecordEntity> recordEntityList; //日期列表
    private RecordEntity currentRecordEntity;
    /**
     * Written only by showDateAndNurse and read by the health survey and nurse examination panes,
     * so a record must be shown before those panes are opened.
     */
    private String taskId; //任务Id
    /**
     * Created on first need over layout1, either when no records arrive or when handling the
     * response throws.
     */
    private EmptyView emptyView;

    /**
     * Set by onNewIntent and cleared only after the case history pane has been updated.
     */
    private boolean isRefreshCaseHistoryFragment; //提交完成后 需要刷新病历

    /**
     * The extra key "careId" must match the key initLogic reads back.
     */
    public static void startActivity(Context context,String caredId){
        Intent intent = new Intent(context,PatientDetailActivity.class);
        intent.putExtra("careId",caredId);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_patient_detail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLogic() {
        titleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                // The chooser opens only with at least one person; the response also hides this
                // title text when there are zero or one.
                if(!ListUtils.isEmpty(patientList)) {
                    popUserList(patientList);
                }
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least two records, since with one there is nothing to switch to.
                if(!ListUtils.isEmpty(recordEntityList) && recordEntityList.size()>1){
                    popDateList(recordEntityList);
                }
            }
        });
        // A missing or empty extra makes getTaskInfo return without a request, leaving the screen
        // as inflated.
        String userId = getIntent().getStringExtra("careId");
        getTaskInfo(userId);
    }

    /**
     * 获取任务信息
     * @param careId
     */
    private void getTaskInfo(String careId) {
        // A null or empty id sends nothing and shows no progress dialog.
        if(!TextUtils.isEmpty(careId)) {
            // The request id is what routes the reply to the matching case in onBusinessResponse.
            mLoadingHelper.showProgressDialog(mContext, loadingTag);
            OkHttpUtils.post()
                    .url(PigUrlFormater.getUrl("/care/v1/task/info"))
                    .id(ApiContants.TASK_INFO_CODE)
                    .tag(this)
                    .params(PigMap.newInstance(mContext).put("careId", careId).map())
                    .build()
                    .execute(mOkHttpCallBack.getmStringCallBack());
        }
    }

    @Override
    public void onBusinessError(String response, int id) {
        super.onBusinessError(response, id);
    }

    @Override
    public void onBusinessResponse(String response, int id) {
        // The dialog is closed for every response id before parsing.
        mLoadingHelper.closeDialogManually(mContext);
        switch (id){
            case ApiContants.TASK_INFO_CODE:
                try {
                    // All three parts are parsed before any field changes, so if one of these
                    // throws, the previous patientList and recordEntityList stay in place.
                    Older older = NurseJsonManager.getData(response,"careInfo",Older.class);
                    List<Older> newPatientList = NurseJsonManager.getDataList(response,"careList",Older.class);
                    List<RecordEntity> newRecordList = NurseJsonManager.getDataList(response,"recordList",RecordEntity.class);
                    patientList = newPatientList;
                    recordEntityList = newRecordList;
                    // Without careInfo the header rows keep their prior visibility and
                    // currentCareId is left unchanged.
                    if(older != null){
                        currentCareId = older.careId;
                        olderLayout.setVisibility(View.VISIBLE);
                        lineBelowOlder.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.VISIBLE);
                        showPatient(older);
                    }
                    // One entry in careList hides the switch text, while three entries show it.
                    if(ListUtils.isEmpty(patientList) || patientList.size() == 1){
                        titleBar.hideRightTextView();
                    }else{
                        titleBar.showRightTextView();
                    }
                    if(!ListUtils.isEmpty(recordEntityList)){
                        // With three records, index 2 is taken.
                        currentRecordEntity = recordEntityList.get(recordEntityList.size()-1); //默认拿最后一个日期
                        showDateAndNurse(currentRecordEntity);
                        if(emptyView != null){
                            emptyView.sucess();
                        }
                        // Must follow showDateAndNurse so the tab click sees the new taskId; on
                        // first load currentClickedId is 0, so the health survey opens.
                        performClicked(currentClickedId);
                    }else{
                        // No tab is re-clicked here, so taskId and the panes keep whatever they
                        // held before.
                        if(emptyView == null){
                            emptyView = new EmptyView(mContext,layout1);
                        }
                        emptyView.empty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(emptyView == null){
                        emptyView = new EmptyView(mContext,layout1);
                    }
                    emptyView.empty();
                }
                break;
        }
    }

    /**
     * Sets taskId first because the panes read it when performClicked runs next.
     */
    private void showDateAndNurse(RecordEntity recordEntity){
        taskId = recordEntity.taskId;
        timeTv.setText(DateUtil.formatDate2yyyy_mm_dd(recordEntity.taskCompleteTime));
        guardianTv.setText(recordEntity.taskNurseName);
    }

    private void performClicked(int viewId){
        int resultId = -1;
        // 0 means no tab has been chosen yet; an id other than the three tabs matches no case and
        // does nothing.
        if(viewId == 0){
            resultId = R.id.health_survey_tv;
        }else{
            resultId = viewId;
        }
        switch (resultId){
            case R.id.health_survey_tv:
                // performClick runs the listener set on the view, which ends in onClick.
                healthSurveyTv.performClick();
                break;

            case R.id.nurse_examine_tv:
                nurseExamineTv.performClick();
                break;

            case R.id.case_history_tv:
                caseHistoryTv.performClick();
                break;
        }
    }

    @OnClick({R.id.health_survey_tv, R.id.nurse_examine_tv, R.id.case_history_tv})
    public void onClick(View view) {
        // Corner radii come in pairs for top-left, top-right, bottom-right and bottom-left, so
        // {0,0,15,15,0,0,0,0} rounds only the top-right corner. The chosen tab is white with
        // rounded top corners; a gray neighbour rounds the bottom corner facing it.
        GradientDrawable drawableOnRightTopRadius = new GradientDrawable();
        drawableOnRightTopRadius.setCornerRadii(new float[]{0, 0, 15, 15, 0, 0, 0, 0});
        drawableOnRightTopRadius.setColor(getResources().getColor(R.color.white));

        GradientDrawable drawableOnLeftTopRadius = new GradientDrawable();
        drawableOnLeftTopRadius.setCornerRadii(new float[]{15, 15, 0, 0, 0, 0, 0, 0});
        drawableOnLeftTopRadius.setColor(getResources().getColor(R.color.white));

        GradientDrawable drawableOnBothTopRadius = new GradientDrawable();
        drawableOnBothTopRadius.setCornerRadii(new float[]{15, 15, 15, 15, 0, 0, 0, 0});
        drawableOnBothTopRadius.setColor(getResources().getColor(R.color.white));

        GradientDrawable drawableLeftRaius = new GradientDrawable();
        drawableLeftRaius.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 15, 15});
        drawableLeftRaius.setColor(getResources().getColor(R.color.gray_f4f4f4));

        GradientDrawable drawableRightRaius = new GradientDrawable();
        drawableRightRaius.setCornerRadii(new float[]{0, 0, 0, 0, 15, 15, 0, 0});
        drawableRightRaius.setColor(getResources().getColor(R.color.gray_f4f4f4));

        GradientDrawable drawableRectange = new GradientDrawable();
        drawableRectange.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        drawableRectange.setColor(getResources().getColor(R.color.gray_f4f4f4));

        // Fragments are found by these tags, so each pane is created once and then reused.
        String healthFragmentTag = "healthFragment";
        String nurseCheckingFragmentTag = "nurseCheckingFragment";
        String caseHistoryFragmentTag = "caseHistoryFragment";

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = ft.beginTransaction();
        Fragment healthSurveyFragment = ft.findFragmentByTag(healthFragmentTag);
        Fragment nurseCheckingDetailFragment = ft.findFragmentByTag(nurseCheckingFragmentTag);
        Fragment caseHistoryFragment = ft.findFragmentByTag(caseHistoryFragmentTag);

        // Hiding all three first leaves only the pane shown or added below visible after the
        // commit.
        if(healthSurveyFragment != null){
            fragmentTransaction.hide(healthSurveyFragment);
        }
        if(nurseCheckingDetailFragment != null){
            fragmentTransaction.hide(nurseCheckingDetailFragment);
        }
        if(caseHistoryFragment != null){
            fragmentTransaction.hide(caseHistoryFragment);
        }
        // Remembered so performClicked can reopen this tab after a reload or a record change.
        currentClickedId = view.getId();
        switch (view.getId()) {
            case R.id.health_survey_tv:
                healthSurveyTv.setTextColor(getResources().getColor(R.color.green));
                nurseExamineTv.setTextColor(getResources().getColor(R.color.gray999));
                caseHistoryTv.setTextColor(getResources().getColor(R.color.gray999));

                healthSurveyTv.setBackgroundDrawable(drawableOnRightTopRadius);
                nurseExamineTv.setBackgroundDrawable(drawableLeftRaius);
                caseHistoryTv.setBackgroundDrawable(drawableRectange);

                // The first visit creates the pane with the current taskId and puts the
                // transaction on the back stack.
                if(healthSurveyFragment == null){
                    healthSurveyFragment = HealthSurveyFragment.newInstance(taskId);
                    fragmentTransaction.add(R.id.fragment_root,healthSurveyFragment,healthFragmentTag);
                    fragmentTransaction.addToBackStack(healthFragmentTag);

                }else{
                    // The tag holds the taskId this pane last showed, so the pane reloads only
                    // when the chosen record has changed.
                    if(!healthSurveyTv.getTag().toString().equals(taskId)) {
                        ((HealthSurveyFragment) healthSurveyFragment).update(taskId);
                    }
                    fragmentTransaction.show(healthSurveyFragment);
                }
                healthSurveyTv.setTag(taskId);
                break;

            case R.id.nurse_examine_tv:
                healthSurveyTv.setTextColor(getResources().getColor(R.color.gray999));
                nurseExamineTv.setTextColor(getResources().getColor(R.color.green));
                caseHistoryTv.setTextColor(getResources().getColor(R.color.gray999));

                healthSurveyTv.setBackgroundDrawable(drawableRightRaius);
                nurseExamineTv.setBackgroundDrawable(drawableOnBothTopRadius);
                caseHistoryTv.setBackgroundDrawable(drawableLeftRaius);

                if(nurseCheckingDetailFragment == null){
                    nurseCheckingDetailFragment = NurseCheckingDetailFragment.newInstance(taskId);
                    fragmentTransaction.add(R.id.fragment_root,nurseCheckingDetailFragment,nurseCheckingFragmentTag);
                    fragmentTransaction.addToBackStack(nurseCheckingFragmentTag);

                }else{
                    if(!nurseExamineTv.getTag().toString().equals(taskId)) {
                        ((NurseCheckingDetailFragment) nurseCheckingDetailFragment).update(taskId);
                    }
                    fragmentTransaction.show(nurseCheckingDetailFragment);
                }
                nurseExamineTv.setTag(taskId);

                break;

            case R.id.case_history_tv:
                healthSurveyTv.setTextColor(getResources().getColor(R.color.gray999));
                nurseExamineTv.setTextColor(getResources().getColor(R.color.gray999));
                caseHistoryTv.setTextColor(getResources().getColor(R.color.green));

                healthSurveyTv.setBackgroundDrawable(drawableRectange);
                nurseExamineTv.setBackgroundDrawable(drawableRightRaius);
                caseHistoryTv.setBackgroundDrawable(drawableOnLeftTopRadius);

                if(caseHistoryFragment == null){
                    // The case history pane is keyed by the person, not the record, so switching
                    // records alone does not reload it.
                    caseHistoryFragment = CaseHistoryListFragment.newInstance(currentCareId,true);
                    fragmentTransaction.add(R.id.fragment_root,caseHistoryFragment,caseHistoryFragmentTag);
                    fragmentTransaction.addToBackStack(caseHistoryFragmentTag);

                }else{
                    // Also reloads when an edit was reported through onNewIntent, even for the
                    // same person; the flag is cleared so later visits don't reload.
                    if(!caseHistoryTv.getTag().toString().equals(currentCareId) || isRefreshCaseHistoryFragment) {
                        ((CaseHistoryListFragment) caseHistoryFragment).update(currentCareId);
                        isRefreshCaseHistoryFragment = false;
                    }
                    fragmentTransaction.show(caseHistoryFragment);

                }
                caseHistoryTv.setTag(currentCareId);
                break;
        }
        // All of this tab's hide, add and show steps are committed together.
        fragmentTransaction.commit();
    }

    private void showPatient(final Older older){
        if(older!=null){
            name.setText(older.careName);
            sex.setText(CommonUtil.getSex(older.careSex));
            // Age gets the suffix 岁 (years) and weight gets kg appended.
            age.setText(older.careAge + "岁");
            weight.setText(older.careWeight + "kg");
            // The default avatar shows while loading and on failure, and the image is drawn round
            // by GlideCircleTransform.
            Glide.with(mContext).load(older.careHeadImage)
                    .error(R.drawable.older_avatar_default)
                    .placeholder(R.drawable.older_avatar_default)
                    .fitCenter()
                    .transform(new GlideCircleTransform(mContext))
                    .into(avatar);

            // The listener is replaced on each call, so it always opens the related-people screen
            // for the person shown last.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("personId",older.careId);
                    bundle.putString("patientName",older.careName);
                    IntentUtil.goToActivity(mContext, PersonAboutPatientsActivity.class,bundle);
                }
            });
        }
    }

    /**
     * The popup is built on first use with a fixed width of 350 pixels; later calls only reload
     * the list into the existing adapter.
     */
    private void popUserList(List<Older> list) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(350);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popwindow_patient_list, null);
            ListView listview = (ListView) view.findViewById(R.id.lv);
            patientListAdapter = new PatientListAdapter(mContext, list);
            listview.setAdapter(patientListAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Older older = (Older) parent.getItemAtPosition(position);
                    // Picking a different person starts a new request and updates currentCareId at
                    // once; picking the same person only closes the popup.
                    if(!currentCareId.equals(older.careId)){
                        getTaskInfo(older.careId);
                        currentCareId = older.careId;
                    }
                    popupWindow.dismiss();
                }
            });
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            patientListAdapter.loadDataAndRefresh(list);
        }
        // Anchored below the title bar's right text, and shown only if it is not already open.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(titleBar.getRightTextView());
        }
    }

    private void popDateList(List<RecordEntity> list) {
        if (datePopUpWindow == null) {
            datePopUpWindow = new PopupWindow(mContext);
            // The width is taken from dateLayout when the popup is first built and is not
            // recomputed afterwards.
            datePopUpWindow.setWidth(dateLayout.getWidth());
            datePopUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popwindow_date_list, null);
            ListView listview = (ListView) view.findViewById(R.id.lv);
            listview.setDivider(null);
            dateListAdapter = new DateListAdapter(mContext, list);
            // The adapter gets the current record before each load, on the first build and on
            // every reopen.
            dateListAdapter.setCurrentRecordEntity(currentRecordEntity);
            listview.setAdapter(dateListAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecordEntity recordEntity = (RecordEntity) parent.getItemAtPosition(position);
                    // A different record updates the date and nurse fields and taskId, then
                    // reopens the current tab; that tab's tag no longer matches, so its pane
                    // updates.
                    if(currentRecordEntity != null && !recordEntity.taskId.equals(currentRecordEntity.taskId)){
                        currentRecordEntity = recordEntity;
                        showDateAndNurse(recordEntity);
                        performClicked(currentClickedId);
                    }
                    datePopUpWindow.dismiss();
                }
            });
            datePopUpWindow.setContentView(view);
            datePopUpWindow.setOutsideTouchable(false);
            datePopUpWindow.setFocusable(true);
            datePopUpWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dateListAdapter.setCurrentRecordEntity(currentRecordEntity);
            dateListAdapter.loadDataAndRefresh(list);
        }
        if (!datePopUpWindow.isShowing()) {
            datePopUpWindow.showAsDropDown(dateLayout);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // When an intent with from set to "edit_case_history" arrives, the flag and the click make
        // the case history pane reload even if the person is the same. If the pane didn't exist
        // yet, it is created fresh and the flag stays set until a later visit.
        if(bundle!=null && bundle.containsKey("from") && "edit_case_history".equals(bundle.getString("from"))){
            isRefreshCaseHistoryFragment = true;
            caseHistoryTv.performClick();
        }
    }
}
