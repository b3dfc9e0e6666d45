/*
 * Shows an evaluation screen for one doctor's consultation and submits the user's rating, chosen
 * tags and comment. initdata reads the question and doctor ids from the intent and starts
 * questionState, which loads the doctor's profile and the three rating levels with their tags,
 * preselects level 0 and draws its tags. Each rating click handler switches evaluatedIndex,
 * evaluatedLevel and tags, clears the selected tag ids and redraws the tag rows; each tag click
 * toggles its id in list. The submit view joins list into ids, validates the input and runs
 * questionEnd, whose success path calls showEvaluateResult to open a two-button dialog that either
 * opens another screen or finishes with result code 10.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.finddoctor.FindDoctorActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.activity.tools.PopUpForChat.DialogCallBack;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.CommentType;
import com.alravo.client.model.DocEvaBeanObj;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊评价页面<br>
 * <ul>
 * <li>问诊未结束时的评价，分别设置两种跳转提示：</li>
 * <li>1、若评价结果为 感觉“不满意”，提示“找医生”</li>
 * <li>2、若评价结果为 感觉“满意”或“基本满意”  ，提示“继续问诊”或“送鼓励”</li>
 * <li>&nbsp;</li>
 * <li>问诊已结束时的评价，两种跳转提示</li>
 * <li>1、若评价结果为 感觉“不满意”，提示“找医生”</li>
 * <li>2、若评价结果为 感觉“满意”或“基本满意”  ，提示“继续问诊”或“送鼓励”</li>
 * </ul>
 */
public class QuestionEvaluateActivity extends BaseActivity {
	/**
	 * 问诊id
	 */
	private String question_id;
	/**
	 * 评价内容
	 */
	private String askComment;
	/**
	 * 医生信息
	 */
	private Doctor doctor;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 评价按钮（不满意、基本满意、满意）
	 */
	private ImageView bumanyi, manyi, henmanyi;
	/**
	 * 评价标签
	 */
	private TextView tv_comment_bumanyi, tv_comment_manyi, tv_comment_henmanyi, wz_p_tv;
	/**
	 * 医生头像
	 */
	private ImageView user_photo;
	/**
	 * 医生昵称
	 */
	private TextView nike_name;
	/**
	 * 所在医院
	 */
	private TextView hospital_name;
	/**
	 * 所在科室
	 */
	private TextView user_role_type;
	/**
	 * Its trimmed text becomes askComment on submit and must be non-empty when evaluatedIndex is
	 * 2.
	 */
	private EditText question_text;
	/**
	 * 标签
	 */
	private LinearLayout itemRowLayout;
	/**
	 * Parent of the tag rows; drawLinearLayout clears it and adds new row layouts each time the
	 * rating changes.
	 */
	private LinearLayout ll_good;
	/**
	 * 可用标签布局宽度
	 */
	private int avaiableSpaceWidth = 0;
	/**
	 * 标签
	 */
	private ArrayList<Tags> tags = new ArrayList<Tags>();
	private TextView tv_professional;
	private List<View> viewList;
	/**
	 * 已选
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * 要传到后台的ids
	 */
	private String ids = "";
	/**
	 * 评价标签
	 */
	private CommentType commentype = new CommentType();
	/**
	 * 评论列表
	 */
	private ArrayList<CommentModel> modellist = new ArrayList<CommentModel>();
	/**
	 * 医生id
	 */
	private String doctorId;
	/**
	 * 档案id
	 */
	private String archivesId;
	/**
	 * 排除医生id
	 */
	private String excludeDoctorId;
	/**
	 * 评价等级（不满意、基本满意、满意）
	 */
	private String evaluatedLevel = "";
	/**
	 * 问诊是否结束
	 */
	private boolean isFinished;
	/**
	 * 问诊类型
	 */
	private String quesType;
	/**
	 * 提问内容
	 */
	private String quesText;
	/**
	 * 评价等级索引（2：不满意、1：基本满意、0：满意）
	 */
	private int evaluatedIndex;

	/**
	 * Stores the activity as context, which the async tasks, tag inflation and dialogs use later.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.end);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("评价");
		user_photo = (ImageView) findViewById(R.id.user_photo);

		nike_name = (TextView) findViewById(R.id.nike_name);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);
		question_text = (EditText) findViewById(R.id.question_text);
		tv_comment_bumanyi = (TextView) findViewById(R.id.tv_comment_bumanyi);
		tv_comment_manyi = (TextView) findViewById(R.id.tv_comment_manyi);
		tv_comment_henmanyi = (TextView) findViewById(R.id.tv_comment_henmanyi);
		bumanyi = (ImageView) findViewById(R.id.question_comment_bumanyi);
		manyi = (ImageView) findViewById(R.id.question_comment_manyi);
		henmanyi = (ImageView) findViewById(R.id.question_comment_henmanyi);
		ll_good = (LinearLayout) findViewById(R.id.ll_good);
		tv_professional = (TextView) findViewById(R.id.tv_professional);
		wz_p_tv = (TextView) findViewById(R.id.wz_p_tv);
	}

	@Override
	protected void initdata() {
		// isFinished defaults to false when the extra is absent; a missing ques_type leaves
		// quesType null, which showEvaluateResult treats like any type other than "1".
		question_id = getIntent().getStringExtra("question_id");
		isFinished = getIntent().getBooleanExtra("ques_is_finished", false);

		doctorId = getIntent().getStringExtra("doctorId");
		quesType = getIntent().getStringExtra("ques_type");
		// Until this load succeeds modellist is empty, so tapping a rating leaves evaluatedLevel
		// as "" and draws no tags.
		new questionState().execute();
	}

	@Override
	protected void setOnClickListener() {
		findViewById(R.id.ll_comment_bumanyi).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selected ids are cleared on every level change, so ids picked under the previous
				// level are not submitted with the new one.
				if (list != null) {
					list.clear();
				}
				// Index 2 reads modellist.get(2); it is also the level that requires a written
				// comment on submit and leads to the find-doctor dialogs.
				evaluatedIndex = 2;
				bumanyi.setBackgroundResource(R.drawable.bumanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.titie_bg));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.a90));
				// If the list has too few entries, the highlight still moves but evaluatedLevel
				// and tags keep the previous level's values.
				if (modellist != null && modellist.size() > 2) {
					evaluatedLevel = modellist.get(2).getId();
					tags = modellist.get(2).getTags();
				}
				drawLinearLayout(viewList);
			}
		});
		findViewById(R.id.ll_comment_manyi).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list != null) {
					list.clear();
				}
				// Index 1 reads modellist.get(1) and takes the same submit and dialog path as
				// index 0.
				evaluatedIndex = 1;
				manyi.setBackgroundResource(R.drawable.manyi_2);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.titie_bg));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.a90));
				if (modellist != null && modellist.size() > 1) {
					evaluatedLevel = modellist.get(1).getId();
					tags = modellist.get(1).getTags();
				}
				drawLinearLayout(viewList);
			}
		});
		findViewById(R.id.ll_comment_henmanyi).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list != null) {
					list.clear();
				}
				// Index 0 is the level questionState preselects after loading, matching
				// evaluatedIndex's default of 0.
				evaluatedIndex = 0;
				henmanyi.setBackgroundResource(R.drawable.henmanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.titie_bg));
				if (modellist != null && modellist.size() > 0) {
					evaluatedLevel = modellist.get(0).getId();
					tags = modellist.get(0).getTags();
				}
				drawLinearLayout(viewList);
			}
		});
		wz_p_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Joins the selected ids with commas: list ["a","b"] builds ",a,b", and
				// substring(1) drops the leading comma to give "a,b"; an empty list leaves ids as
				// "".
				ids = "";
				if (list.size() > 0) {
					for (String item : list) {
						ids = ids + "," + item;
					}
					ids = ids.substring(1);
				}
				askComment = question_text.getText().toString().trim();
				// Index 2 needs a non-empty comment and no tags; indexes 0 and 1 need at least one
				// tag and accept an empty comment. A failed check shows a toast and sends nothing.
				if (evaluatedIndex == 2) {
					if (TextUtils.isEmpty(askComment)) {
						ToastUtil.show(QuestionEvaluateActivity.this, R.string.evaluate_msg_mention);
					} else {
						new questionEnd().execute();
					}
				} else {
					if (TextUtils.isEmpty(ids)) {
						ToastUtil.show(QuestionEvaluateActivity.this, R.string.evaluate_msg);
					} else {
						new questionEnd().execute();
					}
				}
			}
		});
	}

	/**
	 * 评价完成的操作
	 */
	public class questionEnd extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Sends the field values as they stand at submit time; the final "1" is the same on
			// every call.
			String result = JavaHttpPostDate.submit_comment(context, question_id, doctorId, evaluatedLevel, askComment, ids, "1");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			Util.closeKeyboard(QuestionEvaluateActivity.this, henmanyi);
			// A null or empty response only closes the progress dialog and keyboard, leaving the
			// screen open for another attempt.
			if (!TextUtils.isEmpty(result)) {
				DocEvaBeanObj docEvaBeanObj = SunHttpResponseHelper.get(result, DocEvaBeanObj.class);
				if (docEvaBeanObj != null) {
					switch (docEvaBeanObj.query.run_number) {
						case HttpResponseCode.SUCCESS: // 服务器返回成功
							// The server's tips text becomes the message of the follow-up dialog.
							showEvaluateResult(evaluatedIndex, docEvaBeanObj.data.tips);
							break;
						case HttpResponseCode.LOGIN_CODE: // 登录过期
							UserUtil.userPastDue(context);
							break;
						case HttpResponseCode.BIND_PHONE: // 未绑定手机
							BindPhoneActivity.startActivity(context);
							break;
						default: // 如果失败，获取失败的原因
							Toast.makeText(context, docEvaBeanObj.query.run_mess, Toast.LENGTH_LONG).show();
							Util.setRun_mess("");
							break;
					}
				}
			}
		}
	}

	/**
	 * 根据完成状态和医生对其的服务情况，分别给出操作提示（继续问诊、送鼓励、找其他医生问诊）
	 * @param evaluatedIndex
	 * @param couponMention 优惠劵提示
	 */
	private void showEvaluateResult(int evaluatedIndex, String couponMention) {
		// Finished with index 2 gives find doctor or cancel; finished otherwise gives continue or
		// encourage. Unfinished with index 2 gives find doctor or cancel when quesType is "1" and
		// continue or find doctor for other types; unfinished otherwise gives continue or
		// encourage.
		if (isFinished) {
			if (evaluatedIndex == 2) {
				findOtherDocOrCancel(couponMention);
			} else {
				askOnOrSendEncourage(couponMention);
			}
		} else {
			if (evaluatedIndex == 2) {
				if ("1".equals(quesType)) {
					findOtherDocOrCancel(couponMention);
				} else {
					findOtherDocOrAskOn(couponMention);
				}
			} else {
				askOnOrSendEncourage(couponMention);
			}
		}
	}

	/**
	 * 跳转医生选择页面
	 * @param context
	 */
	private void jumpToDocSelectActivity(Context context) {
		Bundle bundle = new Bundle();
		// Passes the jump_from extra to FindDoctorActivity, then finishes this screen so going
		// back skips it.
		bundle.putString("jump_from", "FINDING_DOC_FROM_EVALUTE");
		IntentUtil.startActivity(context, FindDoctorActivity.class, bundle);
		finish();
	}

	/**
	 * 给出“继续问诊”或“送鼓励”操作
	 */
	private void askOnOrSendEncourage(String couponMention) {
		String leftText = "继续问诊";
		String rightText = "送鼓励";
		PopUpForChat.showPopUpCommentDialog(context, couponMention, new DialogCallBack() {

			@Override
			public void onRightClicked() {
				EncourageSendActivity.startActivity(context, doctorId, question_id);
				finish();
			}

			@Override
			public void onLeftClicked() {
				// For a finished question the left button opens the doctor detail screen with this
				// class's simple name; for an ongoing one it returns result code 10 to the caller.
				// Either way this screen finishes.
				if (isFinished) {
					DocDetailActivityNew.startActFromFindDocOrAskTo(QuestionEvaluateActivity.this, doctorId, QuestionEvaluateActivity.class.getSimpleName());
				} else {
					setResult(10);
				}
				finish();
			}
		}, leftText, rightText);
	}

	/**
	 * 给出 分别跳转“找医生提问”和“取消” 的操作
	 */
	private void findOtherDocOrCancel(String couponMention) {
		String leftText = "找医生";
		String rightText = "取消";
		PopUpForChat.showPopUpCommentDialog(context, couponMention, new DialogCallBack() {

			@Override
			public void onRightClicked() {
				// Cancel returns the same code 10 as the continue buttons, so the caller cannot
				// tell the two apart.
				setResult(10);
				finish();
			}

			@Override
			public void onLeftClicked() {
				jumpToDocSelectActivity(context);
			}
		}, leftText, rightText);
	}

	/**
	 * 给出 分别跳转“回退”和“找医生提问” 的操作
	 */
	private void findOtherDocOrAskOn(String couponMention) {
		String leftText = "继续问诊";
		String rightText = "找医生";
		PopUpForChat.showPopUpCommentDialog(context, couponMention, new DialogCallBack() {

			@Override
			public void onRightClicked() {
				jumpToDocSelectActivity(context);
			}

			@Override
			public void onLeftClicked() {
				setResult(10);
				finish();
			}
		}, leftText, rightText);
	}

	/**
	 * Closes the screen without setting a result.
	 */
	public void goBack(View v) {
		finish();
	}

	/**
	 * 获取评价信息
	 */
	public class questionState extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Requests the comment options for doctorId; the empty third argument is passed as is.
			String result = JavaHttpPostDate.getComment(context, doctorId, "");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// A null response skips parsing, and the progress dialog is already closed at this
			// point.
			if (result != null) {// 开始解析json
				commentype = JavaHttpJsonUtile.getComment(result);
				// The status comes from Util.getRun_number(), parsed as an integer, not from the
				// parsed commentype.
				switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:// 如果成功 , 读取正确数据
						doctor = commentype.getDoctor();
						nike_name.setText(doctor.getDoctor_name());
						hospital_name.setText(doctor.getDoctor_hospital_name());
						user_role_type.setText(doctor.getJob_office());
						tv_professional.setText(doctor.getJob_title());
						hospital_name.setText(doctor.getDoctor_hospital_name());
						user_photo.setTag(doctor.getDoctor_photo());
						DoctorPotoImageHttpTask userPotoImageHttpTask = new DoctorPotoImageHttpTask(context);
						userPotoImageHttpTask.execute(user_photo);
						modellist = commentype.getCommentmodel();
						// Labels and tags are filled only when exactly three levels arrive; with
						// any other count the doctor info still shows, but the default labels
						// remain and no tags are drawn until a rating is tapped.
						if (modellist != null && modellist.size() == 3) {
							tv_comment_henmanyi.setText(modellist.get(0).getComment());
							tv_comment_manyi.setText(modellist.get(1).getComment());
							tv_comment_bumanyi.setText(modellist.get(2).getComment());
							// Preselects level 0 to match evaluatedIndex's default of 0, so
							// submitting without tapping a rating sends level 0.
							evaluatedLevel = modellist.get(0).getId();
							tags = modellist.get(0).getTags();
							drawLinearLayout(viewList);
						}
						break;
					case HttpResponseCode.LOGIN_CODE:// 登录过期
						UserUtil.userPastDue(context);
						break;
					default:// 如果失败， 获取run_mess
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
				}
			}
		}
	}

	/**
	 *  画标签的流式布局
	 * @param viewList
	 */
	private void drawLinearLayout(List<View> viewList) {
		// Clears the earlier rows so redraws do not stack. The argument is replaced by a fresh
		// local list, so the list passed in is not changed.
		ll_good.removeAllViews();
		viewList = new ArrayList<View>();
		for (Tags comment_Temp : tags) {
			viewList.add(getListChildItemView(comment_Temp));
		}
		// Greedy row fill: start one row, append each tag while the row's remaining width is at
		// least the tag's measured width, and otherwise open a new row. Example: available 600 and
		// the row holds 200 and 150, leaving 250, so a tag 300 wide opens a new row.
		itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
		for (int i = 0; i < viewList.size(); i++) {
			View childView = viewList.get(i);
			// A tag wider than the whole row still gets a row of its own, because the else branch
			// adds it without any width check.
			if (getReleaseRowLayoutWidth(itemRowLayout, ll_good) >= UITools.getViewMeasureWidth(childView)) {
				itemRowLayout.addView(childView);
			} else {
				itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
				itemRowLayout.addView(childView);
			}
		}
	}

	/**
	 * 返回单个标签
	 * @param tags
	 * @return
	 */
	private View getListChildItemView(final Tags tags) {
		// Each tag starts unselected in gray. The click listener keeps its own Tags and TextView,
		// so each click changes only that tag's look.
		View childItemView = LayoutInflater.from(context).inflate(R.layout.item_goodat_key, null);
		final TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		title_text.setTextColor(getResources().getColor(R.color.color_text_gray));
		title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
		title_text.setText(tags.getTagContent());
		childItemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The first click adds the id and turns the tag green; a second click removes the
				// id and restores the gray style. The contains check keeps any id from being added
				// to ids twice.
				if (!list.contains(tags.getId())) {
					list.add(tags.getId());
					title_text.setBackgroundResource(R.drawable.bt_bg_green_solid);
					title_text.setTextColor(getResources().getColor(R.color.white));
				} else {
					title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
					title_text.setTextColor(getResources().getColor(R.color.color_text_gray));
					list.remove(tags.getId());
				}
			}
		});
		return childItemView;
	}

	/**
	 * 获得可用的宽度
	 * @param releaseLayout
	 * @param linearLayout
	 * @return
	 */
	private int getReleaseRowLayoutWidth(LinearLayout releaseLayout, LinearLayout linearLayout) {
		// The available width is measured once and cached; a measurement of 0 leaves the cache
		// empty, so it is measured again on the next call.
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context, linearLayout);
		}
		int totalSize = avaiableSpaceWidth;
		// Subtracts the measured width of each tag already in the row from the cached total; for
		// an empty row the full width is returned.
		if (releaseLayout.getChildCount() > 0) {
			for (int i = 0; i < releaseLayout.getChildCount(); i++) {
				View childView = releaseLayout.getChildAt(i);
				int childViewWidth = UITools.getViewMeasureWidth(childView);
				totalSize -= childViewWidth;
			}
		}
		return totalSize;
	}
}
