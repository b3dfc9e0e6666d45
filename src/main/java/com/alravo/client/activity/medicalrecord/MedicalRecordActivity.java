/*
 * Shows one ViewPager page per patient, with a tab indicator above the pager and an empty-state
 * layout when there are no patients. initRequest starts the patient-list POST and a background
 * unread-message check. onSucess rebuilds every fragment from the returned list and reselects the
 * page held in vpIndex. The indicator's page listener writes vpIndex back, and onClick passes it
 * to the add-patient screen. onMedicalOpBack adjusts vpIndex from an event saved through SPUtil
 * before reloading, so the right page is selected after each reload.
 */
package com.alravo.client.activity.medicalrecord;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ViewPagerIndicatorWithImgv;
import com.example.chi.commenlib.util.SPUtil;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.client.R;
import com.alravo.client.SunBaseFragmentActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.adapter.PatientFragmentAdapter;
import com.alravo.client.constants.ResultCode;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.MedicalRecoredCreateEvent;
import com.alravo.client.model.PatientEntity;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordActivity extends SunBaseFragmentActivity {
    private PatientFragmentAdapter mAdapter;
    /**
     * The same list is reused across reloads: onSucess empties it and refills it with one fragment
     * per patient, in list order.
     */
    private ArrayList<MedicalRecordFragment> mTabContents = new ArrayList<MedicalRecordFragment>();
    private List<PatientEntity> entityList;
    /**
     * Index of the selected patient page. It starts at 0 and is updated by the indicator listener
     * and by onMedicalOpBack. It is the page restored after each reload.
     */
    private int vpIndex;
    @InjectView(R.id.id_vp)
    ViewPager mViewPager;
    @InjectView(R.id.id_indicator)
    ViewPagerIndicatorWithImgv mIndicator;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.right_tv)
    TextView rightTv;

    @InjectView(R.id.right_imgv)
    ImageView rightImgv;

    @InjectView(R.id.left_imgv)
    ImageView leftImgv;

    @InjectView(R.id.no_content_layout)
    View noContentView;

    @InjectView(R.id.layout_content)
    View contentView;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_medcial_record);
        // Registers the activity with the shared activity manager right after its layout is set.
        SunActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Binding must come first, because every line below uses injected fields, which stay null
        // until inject runs.
        ButterKnife.inject(this);
        title.setText("云病历");
        leftImgv.setBackground(getResources().getDrawable(R.drawable.add_patient));
        // Starts with the no-unread icon; messageRed may switch it once its check returns.
        rightImgv.setImageResource(R.drawable.home_message_no);
        rightImgv.setVisibility(View.VISIBLE);
        // Routes taps on these four ids to onClick below.
        setOnClickListener(R.id.right_imgv, R.id.left_imgv, R.id.add_patient_mention,R.id.no_medical_record_imgv);
    }

    @Override
    public void initRequest() {
        getPatientList();
        // Runs alongside the list request; its result only changes rightImgv.
        new messageRed().execute();
    }

    private void getPatientList() {
        // The dialog opened here is closed in onSucess with the same requestTag.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(this,
                "/api/cmr/patient/v1/list");
    }

    @Override
    public void onClick(View v) {
        // One intent serves both add-patient cases; the message case builds its own intent.
        Intent intent = new Intent(context, PatientAddActivity.class);
        switch (v.getId()) {
            case R.id.no_medical_record_imgv:
                // From the empty-state image, the add screen is started through the parent
                // activity with request code 1000 and no page index.
                getParent().startActivityForResult(intent, 1000);
                break;
            case R.id.add_patient_mention:
            case R.id.left_imgv:
                // Passes the current page so the add screen knows which patient tab was open.
                // Request code 1001 tells this entry apart from the empty-state one.
                intent.putExtra("vp_index", vpIndex);
                getParent().startActivityForResult(intent, 1001);
                break;
            case R.id.right_imgv://消息
                // Stores the newerguide2 preference as true before opening the message list.
                MyPreferences.setNewerGuide(context, "newerguide2", true);
                startActivity(new Intent(context,MyMessageActivity.class));
                break;
        }
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        // Every success callback is read as the patient list under the "patient" key, with no
        // apiName check.
        entityList = SunHttpResponseHelper.getDataList(result, "patient", PatientEntity.class);
        // An empty list shows the no-content layout and hides the pager.
        if (ListUtils.isEmpty(entityList)) {
            noContentView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            noContentView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(mTabContents)) {
                mTabContents.clear();
            }
            if (mViewPager != null) {
                mViewPager.removeAllViewsInLayout();
                for (MedicalRecordFragment frag : mTabContents) {
                }
            }
            for (int i = 0; i < entityList.size(); i++) {
                PatientEntity entity = entityList.get(i);
                // Each fragment gets its patient and its position, so page i shows entityList[i].
                MedicalRecordFragment fragment = MedicalRecordFragment.newInstance(entity, i);
                mTabContents.add(fragment);
            }
            mAdapter = new PatientFragmentAdapter(this, getSupportFragmentManager(), mTabContents);
            mViewPager.setAdapter(mAdapter);
            // Keeps every other page alive: 4 patients give a limit of 3, so all four fragments
            // stay created while the user swipes.
            mViewPager.setOffscreenPageLimit(entityList.size() - 1);
            // Binds the indicator to the pager, starting at the saved vpIndex.
            mIndicator.setViewPager(mViewPager, vpIndex);
            mIndicator.setOnPageChangeListener(new ViewPagerIndicatorWithImgv.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records the page the user lands on, so the next reload and the add-patient
                    // intent use it.
                    vpIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mAdapter.notifyDataSetChanged();
            // Restores the saved page on the rebuilt adapter: with vpIndex 2 and three patients,
            // the third tab is shown.
            mViewPager.setCurrentItem(vpIndex);
            // Tab titles come from the same list, so titles and pages line up by index.
            mIndicator.setTabItemTitles(entityList);
            mIndicator.invalidate();
        }
    }

    public void onMedicalOpBack() {
        // Reads the operation result stored under medical_record/event; nothing happens when no
        // event is stored.
        MedicalRecoredCreateEvent event = SPUtil.getObject(this, "medical_record", "event", MedicalRecoredCreateEvent.class);
        if (event != null) {
            // The saved index replaces the current one before the per-operation adjustment below.
            vpIndex = event.vpIndex;
            switch (event.opType) {
                // DEL_RECORD, CREATE_RECORD, UPDATE_RECORD and BACK_DIRECT keep the index stored in the event.
                case ResultCode.DEL_RECORD:

                    break;
                // DELETE_PATIENT steps back one page but never below 0, so a stored index of 2 reopens page
                // 1.
                case ResultCode.DELETE_PATIENT:
                    if (vpIndex != 0)
                        vpIndex--;
                    break;
                case ResultCode.CREATE_RECORD:
                case ResultCode.UPDATE_RECORD:
                case ResultCode.BACK_DIRECT:
                    break;
                // A new patient gets the index one past the current last tab: with 3 tabs, vpIndex
                // becomes 3.
                case ResultCode.ADD_PATIENT_PERSON_SUCESS:
                    vpIndex = mTabContents.size();
                    break;
            }
            // Reloads so that onSucess rebuilds the pages and selects the adjusted vpIndex.
            getPatientList();
            // Removes the event so a later call does not apply the same operation again.
            SPUtil.remove(this, "medical_record", "event");
        }
    }

    /**
     * Checks in the background whether unread messages exist and swaps the message icon to match.
     */
    public class messageRed extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and hands the raw response to onPostExecute, which runs on
            // the main thread and so may touch views.
            String content = HttpPostDate
                    .getMessageIsHaveNoRead(context);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null response leaves the icon unchanged.
            if (result != null) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (NetworkUtil.isNetSuccess(context, resultObj)) {
                        JSONObject dataObject = resultObj
                                .optJSONObject("data");
                        // A hasNoRead value equal to the string "1" shows the new-message icon.
                        // Any other value, including a missing key (read as an empty string),
                        // shows the no-message icon.
                        if (TextUtils.equals("1",
                                dataObject.optString("hasNoRead")))
                            rightImgv
                                    .setImageResource(R.drawable.home_message_new);
                        else
                            rightImgv
                                    .setImageResource(R.drawable.home_message_no);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only logged, and the icon keeps its current image.
                    e.printStackTrace();
                }

            }

        }
    }

}
