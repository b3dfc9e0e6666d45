/*
 * Shows one doctor's service packages and collects a signer's name, ID number, phone, address and
 * service community, then submits them as a contract. initRequest posts the package detail and
 * region list requests, and onSucess dispatches each reply by its API path: package data fills the
 * list and qualification view, while regions are cached for the address picker. Tapping the
 * address opens a bottom dialog of regions; picking a region posts a community request, whose
 * reply reopens the dialog in community mode, and picking a community sets communityCode and the
 * address label. Submit checks the agreement box, the four text fields and communityCode in that
 * order, and the contract reply's contractId opens BuyServiceActivity.
 */
package com.alravo.client.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alravo.common.utils.ListUtils;
import com.example.chi.commenlib.util.ToastUtil;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.adapter.CommunityAdapter;
import com.alravo.client.adapter.PrivateDoctorServerAdapter;
import com.alravo.client.adapter.StreetAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CommunityEntity;
import com.alravo.client.model.Personal;
import com.alravo.client.model.RegionEntity;
import com.alravo.client.model.ServerPackage;
import com.alravo.client.model.ServerPackgeList;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.utils.CommonUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DetailTipView;
import com.alravo.common.custom_view.ListViewForScrollView;
import com.alravo.common.utils.SunActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateDoctorServerActivity extends SunBaseActivity {

    private TextView mTvTitle;
    /**
     * communityCode stays null until a community is picked in the dialog, and submit refuses to
     * send while it is empty; street holds the formatted region text saved when a region is
     * tapped, for the address label.
     */
    private String personalDoctorId, serverid, pDoctorName, communityCode, street;
    private ServerPackgeList serverPackgeList;
    /**
     * Starts as an empty list so the item click check works before the package detail reply
     * arrives; onSucess then replaces it with the parsed packages.
     */
    private ArrayList<ServerPackage> serverPackages = new ArrayList<ServerPackage>();
    private DetailTipView tv_qualifications;
    private ListViewForScrollView listview;
    private PrivateDoctorServerAdapter privateDoctorServerAdapter;
    private ScrollView mSvRoot;
    @InjectView(R.id.sign_person_name_et)
    EditText signPersonNameEt;
    @InjectView(R.id.sign_person_ID_et)
    EditText signPersonIDEt;
    @InjectView(R.id.sign_person_phone_et)
    EditText signPersonPhoneEt;
    @InjectView(R.id.address_select_tv)
    TextView addressSelectTv;
    @InjectView(R.id.address_et)
    EditText addressEt;
    @InjectView(R.id.agreement_cbox)
    CheckBox agreementCbox;
    @InjectView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @InjectView(R.id.submit_doctor)
    TextView submitDoctor;

    /**
     * Cached region list from the region request; while it is null or empty, tapping the address
     * field does nothing.
     */
    private List<RegionEntity> streetEntityList;
    /**
     * Built once on first use and reused; the views below belong to its layout and are only set
     * after that first build.
     */
    private Dialog addressDialog;
    private ListView regionLv, communityLv;
    private View firstLine, secondLine, cancelView;
    private TextView firstTv, secondTv;
    StreetAdapter streetAdapter;
    CommunityAdapter communityAdapter;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.privatedoctorserver);
        ButterKnife.inject(this);
        SunActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public void initData() {
        // Both extras must be read before initView runs, because initView puts pDoctorName into
        // the title.
        personalDoctorId = getIntent().getStringExtra("id");
        pDoctorName = getIntent().getStringExtra("pDoctorName");
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        tv_qualifications = (DetailTipView) findViewById(R.id.tv_qualification);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        mSvRoot = (ScrollView) findViewById(R.id.sv_root);
        mTvTitle.setText(pDoctorName);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one package or none, clicks change nothing and serverid keeps the value set
                // from the detail reply; otherwise the tapped package's id is recorded, the
                // adapter's highlight moves to that row and the list redraws.
                if (serverPackages.size() > 1) {
                    serverid = serverPackages.get(position).id;
                    privateDoctorServerAdapter.selectedposition = position >= 0 ? position : 0;
                    privateDoctorServerAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void initRequest() {
        getDocServerDetail();
        getRegionList();
    }

    public void goBack(View v) {
        SunActivityManager.getAppManager().finishActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        SunActivityManager.getAppManager().finishActivity(this);
        super.onBackPressed();
    }


    /**
     * The reply is handled in onSucess under the same path string. No progress dialog is opened
     * here, though onSucess closes one for every reply.
     */
    private void getDocServerDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("personalDoctorId", personalDoctorId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctor/family/v1/package/detail", map);
    }

    /**
     * The progress dialog opened here is closed in onSucess when any reply arrives.
     */
    private void getRegionList() {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctor/family/v1/region/list");
    }

    /**
     * Called from the region list's item click; the reply reopens the picker dialog in community
     * mode.
     */
    private void getCommunityList(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("regionCode",code);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctor/family/v1/community/list", map);

    }

    /**
     * 提交签约人信息
     * @param userName
     * @param userCardNo
     * @param userPhone
     * @param userAddress
     */
    private void submitSignPerson(String userName,String userCardNo,String userPhone,String userAddress,String communityCode) {
        // The double-slash path below must stay identical to the case label in onSucess, or the
        // reply would match no case and never reach BuyServiceActivity.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("userName",userName);
        map.put("userCardNo",userCardNo);
        map.put("userPhone",userPhone);
        map.put("userAddress",userAddress);
        map.put("contractCommunityCode",communityCode);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctor/family//v1/contract/complete", map);      //此处有坑，family后面到两个//号
    }



    @Override
    public void onSucess(String apiName, String result) {
        // The loading dialog is closed for every API path before the switch, so each request that
        // opened one gets it closed here.
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/doctor/family/v1/package/detail":
                serverPackgeList = JavaHttpJsonUtile.getServerPackgeList(result);
                // The status is read from Util.run_number after parsing rather than from
                // serverPackgeList; Integer.parseInt throws if it holds no number.
                switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        serverPackages = serverPackgeList.getServerPackages();
                        // Defaults the selected package to the first one, or null when the list is
                        // empty.
                        serverid = ListUtils.isEmpty(serverPackages) ? null : serverPackages.get(0).id;

                        Personal personal = serverPackgeList.getPersonal();
                        // Each "~"-separated part becomes one qualification item, so "A~B" gives
                        // the two items "A" and "B".
                        tv_qualifications.setItemData(personal.getDoctorCompetencyDesc().split("~"));
                        privateDoctorServerAdapter = new PrivateDoctorServerAdapter(context, serverPackages);
                        listview.setAdapter(privateDoctorServerAdapter);
                        privateDoctorServerAdapter.notifyDataSetChanged();
                        // Scrolls the root back to the top once the list has been filled.
                        mSvRoot.scrollTo(0, 0);
                        break;
                    default:
                        Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                        // Clears the shared message after showing it.
                        Util.setRun_mess("");
                        break;
                }
                break;
            case "/api/doctor/family/v1/region/list":
                try {
                    // If parsing fails, streetEntityList keeps its previous value, null at first,
                    // and the address picker stays closed.
                    streetEntityList = NurseJsonManager.getDataList(result, "list", RegionEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "/api/doctor/family/v1/community/list":
                try {
                    List<CommunityEntity> communityEntityList = NurseJsonManager.getDataList(result, "list", CommunityEntity.class);
                    // The null region list steers the dialog into its community branch; an empty
                    // community list matches neither branch, and the dialog still shows.
                    showStreetListDialog(null,communityEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This label contains the same double slash as the request path in submitSignPerson.
            case "/api/doctor/family//v1/contract/complete":
                try {
                    // The contractId from the reply is handed on with the doctor's name and id to
                    // start the purchase screen.
                    String contractId = NurseJsonManager.getData(result,"contractId");
                    BuyServiceActivity.startActivityForPersonalDoctor(this,pDoctorName,personalDoctorId,contractId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示街道/小区的选择
     */
    private  void showStreetListDialog(List<RegionEntity> list,List<CommunityEntity> communityEntitiesList){
        // The dialog and its views are created only on the first call. Later calls reuse them and
        // just switch mode.
        if(addressDialog ==null){
            addressDialog = new Dialog(this, R.style.Dialog_NoTitle);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_street_select,null,false);
            regionLv = (ListView) dialogView.findViewById(R.id.region_lv);
            firstLine = dialogView.findViewById(R.id.first_line);
            secondLine = dialogView.findViewById(R.id.second_line);
            cancelView = dialogView.findViewById(R.id.cancel_tv);
            firstTv = (TextView) dialogView.findViewById(R.id.region_tv);
            secondTv = (TextView) dialogView.findViewById(R.id.street_tv);
            communityLv = (ListView) dialogView.findViewById(R.id.community_lv);
            addressDialog.setContentView(dialogView);
        }
        // The region list is tested first, so a call passing both lists shows regions. Listeners
        // are set again on each call, replacing the earlier ones.
        if(!ListUtils.isEmpty(list)) {
            regionLv.setVisibility(View.VISIBLE);
            communityLv.setVisibility(View.GONE);
            if (streetAdapter==null){
                streetAdapter = new StreetAdapter(this,list);
                regionLv.setAdapter(streetAdapter);
            }else{
                streetAdapter.loadDataAndRefresh(list);
            }
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDialog.dismiss();
                }
            });
            // Tapping the first tab returns to the region list and moves the underline and
            // highlight colour back to the first tab.
            firstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regionLv.setVisibility(View.VISIBLE);
                    communityLv.setVisibility(View.GONE);
                    firstLine.setVisibility(View.VISIBLE);
                    secondLine.setVisibility(View.INVISIBLE);
                    firstTv.setTextColor(getResources().getColor(R.color.title_b333));
                    secondTv.setTextColor(getResources().getColor(R.color.g99));
                }
            });
            regionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RegionEntity streetEntity = (RegionEntity) parent.getItemAtPosition(position);
                    // The street text is saved at the same time as the request is posted. It is
                    // used later to build the address label when a community is chosen.
                    getCommunityList(streetEntity.regionCode);
                    street = CommonUtil.formatStreet(streetEntity);
                }
            });
        }else if(!ListUtils.isEmpty(communityEntitiesList)){
            firstLine.setVisibility(View.INVISIBLE);
            secondLine.setVisibility(View.VISIBLE);
            firstTv.setTextColor(getResources().getColor(R.color.g99));
            secondTv.setTextColor(getResources().getColor(R.color.title_b333));
            regionLv.setVisibility(View.GONE);
            communityLv.setVisibility(View.VISIBLE);
            if(communityAdapter ==null){
                communityAdapter = new CommunityAdapter(this,communityEntitiesList);
                communityLv.setAdapter(communityAdapter);
            }else{
                communityAdapter.loadDataAndRefresh(communityEntitiesList);
            }
            communityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CommunityEntity communityEntity = (CommunityEntity) parent.getItemAtPosition(position);
                    communityCode = communityEntity.communityCode;
                    // The label joins the saved street and the formatted community with a dash, so
                    // street "X" and community "Y" give "X-Y".
                    addressSelectTv.setText(street+"-"+ CommonUtil.formatCommunity(communityEntity));
                    addressDialog.dismiss();
                }
            });
        }

        // The window attributes are changed after show(); the dialog sits at the bottom, as wide
        // as the display and a fixed 550 pixels tall.
        addressDialog.show();
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = addressDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = 550;
        addressDialog.getWindow().setAttributes(p);
    }

    @Override
    @OnClick({R.id.submit_doctor, R.id.address_select_tv, R.id.agreement_cbox, R.id.user_agreement_tv})
    public void onClick(View view) {
        // The same four ids are wired here by @OnClick and by the generated injector.
        switch (view.getId()){
            case R.id.submit_doctor:
                // Checks run in a fixed order: agreement box, then the four trimmed text fields,
                // then a picked community. Only the first failing check shows a toast.
                if(agreementCbox.isChecked()){
                    String userName = signPersonNameEt.getText().toString().trim();
                    String id = signPersonIDEt.getText().toString().trim();
                    String phone = signPersonPhoneEt.getText().toString().trim();
                    String address = addressEt.getText().toString().trim();
                    if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(id)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(address)){
                        ToastUtil.show(this,"请完善签约人信息");
                    }else{
                        // The typed address and the picked community are checked separately; text
                        // in addressEt does not stand in for a community choice.
                        if(TextUtils.isEmpty(communityCode)){
                            ToastUtil.show(this,"请选择服务地区");
                        }else {
                            submitSignPerson(userName,id,phone,address,communityCode);
                        }
                    }
                }else{
                    ToastUtil.show(this,"请选择同意服务协议");
                }
                break;
            case R.id.address_select_tv:
                // Opens the picker only once the region list has been loaded.
                if(!ListUtils.isEmpty(streetEntityList)) {
                    showStreetListDialog(streetEntityList, null);
                }
                break;
            case R.id.user_agreement_tv:
                // The agreement link works only after the package detail has been parsed, since
                // its URL comes from serverPackgeList.
                if(serverPackgeList!=null) {
                    WebViewActivity.start(this,"服务协议",StringUtil.checkAndFormatUrl(serverPackgeList.protocolUrl));
                }
                break;
            default:
                break;
        }
    }
}
