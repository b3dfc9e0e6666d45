/*
 * Lets a patient rate a finished clinic visit and submit a comment for the doctor. initdata fills
 * the doctor header from the "order" extra and starts questionState, which loads the doctor and a
 * list of rating levels, each with its own tags. Then it selects level 0 and draws that level's
 * tags. The three rating rows switch the level, reset the chosen tags and redraw them. The finish
 * button joins the chosen tag ids and runs questionEnd. A successful submit leaves through Finish,
 * or first through a coupon dialog when the server reports one.
 */
package com.alravo.client.activity.clinic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.CommentType;
import com.alravo.client.model.DocEvaBeanObj;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EndActivity extends BaseActivity {
	private Context context = null;
	private LinearLayout itemRowLayout;
	private TextView wz_p_tv;// 完成
	private TextView user_role_type, hospital_name, nike_name, tv_professional;
	private ImageView user_photo;// 照片
	private ImageView bumanyi, manyi, henmanyi;// 不满意。一般般，很满意
	private TextView tv_comment_bumanyi, tv_comment_manyi, tv_comment_henmanyi;
	private LinearLayout ll_good;// 好的地方
	private EditText question_text;
	/**
	 * Cached width for one tag row, filled on first use by getReleaseRowLayoutWidth; 0 means not
	 * measured yet.
	 */
	private int avaiableSpaceWidth = 0;
	/**
	 * Ids of the tags the user has selected under the current rating level; tag clicks add or
	 * remove ids, so no id appears twice.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Comma-joined form of list, rebuilt on each submit click and sent to the server.
	 */
	private String ids = "";
	private String comment_text;
	private ClinicOrderModel order;
	private List<View> viewList;
	/**
	 * Id of the selected rating level; set from modellist, first to index 0 when loading succeeds.
	 */
	private String commentid = "";// 评论id
	private String doctorId = "";// 医生id
	private Doctor doctor;
	private ArrayList<Tags> tags = new ArrayList<Tags>();
	/**
	 * Rating levels from the server. Index 0 drives the henmanyi views, 1 the manyi views and 2
	 * the bumanyi views.
	 */
	private ArrayList<CommentModel> modellist = new ArrayList<CommentModel>();
	private CommentType commentype = new CommentType();
	/**
	 * True only while the index 2 level is selected; that level requires written text before
	 * submitting.
	 */
	private boolean isUnsatisfied = false;
	private String id = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.end);
		context = EndActivity.this;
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
		bumanyi = (ImageView) findViewById(R.id.question_comment_bumanyi);
		manyi = (ImageView) findViewById(R.id.question_comment_manyi);
		henmanyi = (ImageView) findViewById(R.id.question_comment_henmanyi);
		ll_good = (LinearLayout) findViewById(R.id.ll_good);
		tv_comment_bumanyi = (TextView) findViewById(R.id.tv_comment_bumanyi);
		tv_comment_manyi = (TextView) findViewById(R.id.tv_comment_manyi);
		tv_comment_henmanyi = (TextView) findViewById(R.id.tv_comment_henmanyi);
		tv_professional = (TextView) findViewById(R.id.tv_professional);
		wz_p_tv = (TextView) findViewById(R.id.wz_p_tv);
	}

	@Override
	protected void initdata() {
		// Header values from the order are shown at once and are replaced by the doctor data once
		// questionState succeeds.
		order = (ClinicOrderModel) getIntent().getExtras().getSerializable(
				"order");
		id = getIntent().getStringExtra("id");
		if (order != null) {
			doctorId = order.getDoc_id();
		}
		if (order != null) {
			nike_name.setText(order.getDoctor_name());
			hospital_name.setText(order.getDoctor_hospital());
			if (!order.getDoctor_department().equals("")) {
				user_role_type.setText(order.getDoctor_department() + " "
						+ order.getProfessional());
			}

			if (!order.getDoctor_photo().equals("")) {
				// The photo URL is stored as the view's tag before the view is handed to
				// DoctorPotoImageHttpTask.
				user_photo.setTag(order.getDoctor_photo());
				DoctorPotoImageHttpTask userPotoImageHttpTask = new DoctorPotoImageHttpTask(
						context);
				userPotoImageHttpTask.execute(user_photo);
			}
		}
		// Loads the rating levels; until it succeeds modellist is empty and the rating clicks
		// return early.
		new questionState().execute();
	}

	@Override
	protected void setOnClickListener() {
		/** 未满意 */
		findViewById(R.id.ll_comment_bumanyi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Index 2 needs at least three levels, so with two or fewer loaded the
						// click does nothing.
						if (modellist.size() <= 2) {
							return;
						}
						isUnsatisfied = true;
						// Changing level drops earlier tag choices, because tag ids belong to the
						// previous level's tag set.
						ids = "";
						bumanyi.setBackgroundResource(R.drawable.bumanyi_2);
						manyi.setBackgroundResource(R.drawable.manyi_1);
						henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
						tv_comment_bumanyi.setTextColor(getResources()
								.getColor(R.color.titie_bg));
						tv_comment_manyi.setTextColor(getResources().getColor(
								R.color.a90));
						tv_comment_henmanyi
								.setTextColor(getResources().getColor(
										R.color.a90));
						commentid = modellist.get(2).getId();
						tags = modellist.get(2).getTags();
						if (list.size() > 0) {
							list.clear();
						}
						drawLinearLayout(viewList);
					}
				});/** 一般 */
		findViewById(R.id.ll_comment_manyi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Index 1 needs at least two levels loaded.
						if (modellist.size() <= 1) {
							return;
						}
						isUnsatisfied = false;
						ids = "";
						manyi.setBackgroundResource(R.drawable.manyi_2);
						bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
						henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
						tv_comment_bumanyi.setTextColor(getResources()
								.getColor(R.color.a90));
						tv_comment_manyi.setTextColor(getResources().getColor(
								R.color.titie_bg));
						tv_comment_henmanyi
								.setTextColor(getResources().getColor(
										R.color.a90));
						commentid = modellist.get(1).getId();
						tags = modellist.get(1).getTags();
						if (list.size() > 0) {
							list.clear();
						}
						drawLinearLayout(viewList);
					}
				});
		/** 满意 */
		findViewById(R.id.ll_comment_henmanyi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Index 0 needs only a non-empty list.
						if (modellist.isEmpty()) {
							return;
						}
						isUnsatisfied = false;
						ids = "";
						henmanyi.setBackgroundResource(R.drawable.henmanyi_2);
						manyi.setBackgroundResource(R.drawable.manyi_1);
						bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
						tv_comment_bumanyi.setTextColor(getResources()
								.getColor(R.color.a90));
						tv_comment_manyi.setTextColor(getResources().getColor(
								R.color.a90));
						tv_comment_henmanyi.setTextColor(getResources()
								.getColor(R.color.titie_bg));
						commentid = modellist.get(0).getId();
						tags = modellist.get(0).getTags();
						if (list.size() > 0) {
							list.clear();
						}
						drawLinearLayout(viewList);
					}
				});
		wz_p_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Joins the chosen ids with a leading comma, then cuts the first character; for
				// example a list of "3" and "7" gives ",3,7", then "3,7". An empty list leaves ids
				// as "".
				ids = "";
				if (list.size() > 0) {
					for (String item : list) {
						ids += "," + item;
					}
					ids = ids.substring(1);
				}
				comment_text = question_text.getText().toString().trim();

				// The index 2 level needs written text, and tags alone are not enough; the other
				// levels accept either at least one tag or some text.
				if (isUnsatisfied) {
					if (!comment_text.equals("")) {
						new questionEnd().execute();
					} else {
						ToastUtil.show(EndActivity.this,
								R.string.evaluate_msg_mention);
					}
				} else {
					if (!ids.equals("") || !comment_text.equals("")) {
						new questionEnd().execute();
					} else {
						ToastUtil.show(EndActivity.this,
								R.string.evaluate_msg);
					}
				}

			}
		});
	}

	public void goBack(View v) {
		// Result code 100 tells the calling screen that this screen was closed with the back
		// control.
		setResult(100);
		finish();
	}

	/**
	 * 绘制评论标签
	 */
	private void drawLinearLayout(List<View> viewList) {
		// Clears the old rows first, so each call redraws only the current level's tags.
		ll_good.removeAllViews();
		// Builds a fresh view list from the tags field, one tag view each; the list passed in is
		// replaced.
		viewList = new ArrayList<View>();
		for (Tags comment_Temp : tags) {
			viewList.add(getListChildItemView(comment_Temp));
		}
		// Fills rows left to right. A tag goes into the current row if the remaining width is at
		// least its measured width, otherwise into a new row. For example, with 300 of space and
		// tags 120, 120 and 100 wide, the first two share a row (60 left) and the third starts a
		// new one.
		itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
		for (int i = 0; i < viewList.size(); i++) {
			View childView = viewList.get(i);
			if (getReleaseRowLayoutWidth(itemRowLayout, ll_good) >= UITools
					.getViewMeasureWidth(childView)) {
				itemRowLayout.addView(childView);
			} else {
				itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
				itemRowLayout.addView(childView);
			}
		}
	}

	/**
	 * 点击评论标签
	 */
	private View getListChildItemView(final Tags tags) {
		View childItemView = LayoutInflater.from(context).inflate(
				R.layout.item_goodat_key, null);

		final TextView title_text = (TextView) childItemView
				.findViewById(R.id.tv);
		title_text.setTextColor(getResources()
				.getColor(R.color.color_text_gray));
		title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
		title_text.setText(tags.getTagContent());
		childItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the tag: an unselected id is added and shown green with white text; a
				// selected one is removed and shown gray again.
				if (!list.contains(tags.getId())) {
					list.add(tags.getId());
					title_text.setBackgroundResource(R.drawable.bt_bg_green_solid);
					title_text.setTextColor(getResources().getColor(
							R.color.white));
				} else {
					title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
					title_text.setTextColor(getResources().getColor(
							R.color.color_text_gray));
					list.remove(tags.getId());
				}
			}
		});
		return childItemView;
	}

	/**
	 * 获取当前行剩余的宽度
	 **/
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout,
			LinearLayout linearLayout) {
		// Measures the space once and reuses it for later rows and redraws; if the measure returns
		// 0 it is taken again on the next call.
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context,
					linearLayout);
		}
		// Remaining width is the full space minus the measured width of each view already in the
		// row.
		int totalSize = avaiableSpaceWidth;
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				int childViewWidth = UITools.getViewMeasureWidth(itemRowLayout
						.getChildAt(i));
				totalSize -= childViewWidth;
			}
		}
		return totalSize;
	}

	public class questionEnd extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Text is read again from the field here rather than taken from comment_text; "2" is
			// passed as a fixed argument, as in questionState.
			return JavaHttpPostDate.submit_comment(context,
					order.getVisitInstanceId(), doctorId, commentid,
					question_text.getText().toString().trim(), ids, "2");
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// A null result only closes the progress dialog and leaves the screen open.
			if (result != null) {
				DocEvaBeanObj docEvaBeanObj = SunHttpResponseHelper.get(result,
						DocEvaBeanObj.class);
				switch (docEvaBeanObj.query.run_number) {
				case HttpResponseCode.SUCCESS:
					// Only a provideCoupon of "1" shows the coupon dialog; empty or any other
					// value goes straight to the order detail screen.
					if (!TextUtils.isEmpty(docEvaBeanObj.data.provideCoupon)) {
						if (docEvaBeanObj.data.provideCoupon.equals("1")) {
							showpopUpDialog(context, docEvaBeanObj.data.tips);
						} else {
							Finish("status");
						}
					} else {// 不显示代金券
						Finish("status");
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户过期
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					// 绑定手机
					BindPhoneActivity.startActivity(context);
					break;
				// Other codes show the stored server message and then clear it, so a later error
				// does not repeat old text.
				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	/**
	 * 获取评论
	 */
	public class questionState extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Requests the rating levels and tags for the doctor id taken from the order.
			return JavaHttpPostDate.getComment(context, doctorId, "2");
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if (result != null) {
				commentype = JavaHttpJsonUtile.getComment(result);
				// The result code is read from Util after the JSON has been parsed and is turned
				// into an int for the switch.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// Server doctor data replaces the header shown from the order, and the photo
					// is loaded again from the new URL.
					doctor = commentype.getDoctor();
					nike_name.setText(doctor.getDoctor_name());
					hospital_name.setText(doctor.getDoctor_hospital_name());
					user_role_type.setText(doctor.getJob_office());
					tv_professional.setText(doctor.getJob_title());
					hospital_name.setText(doctor.getDoctor_hospital_name());
					user_photo.setTag(doctor.getDoctor_photo());
					DoctorPotoImageHttpTask userPotoImageHttpTask = new DoctorPotoImageHttpTask(
							context);
					userPotoImageHttpTask.execute(user_photo);
					modellist = commentype.getCommentmodel();
					// Reads indexes 0, 1 and 2 directly, so a successful response must hold at
					// least three levels.
					tv_comment_henmanyi
							.setText(modellist.get(0).getComment());
					tv_comment_manyi.setText(modellist.get(1).getComment());
					tv_comment_bumanyi.setText(modellist.get(2).getComment());
					// Index 0 is selected by default, so a user who taps no rating still submits
					// with that level's id and tags.
					commentid = modellist.get(0).getId();
					tags = modellist.get(0).getTags();
					drawLinearLayout(viewList);
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户过期
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	private void showpopUpDialog(Context context, String tips) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window is used, so the window exists when its flags and
		// content are set.
		dlg.show();
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the dialog's window.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.commentdialog);
		View lin_all = window.findViewById(R.id.lin_all);
		// The view with id tv_cancel becomes the "立即查看" button leading to coupons, and the view
		// with id tv_confirm becomes "取消".
		TextView tv_confirm = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_confirm);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		android.animation.AnimatorSet setAnim = new android.animation.AnimatorSet();
		// Entry animation: the panel turns from 90 degrees on its X axis and rises 300 pixels over
		// 400 ms, while fading in over 600 ms.
		setAnim.playTogether(ObjectAnimator
				.ofFloat(lin_all, "rotationX", 90f, 0f).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "translationY", 300, 0)
						.setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "alpha", 0f, 1f)
						.setDuration(600));
		setAnim.start();

		tv_message.setText(tips);
		tv_cancel.setText("取消");
		tv_cancel.setTextColor(getResources().getColor(R.color.color_text_gray));
		tv_confirm.setText("立即查看");
		tv_confirm.setTextColor(getResources().getColor(R.color.titie_bg));
		// Both buttons dismiss the dialog and leave through Finish, which also closes this screen.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
				Finish("status");
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
				Finish("coupon");
			}
		});
	}

	public void Finish(String from) {
		// "status" opens the order detail for this visit with flag "finish". Any other value
		// closes the clinic order list screen through SunActivityManager and opens the coupon
		// list; both paths then close this screen.
		if (from.equals("status")) {
			startActivity(new Intent(context, ClinicOrderDetailActivity.class)
					.putExtra("id", order.getVisitInstanceId()).putExtra(
							"flag", "finish"));
		} else {
			SunActivityManager.getAppManager().finishActivity(
					ClinicOrderListActivity.class);
			startActivity(new Intent(context, MyCouponActivity.class));
		}
		finish();
	}
}
