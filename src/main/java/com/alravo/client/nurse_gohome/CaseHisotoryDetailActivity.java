/*
 * Shows one medical-visit record fetched from the server in read-only form, and can switch it to
 * editing with an image grid of up to six attachments. initLogic reads an instanceId from the
 * intent extras, requests the detail and builds the grid. The response reaches onBusinessResponse,
 * which fills the fields, adds the attachment URLs to both image lists and disables editing. A
 * popup menu offers a modify action that re-enables the fields and the add tile, and a delete
 * action that opens a confirmation dialog. imageLocalPathList backs the grid, uploadResultsList
 * holds the attachment URLs that addOrUpdateCaseHistory sends, and maxSelectPho counts the free
 * slots.
 */
package com.alravo.client.nurse_gohome;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.chi.commenlib.util.DateUtil;
import com.alravo.common.utils.ListUtils;
import com.example.chi.commenlib.util.LogUtil;
import com.example.chi.commenlib.util.ToastUtil;
import com.alravo.client.R;
import com.alravo.client.activity.medicalrecord.ViewPagerPicActivity;
import com.alravo.client.model.CaseHistoryEntity;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 描述:就医记录详情
 */
public class CaseHisotoryDetailActivity extends PigBaseActivity {
	@InjectView(R.id.titleBar)
	TitleBar titleBar;
	@InjectView(R.id.treat_doc_et)
	EditText treatDocEt;
	@InjectView(R.id.treatment_department_et)
	EditText treatmentDepartmentEt;
	@InjectView(R.id.doctor_title)
	TextView doctorTitle;
	@InjectView(R.id.doctor_title_et)
	EditText doctorTitleEt;

	@InjectView(R.id.hos_title)
	TextView hosTitle;
	@InjectView(R.id.treat_hospital_et)
	EditText treatHospitalEt;

	@InjectView(R.id.treat_time_tv)
	TextView treatTimeTv;

	@InjectView(R.id.diagnostic_title)
	TextView diagnosticTitle;
	@InjectView(R.id.diagnostic)
	EditText diagnostic;

	@InjectView(R.id.treat_advice_title)
	TextView treatAdviceTitle;
	@InjectView(R.id.disease_desc)
	EditText diseaseDesc;

	@InjectView(R.id.add_img_gridView)
	MyGridView addImgGridView;
	@InjectView(R.id.treat_time_arrow)
	ImageView treatTimeArrow;

	@InjectView(R.id.photo_select_layout)
	View photoSelectView;

	/**
	 * Sent as cmrId by addOrUpdateCaseHistory, and only when non-empty.
	 */
	private String careId;
	/**
	 * Identifies the record: read from the intent extra, then sent with the detail and update
	 * requests.
	 */
	private String instanceId;
	/**
	 * Free image slots out of six. Uploaded and loaded attachments lower it and each deleted tile
	 * raises it by one; for example, a record with 2 attachments leaves 4.
	 */
	private int maxSelectPho = 6;

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		// Reuses the create-record layout; the detail look comes from the title text set in
		// initLogic and from the fields being disabled once data arrives.
		setContentView(R.layout.activity_case_history_create);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initLogic() {
		// Both lists are created before the request is sent, because the detail and upload
		// responses append to them.
		uploadResultsList = new ArrayList<>();
		imageLocalPathList = new ArrayList<>();
		Bundle bundle = getIntent().getExtras();
		// Without this extra no request is made, and the grid shows only the add tile.
		if (bundle.containsKey("instanceId")) {// 详情
			instanceId = bundle.getString("instanceId");
			getDetail(instanceId);
			titleBar.setTitleText(R.string.case_history_detail);
		}
		// showImageList calls methods on the adapter, so the adapter has to exist by the time the
		// detail response is handled.
		initImgGridView();
	}

	private void showDeleteDialog() {  // 删除
		// The dialog is shown first, and then its window content is replaced with a custom layout
		// whose cancel and confirm views get their own listeners.
		AlertDialog.Builder AlertDialogLayout = new AlertDialog.Builder(this);
		final AlertDialog dialog = AlertDialogLayout.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_delete_patient);
		TextView content1 = (TextView) window.findViewById(R.id.tv_content1);
		content1.setText("您是否要删除云病历");
		window.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delCaseHistory();
				dialog.dismiss();
			}
		});
	}

	private void delCaseHistory() {
	}

	@Override
	public void onBusinessError(String errCode, int id) {
		super.onBusinessError(errCode, id);
	}

	@Override
	public void onBusinessResponse(String response, int id) {
		// Every response first closes the loading dialog that was opened before its request, and
		// is then dispatched by request id.
		mLoadingHelper.closeDialogManually(mContext);
		switch (id) {
		case ApiContants.CASE_HISOTRY_UPLOAD_FILE_CODE:
			try {
				// If the response has no attachmentUrls list, the next line throws inside this try
				// and the exception is only printed. For example, 2 returned URLs take
				// maxSelectPho from 6 to 4.
				List<String> attachList = NurseJsonManager.getDataList(response, "attachmentUrls", String.class);
				uploadResultsList.addAll(attachList);
				maxSelectPho -= attachList.size();// 图片数减少
				LogUtil.outLog("maxSelectPHo==" + maxSelectPho);
				ToastUtil.show(mContext, "上传图片成功");
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case ApiContants.CASE_HISTORY_DETAIL_CODE:// 就医详情信息
			try {
				// Parses the instance object under data; a parse failure shows a toast and leaves
				// the fields empty.
				CaseHistoryEntity caseHistoryEntity = NurseJsonManager.getData(response, "instance", CaseHistoryEntity.class);
				showCaseHistoryEntity(caseHistoryEntity);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(mContext, "获取就医详情失败");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills every field, hides the photo area when there are no attachments, and disables editing
	 * last so the record opens read-only.
	 */
	private void showCaseHistoryEntity(CaseHistoryEntity detail) {
		 treatTimeTv.setText(DateUtil.formatDate2yyyy_mm_dd(detail.visitTime));
		treatHospitalEt.setText(detail.hospitalName);
		treatDocEt.setText(detail.doctorName);
		doctorTitleEt.setText(detail.professional);
		treatmentDepartmentEt.setText(detail.deptName);
		diagnostic.setText(detail.patientDiseaseName);
		diseaseDesc.setText(detail.patientIllness);

		if (ListUtils.isEmpty(detail.attachment)) {
			photoSelectView.setVisibility(View.GONE);
		} else {
			photoSelectView.setVisibility(View.VISIBLE);
			showImageList(detail.attachment);
		}
		setEnable(false);
	}


	/**
	 * Toggles the seven input views together; the title TextViews and the image grid stay as they
	 * are.
	 */
	private void setEnable(boolean flag) {
		treatTimeTv.setEnabled(flag);
		treatHospitalEt.setEnabled(flag);
		treatDocEt.setEnabled(flag);
		treatmentDepartmentEt.setEnabled(flag);
		diagnostic.setEnabled(flag);
		diseaseDesc.setEnabled(flag);
		doctorTitleEt.setEnabled(flag);
	}

	/**
	 * Seeds an empty list with the ADDSTRING marker so the grid starts with one add tile. The
	 * adapter keeps this same list object, so later changes to imageLocalPathList appear after
	 * notifyDataSetChanged.
	 */
	private void initImgGridView() {
		if (ListUtils.isEmpty(imageLocalPathList)) {
			imageLocalPathList.add(ADDSTRING);
		}

		adapter = new AddImageAdapter(imageLocalPathList);
		addImgGridView.setAdapter(adapter);
	}

	private void showImageList(List<String> tempList) {
		// The marker is removed first so that attachments start at index 0 and line up with
		// positions in uploadResultsList, which the delete handler relies on.
		delPicAdd();// 删除添加标志
		uploadResultsList.addAll(tempList);
		// For example, 3 attachments take maxSelectPho from 6 to 3 and add the same 3 URLs to both
		// lists.
		maxSelectPho -= tempList.size();// 图片数减少
		imageLocalPathList.addAll(tempList);

		// setShowOnly is called before the refresh so the overridden notifyDataSetChanged does not
		// add the marker back.
		adapter.setShowOnly(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @param isCreated
	 *            是否为创建， false为更新
	 */
	private void addOrUpdateCaseHistory(boolean isCreated) {
		final String docName = treatDocEt.getText().toString().trim();
		final String dept = treatmentDepartmentEt.getText().toString().trim();
		final String docTitle = doctorTitleEt.getText().toString().trim();
		final String hospital = treatHospitalEt.getText().toString().trim();
		final String visitTime = treatTimeTv.getText().toString().trim();
		final String diagnose = diagnostic.getText().toString().trim();
		final String diseaseDes = diseaseDesc.getText().toString().trim();

		// Visit time is the only required field: it must be non-empty and must differ from the
		// select-please placeholder text.
		if (TextUtils.isEmpty(visitTime) || visitTime.equals(getResources().getString(R.string.select_please))) {
			ToastUtil.show(mContext, "请选择就诊时间");
			return;
		}

		// Optional values go into the map only when non-empty, so blank inputs are left out of the
		// request instead of being sent as empty strings.
		Map<String, String> map = new HashMap<>();
		if (!TextUtils.isEmpty(careId)) {
			map.put("cmrId", careId);
		}
		if (!TextUtils.isEmpty(docName)) {
			map.put("doctorName", docName);
		}
		if (!TextUtils.isEmpty(dept)) {
			map.put("deptName", dept);
		}
		if (!TextUtils.isEmpty(docTitle)) {
			map.put("professional", docTitle);
		}
		if (!TextUtils.isEmpty(hospital)) {
			map.put("hospitalName", hospital);
		}
		// Visit time is always sent, after conversion through DateUtil.formatDate.
		map.put("visitTime", DateUtil.formatDate(visitTime));
		if (!TextUtils.isEmpty(diagnose)) {
			map.put("patientDiseaseName", diagnose);
		}
		if (!TextUtils.isEmpty(diseaseDes)) {
			map.put("patientIllness", diseaseDes);
		}
		if (!ListUtils.isEmpty(uploadResultsList)) {
			// The attachment URLs are joined into a single parameter string by
			// ListUtils.List2String.
			map.put("attachmentUrls", ListUtils.List2String(uploadResultsList));
		}
		mLoadingHelper.showProgressDialog(mContext, loadingTag);
		// The add and update ids reach the default branch of onBusinessResponse, which only
		// closes the loading dialog.
		if (isCreated) {
			OkHttpUtils.post().url(PigUrlFormater.getUrl("/ehr/add")).id(ApiContants.CASE_HISTORY_ADD_CODE).tag(this)
					.params(PigMap.newInstance(mContext).put(map).map()).build()
					.execute(mOkHttpCallBack.getmStringCallBack());
		} else {
			// Only updates name the record by instanceId; creates send no id.
			map.put("instanceId", instanceId);
			OkHttpUtils.post().url(PigUrlFormater.getUrl("/ehr/update")).id(ApiContants.CASE_HISTORY_UPDATE_CODE).tag(this)
					.params(PigMap.newInstance(mContext).put(map).map()).build()
					.execute(mOkHttpCallBack.getmStringCallBack());
		}
	}

	/**
	 * The detail id routes the response to the detail branch of onBusinessResponse.
	 */
	private void getDetail(String instanceId) {
		// Opens the loading dialog that onBusinessResponse closes when the reply arrives.
		mLoadingHelper.showProgressDialog(mContext, loadingTag);
		OkHttpUtils.post().url(PigUrlFormater.getUrl("/ehr/v1/detail")).id(ApiContants.CASE_HISTORY_DETAIL_CODE).tag(this)
				.params(PigMap.newInstance(mContext).put("instanceId", instanceId).map()).build()
				.execute(mOkHttpCallBack.getmStringCallBack());
	}

	/**
	 * The time passed to getDateToString is in epoch milliseconds and is formatted as a date only,
	 * in the device's default time zone.
	 */
	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

	public String getDateToString(long time) {
		Date d = new Date(time);
		return sf.format(d);
	}

	private PopupWindow popupWindow;

	// 添加图片Adapter

	private AddImageAdapter adapter;
	// adapter数据源
	private ArrayList<String> imageLocalPathList;

	/**
	 * Marker entry in imageLocalPathList that stands for the add tile. It is matched with equals,
	 * so a path with the same text would also render as the tile.
	 */
	private String ADDSTRING = "ADDSTRING";
	private String attachmentUrls;
	/**
	 * Delete removes the same position from this list and from imageLocalPathList, so the two
	 * lists are expected to stay index-aligned.
	 */
	private List<String> uploadResultsList;

	private void addPicAdd() {
		// For example, 5 images give 6 entries counting the tile, and 6 images give no tile.
		if (imageLocalPathList.size() < 6 && !imageLocalPathList.contains(ADDSTRING)) {// 最多6张，满6张时不加“添加”
			imageLocalPathList.add(ADDSTRING);
		}
	}

	private void delPicAdd() {
		// The marker is removed by value rather than by index, so its position in the list does
		// not matter.
		if (imageLocalPathList.contains(ADDSTRING)) {
			imageLocalPathList.remove(ADDSTRING);
		}
	}

	/**
	 * Renders pathList as image tiles plus the add tile; pathList is the same object as
	 * imageLocalPathList. showOnly hides the delete buttons and stops the add tile from being
	 * added back.
	 */
	class AddImageAdapter extends BaseAdapter {

		private List<String> pathList;
		private boolean showOnly;

		public void setShowOnly(boolean showOnly) {
			this.showOnly = showOnly;
		}

		public AddImageAdapter(List<String> pathList) {
			this.pathList = pathList;
		}

		@Override
		public void notifyDataSetChanged() {
			// In edit mode the add tile is re-added before each refresh, so deleting from a full
			// grid brings the tile back.
			if (!showOnly) {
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
			// Rows are recycled: a new row stores its ViewHolder in its tag, and a reused row
			// reads the holder back from that tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(CaseHisotoryDetailActivity.this).inflate(
						R.layout.item_addtopicimg, null);
				viewHolder.rl_itemaddtopic = (LinearLayout) convertView.findViewById(R.id.rl_itemaddtopic);
				viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.riv_img_delete);
				viewHolder.riv_img = (ImageView) convertView.findViewById(R.id.riv_img);
				viewHolder.riv_img_pick = (ImageView) convertView.findViewById(R.id.riv_img_pick);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String filePath = (String) getItem(position);
			if (ADDSTRING.equals(filePath)) {
				viewHolder.iv_del.setVisibility(View.GONE);
				viewHolder.riv_img.setVisibility(View.GONE);
				viewHolder.riv_img_pick.setVisibility(View.VISIBLE);
			} else {
				// The container's click listener is cleared, so an image row responds only through
				// its delete and image views.
				viewHolder.rl_itemaddtopic.setOnClickListener(null);
				viewHolder.riv_img_pick.setVisibility(View.GONE);
				viewHolder.riv_img.setVisibility(View.VISIBLE);
				LogUtil.outLog(filePath);
				if (filePath.startsWith("http://")) {
					LogUtil.outLog(filePath);// 不管
				} else {
					filePath = "file://" + filePath;// 加uri定位
				}
				Glide.with(mContext).load(filePath).error(R.drawable.ic_error).placeholder(R.drawable.space_imgv).fitCenter().into(viewHolder.riv_img);
				if (showOnly) {
					viewHolder.iv_del.setVisibility(View.GONE);
				} else {
					viewHolder.iv_del.setVisibility(View.VISIBLE);
				}
				viewHolder.iv_del.setTag(position);// 位置
				// Removes this position from each list only if it is in range, frees one slot and
				// refreshes, which may add the add tile back.
				viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (imageLocalPathList.size() > position) {
							imageLocalPathList.remove(position);
						}
						if (uploadResultsList.size() > position) {
							uploadResultsList.remove(position);
						}
						maxSelectPho++;// 图片数增加
						adapter.notifyDataSetChanged();
					}
				});
				// Opens the full-screen viewer on a copy of the list, starting at this tile's
				// position.
				viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CaseHisotoryDetailActivity.this, ViewPagerPicActivity.class);
						// This edits a copy of the adapter's list. The tile is only ever appended
						// last, so removing it keeps position valid for the viewer.
						ArrayList<String> dataList = new ArrayList<>(imageLocalPathList);
						if (dataList.contains(ADDSTRING)) {// 移除添加+加号
							dataList.remove(ADDSTRING);
						}
						intent.putExtra("datalist", dataList);
						intent.putExtra("nowvalue", position);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}
	}

	class ViewHolder {
		public ImageView iv_del;
		public ImageView riv_img;
		public ImageView riv_img_pick;
		public LinearLayout rl_itemaddtopic;
	}

	private void showPopWindow() {
		// Toggles the menu: dismisses it if it is showing, builds it on first use, and otherwise
		// shows it again. Each show dims the window.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else if (popupWindow == null) {
			View contentview = LayoutInflater.from(this).inflate(R.layout.pop_medical_op_layout, null);
			popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

			// Switches to editing: enables the fields, changes the right title to save, and turns
			// off show-only before the refresh so the add tile returns.
			contentview.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {// 修改
				@Override
				public void onClick(View v) {
					setEnable(true);
					titleBar.setRightTitleText(R.string.save);
					if (adapter != null) {
						adapter.setShowOnly(false);
						adapter.notifyDataSetChanged();
					}
					photoSelectView.setVisibility(View.VISIBLE);
					popupWindow.dismiss();
				}
			});

			contentview.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {// 删除
				@Override
				public void onClick(View v) {
					showDeleteDialog();
					popupWindow.dismiss();
				}
			});

			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
			popupWindow.showAsDropDown(titleBar.getRightTextView());
			refreshByAlpa(0.5f);

			// Full alpha is restored however the popup closes, including taps outside it, since
			// outside touches are enabled.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					refreshByAlpa(1f);
				}
			});

		} else {
			popupWindow.showAsDropDown(titleBar.getRightTextView());
			refreshByAlpa(0.5f);
		}
	}

	// popwindow的背景颜色透明度变化的效果
	public void refreshByAlpa(float alpha2) {
		// Alpha applies to the whole activity window: 0.5 dims it while the popup shows and 1
		// restores it.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha2;
		getWindow().setAttributes(params);
	}

}
