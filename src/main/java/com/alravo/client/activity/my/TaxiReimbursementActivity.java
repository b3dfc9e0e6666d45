/*
 * Shows and drives one taxi reimbursement claim, identified by the instance_id intent extra. After
 * the layout loads, initRequest posts a detail request, and onSucess then chooses a layout by the
 * claim's status code. While a claim waits for upload, it gets template screenshots and an
 * editable photo grid; every other status gets a read-only grid with the audit result. Picked
 * photos come back through onActivityResult, are uploaded at once, and on success are appended to
 * two index-aligned lists that the grid adapter reads. The submit button either confirms
 * submission, which reloads the detail, or starts a new application, which reopens this activity
 * for the same instance.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.medicalrecord.ViewPagerPicActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.TaxiPhotoUploadResult;
import com.alravo.client.model.TaxiReimbursementDetail;
import com.alravo.client.picker.PickImageHelper;
import com.alravo.client.picker.activity.PickImageActivity;
import com.alravo.client.picker.model.PhotoInfo;
import com.alravo.client.picker.model.PickerContract;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.RoundCornersImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

public class TaxiReimbursementActivity extends SunBaseActivity {

    @InjectView(R.id.taxi_order_photo1)
    ImageView taxiOrderPhoto1;
    @InjectView(R.id.taxi_order_photo2)
    ImageView taxiOrderPhoto2;
    @InjectView(R.id.protocol_tv)
    TextView protocolTV;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.wait_reimbursemnt_layout)
    LinearLayout waitReimbursementLayout;
    @InjectView(R.id.status_imgv)
    ImageView statusImgv;
    @InjectView(R.id.status_tv)
    TextView statusTv;
    @InjectView(R.id.taxi_reimbursement_status)
    LinearLayout taxiReimbursementStatus;
    @InjectView(R.id.taxi_reimbursement_sumbit)
    TextView submitTv;
    @InjectView(R.id.add_img_gridView)
    MyGridView imgGridView;
    @InjectView(R.id.reimbursement_sucess)
    LinearLayout reimbursementSucessLayout;
    @InjectView(R.id.reimburse_money_tv)
    TextView reimburseMoneyTv;
    @InjectView(R.id.finish_words_tv)
    TextView finishWordTv;
    @InjectView(R.id.failure_reason_layout)
    LinearLayout failureReasonLayout;
    @InjectView(R.id.failure_reason_tv)
    TextView failureReasonTv;
    @InjectView(R.id.taxi_type_rg)
    RadioGroup taxiTypeRg;
    /**
     * Same view as reimbursementSucessLayout, since both use one id. initView uses this name for
     * the touch blocker, and the status handling uses the other.
     */
    @InjectView(R.id.reimbursement_sucess)
    LinearLayout reimSucessLayout;
    @InjectView(R.id.scrollview)
    ScrollView scrollView;

    /**
     * Claim id from the launching intent. Every request in this class is keyed by it, and
     * reopening the activity passes it on.
     */
    private String instanceId;
    /**
     * Loads both the template screenshots and the grid thumbnails.
     */
    private SunImageLoaderHelper imageLoaderHelper1;
    private AddImageAdapter adapter;
    /**
     * Sentinel path for the add tile. While it sits in imagePathList, the grid draws a plus cell
     * in its place, so any count over the list must allow for it.
     */
    private String ADDSTRING = "ADDSTRING";
    /**
     * Grid source, shared by reference with the adapter. Photo entries line up by index with
     * uploadResultsList, and the delete handler relies on that.
     */
    private ArrayList<String> imagePathList;//上传照片路径集合
    /**
     * Server records for the photos in imagePathList at the same index. Their ids feed the delete
     * request, and whether the list is empty decides which dialog the submit button opens.
     */
    List<TaxiPhotoUploadResult> uploadResultsList;//已上传的照片结果集合
    /**
     * Paths of the current pick batch. They are kept until the upload callback appends them to
     * imagePathList.
     */
    private List<String> tempPathList;//选择的图片路径
    private int width = 1200;
    /**
     * Photo cap. The adapter adds the add tile only while the list is shorter than this, and
     * selectPhoto derives the picker's selection limit from it.
     */
    private int maxPhoNum = 4;
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_taxi_reimbusement);
    }

    @Override
    public void initData() {
        // Fills the annotated fields from the layout set in onMyCreate. The lists are created here
        // so that showImageList and the upload callback can clear and append without null checks.
        ButterKnife.inject(this);
        instanceId = getIntent().getStringExtra("instance_id");
        imageLoaderHelper1 = new SunImageLoaderHelper();
        uploadResultsList = new ArrayList<>();
        uploadResultsList = new ArrayList<>();
        imagePathList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Routes these ids to this activity's onClick. The rl_itemaddtopic and riv_img_delete ids
        // are wired per cell by the adapter instead.
        setOnClickListener(R.id.protocol_tv, R.id.taxi_reimbursement_sumbit, R.id.left_layout, R.id.i_see_imgv);
        imgGridView.setFocusable(false);
        // Returns true for touches that reach the overlay itself, so they are not passed to views
        // beneath it while it is shown. Child views such as i_see_imgv still receive their clicks
        // first.
        reimSucessLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void initRequest() {
        // Fetches the claim; the layout stays in its initial state until onSucess handles the
        // reply.
        getTaxiReimbusrsementDetail(instanceId);
    }

    private void initImgGridView() {
        if (ListUtils.isEmpty(imagePathList)) {
            imagePathList.add(ADDSTRING);
        }
        adapter = new AddImageAdapter(imagePathList);
        imgGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shown when submit is tapped with no uploaded photo. It only informs the user and closes on
     * tv_sure.
     */
    private void showUploadPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_upload_photo_mention);
        TextView tv_content1 = (TextView) window.findViewById(R.id.tv_content1);
        tv_content1.setText("请您上传打车凭证截图");
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Gate before submission. Only tv_sure sends the submit request, and the dialog closes on
     * either button.
     */
    private void confirmUploadPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete_patient);
        TextView tv_content1 = (TextView) window.findViewById(R.id.tv_content1);
        tv_content1.setText("您是否确认上传图片正确?上传后不允许修改。");
        TextView cancelTv = (TextView) window.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTaxiReimbursement(instanceId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to start a new application for this instance. onSucess closes the progress
     * dialog and answers by reopening this activity.
     */
    private void reimburseUpload(String instanceId) {
        Map<String, String> map = new HashMap<>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/expense/v1/apply/again", map);
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
    }

    /**
     * Final submit. onSucess reloads the detail, so the screen moves to the status the server now
     * reports.
     */
    private void submitTaxiReimbursement(String instanceId) {
        Map<String, String> map = new HashMap<>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/expense/v1/apply/submit", map);
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
    }

    /**
     * Every reply goes through the detail branch of onSucess, which rebuilds the visible sections,
     * the title and the grid.
     */
    private void getTaxiReimbusrsementDetail(String instanceId) {
        Map<String, String> map = new HashMap<>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/expense/v1/apply/detail", map);
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
    }

    /**
     * Editable state for status 1. It loads the existing attachments into a grid with delete
     * buttons and the add tile, and shows the upload section. It also labels the button with
     * apply_reimbursement, the exact text onClick compares against to choose the submit path.
     */
    private void showWaitReimburseInfo(final TaxiReimbursementDetail detail) {
        showImageList(detail.attachments, false);
        title.setText("上传凭证");
        waitReimbursementLayout.setVisibility(View.VISIBLE);
        taxiReimbursementStatus.setVisibility(View.GONE);
        failureReasonLayout.setVisibility(View.GONE);
        reimbursementSucessLayout.setVisibility(View.GONE);
        submitTv.setVisibility(View.VISIBLE);
        submitTv.setText(getResources().getString(R.string.apply_reimbursement));
        // Shows the first template by default. A template list shorter than an index leaves that
        // choice without an image of its own.
        if (detail.template.size() > 0) {
            taxiOrderPhoto1.setVisibility(View.VISIBLE);
            taxiOrderPhoto2.setVisibility(View.GONE);
            imageLoaderHelper1.displayImgv(detail.template.get(0).oosPath, taxiOrderPhoto1, R.drawable.defaultback);
        }
        // Each radio id maps to a template index: didi to 0 in taxiOrderPhoto1, the next two to 1
        // and 2 in taxiOrderPhoto2. A choice whose index is past the list's end changes nothing,
        // so the previous image stays visible.
        taxiTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.didi:
                        if (detail.template.size() > 0) {
                            taxiOrderPhoto1.setVisibility(View.VISIBLE);
                            taxiOrderPhoto2.setVisibility(View.GONE);
                            imageLoaderHelper1.displayImgv(detail.template.get(0).oosPath, taxiOrderPhoto1, R.drawable.defaultback);
                        }
                        break;
                    case R.id.uber:
                        if (detail.template.size() > 1) {
                            taxiOrderPhoto1.setVisibility(View.GONE);
                            taxiOrderPhoto2.setVisibility(View.VISIBLE);
                            imageLoaderHelper1.displayImgv(detail.template.get(1).oosPath, taxiOrderPhoto2, R.drawable.defaultback);
                        }
                        break;
                    case R.id.yidao:
                        if (detail.template.size() > 2) {
                            taxiOrderPhoto1.setVisibility(View.GONE);
                            taxiOrderPhoto2.setVisibility(View.VISIBLE);
                            imageLoaderHelper1.displayImgv(detail.template.get(2).oosPath, taxiOrderPhoto2, R.drawable.defaultback);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        // Closes the progress dialog opened by whichever request produced this reply, before
        // branching by api name.
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        if (apiName.equals("/api/expense/v1/apply/detail")) {
            final TaxiReimbursementDetail detail = SunHttpResponseHelper.getData(result, TaxiReimbursementDetail.class);
            // A missing detail or an empty template list leaves the screen as it was. The protocol
            // text then keeps only the activity-level handler, whose onClick has no case for it.
            if (detail == null || ListUtils.isEmpty(detail.template)) {
                return;
            }
            // Replaces the handler registered in initView, so a tap opens the explain url from
            // this reply in a web view.
            protocolTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(TaxiReimbursementActivity.this, "打车报销说明", StringUtil.checkAndFormatUrl(detail.explain));
                }
            });
            // Without an expense record no status layout is chosen, although the protocol link set
            // above stays active.
            if (detail.expense == null) {
                return;
            }
            /**待上传*/
            if (detail.expense.status == 1) {
                showWaitReimburseInfo(detail);
            } else if (detail.expense.status == 2 || detail.expense.status == 3 || detail.expense.status == 5) {
                title.setText("已上传凭证");
                waitReimbursementLayout.setVisibility(View.GONE);
                taxiReimbursementStatus.setVisibility(View.VISIBLE);
                failureReasonLayout.setVisibility(View.GONE);
                reimbursementSucessLayout.setVisibility(View.GONE);
                statusTv.setText(detail.expense.statusDesc);
                submitTv.setVisibility(View.GONE);
                if (detail.expense.status == 2) {
                    /**审核中*/
                    statusImgv.setImageResource(R.drawable.auditing);
                } else if (detail.expense.status == 3) {
                    /**审核通过*/
                    reimbursementSucessLayout.setVisibility(View.VISIBLE);
                    // The overlay is turned on after being hidden just above, so status 3 opens
                    // with the success panel until i_see_imgv is tapped. For example, refundAmount
                    // 12.5 shows ¥12.5 and 12.5 in the wallet text.
                    reimburseMoneyTv.setText("¥" + detail.expense.refundAmount);
                    finishWordTv.setText(detail.expense.refundAmount + "元已转入您的钱包");
                    statusImgv.setImageResource(R.drawable.audit_sucess);
                } else if (detail.expense.status == 5) {
                    /**审核过期*/
                    statusImgv.setImageResource(R.drawable.audit_overdate);
                }
                // Read-only grid: no delete buttons and no add tile.
                showImageList(detail.attachments, true);
            } else if (detail.expense.status == 4) {
                // Status 4 shows the failure reason. The button reappears only when reUpload is
                // the string "1", and its upload_again label sends onClick to reimburseUpload.
                title.setText("已上传凭证");
                waitReimbursementLayout.setVisibility(View.GONE);
                taxiReimbursementStatus.setVisibility(View.VISIBLE);
                failureReasonLayout.setVisibility(View.VISIBLE);
                reimbursementSucessLayout.setVisibility(View.GONE);
                if ("1".equals(detail.expense.reUpload)) {
                    submitTv.setVisibility(View.VISIBLE);
                    submitTv.setText(getResources().getString(R.string.upload_again));
                } else {
                    submitTv.setVisibility(View.GONE);
                }
                statusTv.setText(detail.expense.statusDesc);
                statusImgv.setImageResource(R.drawable.audit_failure);
                failureReasonTv.setText("原因: " + detail.expense.conclusion);
                showImageList(detail.attachments, true);
            }
        } else if (apiName.equals("/api/expense/v1/apply/submit")) {
            /**提交报销*/
            getTaxiReimbusrsementDetail(instanceId);
        } else if (apiName.equals("/api/expense/v1/apply/again")) {
            /**重新报销*/
            Bundle bundle = new Bundle();
            // Reopens this screen for the same claim and closes the current one, so the new
            // activity loads fresh detail from its start.
            bundle.putString("instance_id", instanceId);
            IntentUtil.startActivity(this, TaxiReimbursementActivity.class, bundle);
            finish();
        } else if (apiName.equals("/api/expense/v1/attachment/delete")) {
            /**删除报销凭证照片*/
        }
    }


    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        super.onFailure(responseCode, apiName, result);
        // Only a failed detail load changes the screen, by giving the title its read-only text.
        if (apiName.equals("/api/expense/v1/apply/detail")) {
            title.setText("已上传凭证");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button text decides the path. With apply_reimbursement showing, the next check
            // runs; any other label, in practice upload_again, requests a new application.
            case R.id.taxi_reimbursement_sumbit:
                /**申请报销、重新上传凭证*/
                if (submitTv.getText().toString().trim().equals(getResources().getString(R.string.apply_reimbursement))) {
                    // No uploaded photo means a prompt for a screenshot. Otherwise the confirm
                    // dialog guards the irreversible submit.
                    if (ListUtils.isEmpty(uploadResultsList)) {
                        showUploadPhotoDialog();
                    } else {
                        confirmUploadPhotoDialog();
                    }
                } else {
                    reimburseUpload(instanceId);
                }
                break;
            case R.id.i_see_imgv:
                /**点击我知道了*/
                reimbursementSucessLayout.setVisibility(View.GONE);
                break;
            // Sent by the add tile's cell, which getView wires to this activity.
            case R.id.rl_itemaddtopic:
                selectPhoto();
                break;
            case R.id.riv_img_delete:
                // The tag is the cell position set in getView. The same index is removed from both
                // lists because they line up. For example, deleting position 1 of [a, b,
                // ADDSTRING] drops b and record 1, then sends that record's id to the server.
                int pos = (int) v.getTag();
                if (imagePathList.size() > pos) {
                    imagePathList.remove(pos);
                }
                if (uploadResultsList.size() > pos) {
                    syncDelTaxiPhoto(uploadResultsList.get(pos).id);
                    uploadResultsList.remove(pos);
                }
                // Redraws the grid, and through the adapter override restores the add tile once
                // fewer than maxPhoNum entries remain.
                adapter.notifyDataSetChanged();
                break;
            case R.id.left_layout:
                finish();
                break;
        }
    }

    /**
     * Its branch in onSucess only closes the progress dialog, because the caller has already
     * updated the local lists.
     */
    private void syncDelTaxiPhoto(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/expense/v1/attachment/delete", map);
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
    }

    /**
     * 点击删除图片后
     */
    private void addPicAdd() {
        // Adds the tile only when none is present, so repeated redraws never stack sentinels. It
        // also requires the list to hold fewer than six entries.
        if (imagePathList == null)
            imagePathList = new ArrayList<>();
        if (imagePathList.size() < 6 && !imagePathList.contains(ADDSTRING)) {
            imagePathList.add(ADDSTRING);
        }
    }

    /**
     * 点击添加图片后
     */
    private void delPicAdd() {
        // Takes the tile out before new picks are appended, so the sentinel does not end up
        // between photos. The adapter puts it back at the end on the next redraw.
        if (imagePathList.contains(ADDSTRING)) {
            imagePathList.remove(ADDSTRING);
        }
    }

    /**
     * 选择凭证图片
     */
    public void selectPhoto() {
        // With crop false, only the non-crop branches below run. The album allows several picks
        // and the camera allows one.
        final String[] items2 = new String[]{"从相册中选择", "拍照"};
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.set_head_image;
        option.crop = false;
        option.multiSelect = true;
        // The limit counts free slots and ignores the tile. With two photos plus the tile (size 3)
        // it is 4 + 1 - 3 = 2; with four photos and no tile it is 4 - 4 = 0.
        if (imagePathList.contains(ADDSTRING))
            option.multiSelectMaxCount = maxPhoNum + 1 - imagePathList.size();
        else
            option.multiSelectMaxCount = maxPhoNum - imagePathList.size();
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;

        // This handler treats view id 0 as the album item and 1 as the camera item. Both start
        // PickImageActivity with request code 4, which onActivityResult routes back here.
        CircleDialog.createDialog(this, items2, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        if (!option.crop) {
                            PickImageActivity.start((Activity) context, 4, PickImageActivity.FROM_LOCAL, option.outputPath,
                                    option.multiSelect, option.multiSelectMaxCount, false, false, 0, 0);
                        } else {
                            PickImageActivity.start((Activity) context, 4, PickImageActivity.FROM_LOCAL, option.outputPath,
                                    false, 1, false, true, option.cropOutputImageWidth, option.cropOutputImageHeight);
                        }
                        break;
                    case 1:
                        // The camera path needs mounted external storage; otherwise only a toast
                        // is shown.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            if (!option.crop) {
                                PickImageActivity.start((Activity) context, 4, PickImageActivity.FROM_CAMERA, option.outputPath,
                                        option.multiSelect, 1, false, false, 0, 0);
                            } else {
                                PickImageActivity.start((Activity) context, 4, PickImageActivity.FROM_CAMERA, option.outputPath,
                                        false, 1, false, true, option.cropOutputImageWidth, option.cropOutputImageHeight);
                            }
                        } else {
                            ToastUtil.show(TaxiReimbursementActivity.this, "请确认已经插入SD卡");
                        }
                        break;
                }

            }
        }).show();
    }

    /**
     * Rebuilds the grid from server attachments. Both lists are cleared and refilled in the same
     * order so their indexes line up, with each path taken from ossPath. showOnly hides delete
     * buttons and stops the add tile from being added.
     */
    private void showImageList(List<TaxiPhotoUploadResult> tempList, boolean showOnly) {
        if (!ListUtils.isEmpty(uploadResultsList)) {
            uploadResultsList.clear();
        }
        if (!ListUtils.isEmpty(imagePathList)) {
            imagePathList.clear();
        }
        List<String> list = new ArrayList<String>();
        for (TaxiPhotoUploadResult entity : tempList) {
            list.add(entity.ossPath);
        }
        delPicAdd();
        uploadResultsList.addAll(tempList);
        imagePathList.addAll(list);
        // An editable claim with no attachments still gets the tile. With attachments,
        // notifyDataSetChanged adds it when there are fewer than maxPhoNum.
        if (!showOnly && ListUtils.isEmpty(imagePathList)) {
            imagePathList.add(ADDSTRING);
        }
        // The adapter holds imagePathList by reference, so later calls only need a redraw, not a
        // new adapter.
        if (adapter == null) {
            adapter = new AddImageAdapter(imagePathList);
            imgGridView.setAdapter(adapter);
        }
        // Set before the redraw, since notifyDataSetChanged reads showOnly to decide on the tile.
        adapter.setShowOnly(showOnly);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4, the one selectPhoto passes to PickImageActivity, is handled.
        switch (requestCode) {
            case 4:
                onPickImageActivityResult(requestCode, data);
                break;
        }
    }

    /**
     * Collects the batch into tempPathList, which is reused between picks, then uploads it
     * straight away. The album path removes the tile only when at least one photo came back, while
     * the camera path removes it and adds file_path as is.
     */
    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data != null) {
            if (tempPathList == null) {
                tempPathList = new ArrayList<>();
            } else {
                tempPathList.clear();
            }
            boolean local = data.getBooleanExtra("from_local", false);
            if (local) {
                List<PhotoInfo> photos = PickerContract.getPhotos(data);
                if (photos == null || photos.size() <= 0) {
                    return;
                }
                delPicAdd();
                for (int i = 0; i < photos.size(); i++) {
                    tempPathList.add(photos.get(i).getAbsolutePath());
                }

            } else {
                String filePath = data.getStringExtra("file_path");
                delPicAdd();
                tempPathList.add(filePath);
            }
            uploadTaxiPhoto(instanceId, tempPathList);
        }
    }

    /**
     * Sends the shared public params, the claim id and one file entry per path to the upload
     * endpoint. Paths are appended only when the server returns attachment records, so a failed
     * upload leaves both lists as before, apart from the tile.
     */
    private void uploadTaxiPhoto(String instanceId, List<String> filePathList) {
        ArrayList<NameValuePair> list = Util.getPublicParams(context);
        list.add(new NameValuePair("instanceId", instanceId));
        for (String path : filePathList) {
            list.add(new NameValuePair("file", path));
        }
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        new FileAaynctaskUtil(context, "expense/v1/attachment/upload",
                list, new Callback<String>() {
            @Override
            public void onCallback(String result) {
                LoadingHelper.getInstance().closeDialog(TaxiReimbursementActivity.this, requestTag);
                if (!TextUtils.isEmpty(result)) {
                    // A run number of 1 is success. Any other value shows the message held by
                    // Util, which is then cleared so a later call does not show it again.
                    String data = JavaHttpJsonUtile.getrun_Number(result);
                    switch (Integer.parseInt(data)) {
                        case HttpResponseCode.SUCCESS:
                            // Records and picked paths are appended together, so the two lists
                            // stay aligned for the delete handler when the server returns one
                            // record per file in order.
                            List<TaxiPhotoUploadResult> resultList = SunHttpResponseHelper.getDataList(result, "attachment", TaxiPhotoUploadResult.class);
                            if (!ListUtils.isEmpty(resultList)) {
                                uploadResultsList.addAll(resultList);
                                imagePathList.addAll(tempPathList);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            Toast.makeText(TaxiReimbursementActivity.this.context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                    }
                } else {
                    Toast.makeText(TaxiReimbursementActivity.this.context, "网络异常", Toast.LENGTH_LONG).show();
                }
                // Puts the add tile back after any outcome of the upload.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Grid adapter over imagePathList, which it shares by reference, so changes the activity makes
     * show on the next notifyDataSetChanged.
     */
    class AddImageAdapter extends BaseAdapter {
        private List<String> pathList;
        private int photoWidth;
        private int addImgvWidth;
        private boolean showOnly;

        public void setShowOnly(boolean showOnly) {
            this.showOnly = showOnly;
        }

        public AddImageAdapter(List<String> pathList) {
            this.pathList = pathList;
            // Photo cells and the add cell's parent take half the screen width, e.g. 540 px on a
            // 1080 px wide screen.
            photoWidth = (int) (DeviceUtil.getScreenWith(context) * 0.5);
            addImgvWidth = (int) (DeviceUtil.getScreenWith(context) * 0.25);
        }

        @Override
        public void notifyDataSetChanged() {
            // Adds the tile on each redraw of an editable grid with fewer than maxPhoNum entries,
            // so callers get it back just by notifying. For example, three photos become three
            // plus the tile, while four photos get no tile.
            if (!showOnly && (ListUtils.isEmpty(pathList) || pathList.size() < maxPhoNum)) {
                addPicAdd();
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pathList == null ? 0 : pathList.size();
        }

        @Override
        public Object getItem(int position) {
            return pathList.size() == 0 ? ADDSTRING : pathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(TaxiReimbursementActivity.this).inflate(R.layout.adapter_add_taxi_pho, null);
                viewHolder.rl_itemaddtopic = (LinearLayout) convertView.findViewById(R.id.rl_itemaddtopic);
                viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.riv_img_delete);
                viewHolder.riv_img = (RoundCornersImageView) convertView.findViewById(R.id.riv_img);
                viewHolder.riv_img_pick = (ImageView) convertView.findViewById(R.id.riv_img_pick);
                viewHolder.addParentLayout = (LinearLayout) convertView.findViewById(R.id.add_parent_layout);
                // The 1.0 ratio makes image and add cells square at photoWidth.
                ImageUtil.setWidthAndHeight(viewHolder.riv_img, photoWidth, 1.0F);
                ImageUtil.setWidthAndHeight(viewHolder.addParentLayout, photoWidth, 1.0F);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String filePath = (String) getItem(position);
            if (ADDSTRING.equals(filePath)) {
                //显示加号图标
                viewHolder.iv_del.setVisibility(View.GONE);
                viewHolder.riv_img.setVisibility(View.GONE);
                viewHolder.riv_img_pick.setVisibility(View.VISIBLE);
                viewHolder.rl_itemaddtopic.setOnClickListener(TaxiReimbursementActivity.this);
            } else {
                // A recycled tile cell loses its picker handler here, so tapping a photo cell does
                // not open the picker.
                viewHolder.rl_itemaddtopic.setOnClickListener(null);
                //显示图片
                viewHolder.riv_img_pick.setVisibility(View.GONE);
                viewHolder.riv_img.setVisibility(View.VISIBLE);
                viewHolder.riv_img.setTag(position);
                if (filePath.contains("http://")) {
                    filePath = ImageUtil.getSpecSizeUrl(filePath, 550, 550);
                } else {
                    filePath = "file://" + filePath;
                }
                imageLoaderHelper1.displayImgv(filePath, viewHolder.riv_img, R.drawable.defaultback);
                // Read-only grids hide the delete button. Its tag still carries the position that
                // the delete branch of onClick reads.
                if (showOnly) {
                    viewHolder.iv_del.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_del.setVisibility(View.VISIBLE);
                }
                viewHolder.iv_del.setTag(position);
                viewHolder.iv_del.setOnClickListener(TaxiReimbursementActivity.this);
                viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes a copy without the sentinel so the viewer receives only image
                        // paths, while the grid keeps its add tile.
                        ArrayList<String> viewPaths = new ArrayList<>(imagePathList);
                        viewPaths.remove(ADDSTRING);
                        ViewPagerPicActivity.start(context, viewPaths, position);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds a cell's views so recycled cells skip the findViewById lookups.
         */
        class ViewHolder {
            public LinearLayout rl_itemaddtopic;
            public ImageView iv_del;
            public RoundCornersImageView riv_img;
            public ImageView riv_img_pick;
            public LinearLayout addParentLayout;
        }
    }
}
