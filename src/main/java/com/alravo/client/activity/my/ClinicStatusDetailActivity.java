/*
 * Shows the details and current state of one clinic appointment order, and lets the user pay for
 * it, cancel it or book the same doctor again. initdata reads the order id from the launching
 * intent and starts StatusDetail. When the server answers with success, StatusDetail stores the
 * parsed order in the shared orders field, fills the doctor section and calls setdata, which uses
 * the numeric status to set the title and choose which layouts to show. The pay button runs
 * OrderDetail, and both cancel buttons open a confirmation dialog that runs OrderCancle; all of
 * these read orders, so they depend on StatusDetail having finished first.
 */
package com.alravo.client.activity.my;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsFragmentActivity;
import com.alravo.client.activity.clinic.EndActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.utils.ToolUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class ClinicStatusDetailActivity extends BaseActivity{
	private Context context;
	private ImageView img_photo;
	private TextView tv_name, tv_job, tv_professional,tv_belonghospital,tv_goodat,tv_addr,
		tv_hosiptal, tv_time, tv_time_type,tv_creattime,tv_cancletime,
		tv_overdue,tv_refund,tv_code,tv_mess,tv_paymoney,
		tv_appointment,tv_pay,tv_cancleorder,tv_cancle;
	private RelativeLayout layout_comment;
	private LinearLayout layout_creat_time,layout_cancle_time,layout_code,layout_refund,layout_pay,layout_mess,
		layout_overdue,layout_button;
	/**
	 * Order parsed by StatusDetail; setdata, the click handlers, OrderCancle and OrderDetail all
	 * read it, and it stays null until the first successful load.
	 */
	private ClinicOrderModel orders;
	/**
	 * Payment data parsed by OrderDetail and handed on to BuyServiceActivity.
	 */
	private OrderSaveBean bean;
	/**
	 * Image options for the doctor photo: the default doctor drawable is shown while loading, on
	 * failure and for an empty URI, and downloads are cached in memory and on disc.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.doctor_default)
	.showImageOnFail(R.drawable.doctor_default)
	.imageScaleType(ImageScaleType.EXACTLY)
	.showImageForEmptyUri(R.drawable.doctor_default)
	.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
	.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
	.displayer(new FadeInBitmapDisplayer(0)) // 图片显示类型
	.imageScaleType(ImageScaleType.EXACTLY).build();
	/**
	 * Whole seconds left before the payment deadline, computed in OrderDetail.
	 */
	private int total = 0;
	/**
	 * Static and public, so it keeps the last doctor name set by OrderDetail just before the
	 * payment screen opens.
	 */
	public static String doctorName="";
	private String flag="";
	/**
	 * Order id from the intent extra "id"; it is the only input to the status request.
	 */
	private String id="";
	/**
	 * Text for the cancel dialog, taken from the loaded order; it stays empty until StatusDetail
	 * succeeds.
	 */
	private String confirmTips="";

	@Override
	protected void setContentView() {
		// Kept in a field so the anonymous listeners, tasks and dialog below can use the activity
		// as their Context.
		context = this;
		setContentView(R.layout.activity_clinicstausdetail);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		img_photo = (ImageView) findViewById(R.id.vist_img_pho);
		tv_name = (TextView) findViewById(R.id.vist_item_name);
		tv_job = (TextView) findViewById(R.id.vist_item_partment);
		tv_professional = (TextView) findViewById(R.id.vist_item_des);
		tv_belonghospital=(TextView) findViewById(R.id.tv_belonghospital);
		tv_goodat=(TextView) findViewById(R.id.vist_item_goodat);
		tv_addr=(TextView) findViewById(R.id.vist_item_addr);
		tv_hosiptal = (TextView) findViewById(R.id.tv_hosiptal);
		tv_time = (TextView) findViewById(R.id.vist_item_time);
		tv_time_type = (TextView) findViewById(R.id.tv_time_type);
		tv_creattime=(TextView) findViewById(R.id.tv_creattime);
		tv_cancletime = (TextView) findViewById(R.id.tv_cancletime);
		tv_overdue = (TextView) findViewById(R.id.tv_overdue);
		tv_refund = (TextView) findViewById(R.id.tv_refund);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
		tv_mess = (TextView) findViewById(R.id.tv_mess);
		tv_appointment = (TextView) findViewById(R.id.tv_appointment);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_cancleorder = (TextView) findViewById(R.id.tv_cancleorder);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
		
		layout_creat_time = (LinearLayout) findViewById(R.id.layout_creat_time);
		layout_cancle_time = (LinearLayout) findViewById(R.id.layout_cancle_time);
		layout_refund = (LinearLayout) findViewById(R.id.layout_refund);
		layout_code = (LinearLayout) findViewById(R.id.layout_code);
		layout_pay = (LinearLayout) findViewById(R.id.layout_pay);
		layout_mess = (LinearLayout) findViewById(R.id.layout_mess);
		layout_overdue = (LinearLayout) findViewById(R.id.layout_overdue);
		layout_button = (LinearLayout) findViewById(R.id.layout_button);
	}

	@Override
	protected void initdata() {
		id = getIntent().getStringExtra("id");
		flag = getIntent().getStringExtra("flag");
		// Null or empty extras both become "", so flag is never null after this point.
		if(TextUtils.isEmpty(flag)){
			flag = "";
		}
		// Loads the order in the background; every view stays in its layout default until
		// onPostExecute fills it.
		new StatusDetail().execute();
	}
	@Override
	protected void setOnClickListener() {
		tv_appointment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only goes on when ToolUtils.isClickAllowed returns true, so one tap cannot start
				// several screens.
				if(ToolUtils.isClickAllowed(context)){
					Intent intent=new Intent();
					intent.setClass(context, ClinicDetailsFragmentActivity.class);
					// Opens the doctor's clinic details from the loaded order's doctor id, so the
					// user can book again.
					intent.putExtra("id", orders.getDoc_id());
					startActivityForResult(intent, 0);
				}
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button and tv_cancleorder open the same confirmation dialog.
				showpopUpDialog(context);
			}
		});
		tv_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ToolUtils.isClickAllowed(context)){
					// Asks for fresh payment data first, so the payment screen gets a current
					// deadline and not a stale one.
					new OrderDetail().execute();
				}
			}
		});
		tv_cancleorder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showpopUpDialog(context);
			}
		});
	}
	public void setdata(){
		// The status string must hold an integer; any other text makes parseInt throw
		// NumberFormatException.
		switch (Integer.parseInt(orders.getStatus())) {
		case 1:
			mTvTitle.setText("未支付");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			layout_button.setVisibility(View.VISIBLE);
			layout_pay.setVisibility(View.VISIBLE);
			layout_mess.setVisibility(View.VISIBLE);
			tv_paymoney.setText("¥"+orders.getAmount4pay());
			tv_mess.setText(orders.getAlertInfo());
			break;
		case 2:
			mTvTitle.setText("未就诊");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			// When isFinished is "0", the order gets the cancel button and the visit code.
			// Otherwise it shows the paid amount, payment time and a rebook button.
			if(orders.getIsFinished().equals("0")){
				tv_cancle.setVisibility(View.VISIBLE);
				layout_code.setVisibility(View.VISIBLE);
				layout_mess.setVisibility(View.VISIBLE);
				tv_code.setText(orders.getCode());
				tv_mess.setText(orders.getAlertInfo());
				// Once the visit has started, the cancel button turns gray and setClickable(false)
				// is called; before that it is green with white text.
				if(orders.isVisitStart()){
					tv_cancle.setClickable(false);
					tv_cancle.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
					tv_cancle.setTextColor(getResources().getColor(R.color.color_text_gray));
				}
				else{
					tv_cancle.setBackgroundResource(R.drawable.bt_bg_round_green_20);
					tv_cancle.setTextColor(getResources().getColor(R.color.white));
					tv_cancle.setClickable(true);
				}
			}else{
				layout_pay.setVisibility(View.VISIBLE);
				tv_paymoney.setText("¥"+orders.getAmount4pay());
				layout_code.setVisibility(View.VISIBLE);
				tv_code.setText(orders.getCode());
				layout_creat_time.setVisibility(View.VISIBLE);
				tv_creattime.setText(orders.getPayedTimeV());
				layout_mess.setVisibility(View.VISIBLE);
				tv_mess.setText(orders.getAlertInfo());
				tv_appointment.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			mTvTitle.setText("未评价");
			// Status 3 does not stay on this screen: it passes the whole order as the "doctor"
			// extra to EndActivity and finishes this activity.
			Intent intent = new Intent();
			intent.setClass(context, EndActivity.class);
			intent.putExtra("doctor", orders);
			startActivity(intent);
			finish();
			break;
		case 4:
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			// When priceInfo is "1", status 4 is laid out like status 5 (deposit refund with
			// payment time). Any other value is laid out like status 6 (completed with amount
			// paid).
			if(orders.getPriceInfo().equals("1")){
				mTvTitle.setText("保证金退款中");
				tv_time_type.setText("支付时间：");
				tv_time.setText(orders.getPayedTimeV());
				layout_mess.setVisibility(View.VISIBLE);
				tv_mess.setText(orders.getAlertInfo());
				layout_refund.setVisibility(View.VISIBLE);
				tv_refund.setText("¥"+orders.getDeposit());
				tv_appointment.setVisibility(View.VISIBLE);
			}else{
				mTvTitle.setText("已完成");
				tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
				layout_code.setVisibility(View.VISIBLE);
				tv_code.setText(orders.getCode());
				layout_pay.setVisibility(View.VISIBLE);
				tv_paymoney.setText("¥"+orders.getAmount4pay());
				layout_comment.setVisibility(View.VISIBLE);
				tv_appointment.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			mTvTitle.setText("保证金退款中");
			tv_time_type.setText("支付时间：");
			tv_time.setText(orders.getPayedTimeV());
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_refund.setVisibility(View.VISIBLE);
			tv_refund.setText("¥"+orders.getDeposit());
			layout_mess.setVisibility(View.VISIBLE);
			tv_mess.setText(orders.getAlertInfo());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 6:
			mTvTitle.setText("已完成");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_pay.setVisibility(View.VISIBLE);
			tv_paymoney.setText("¥"+orders.getAmount4pay());
			layout_comment.setVisibility(View.VISIBLE);
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 7:
		// Statuses 7 and 8 share one layout, which shows the payment time in place of the visit
		// time, plus the deposit refund.
		case 8:
			mTvTitle.setText("停诊退款中");
			tv_time_type.setText("支付时间：");
			tv_time.setText(orders.getPayedTimeV());
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_refund.setVisibility(View.VISIBLE);
			tv_refund.setText("¥"+orders.getDeposit());
			layout_mess.setVisibility(View.VISIBLE);
			tv_mess.setText(orders.getAlertInfo());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 9:
			mTvTitle.setText("已停诊");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			layout_refund.setVisibility(View.VISIBLE);
			tv_refund.setText("¥"+orders.getDeposit());
			layout_mess.setVisibility(View.VISIBLE);
			tv_mess.setText(orders.getAlertInfo());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 10:
		// Statuses 10 and 11 show the visit time, payment time, cancel time and refunded deposit.
		case 11:
			mTvTitle.setText("取消退款中");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_creat_time.setVisibility(View.VISIBLE);
			tv_creattime.setText(orders.getPayedTimeV());
			layout_cancle_time.setVisibility(View.VISIBLE);
			tv_cancletime.setText(orders.getCancelTime());
			layout_refund.setVisibility(View.VISIBLE);
			tv_refund.setText("¥"+orders.getDeposit());
			layout_mess.setVisibility(View.VISIBLE);
			tv_mess.setText(orders.getAlertInfo());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 12:
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			tv_appointment.setVisibility(View.VISIBLE);
			mTvTitle.setText("已取消");
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_creat_time.setVisibility(View.VISIBLE);
			tv_creattime.setText(orders.getPayedTimeV());
			layout_cancle_time.setVisibility(View.VISIBLE);
			tv_cancletime.setText(orders.getCancelTime());
			layout_refund.setVisibility(View.VISIBLE);
			tv_refund.setText("¥"+orders.getDeposit());
			break;
		case 13:
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			tv_appointment.setVisibility(View.VISIBLE);
			mTvTitle.setText("已取消");
			break;
		case 14:
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			mTvTitle.setText("已停诊");
			layout_mess.setVisibility(View.VISIBLE);
			tv_mess.setText(orders.getAlertInfo());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		case 15:
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			mTvTitle.setText("已过期");
			layout_overdue.setVisibility(View.VISIBLE);
			tv_overdue.setText(orders.getExpirev());
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		// Any status not listed above, such as 0 or 16, gets the completed layout, the same as
		// status 6.
		default:
			mTvTitle.setText("已完成");
			tv_time.setText(" "+orders.getTime_date()+" "+orders.getTime_time());
			layout_code.setVisibility(View.VISIBLE);
			tv_code.setText(orders.getCode());
			layout_pay.setVisibility(View.VISIBLE);
			tv_paymoney.setText("¥"+orders.getAmount4pay());
			layout_comment.setVisibility(View.VISIBLE);
			tv_appointment.setVisibility(View.VISIBLE);
			break;
		}
	}
	/*******
	 返回 | 就诊状态
	 ********/
	public class StatusDetail extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; a null result means no response, and onPostExecute then
			// skips all UI work.
			String result = JavaHttpPostDate.status_detail(context, id);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// 解析
				orders = JavaHttpJsonUtile.getStatusDetail(result);
				// The outcome is read from Util.getRun_number() once getStatusDetail has parsed
				// the result, not from the result string directly.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					tv_name.setText(orders.getDoctor_name());
					tv_job.setText(orders.getDoctor_department());
					tv_professional.setText(orders.getProfessional());
					tv_belonghospital.setText(orders.getHospitalBelongs());
					tv_goodat.setText(orders.getGood_at());
					tv_hosiptal.setText(orders.getDoctor_hospital());
					tv_addr.setText(orders.getHospital_address());
					// Saved here so the cancel dialog can show the server's own confirmation text.
					confirmTips = orders.getConfirmTips();
					ImageLoader.getInstance().displayImage(orders.getDoctor_photo(), img_photo, options);
					// setdata must run after orders is assigned, because every one of its cases
					// reads orders.
					setdata();
					break;
				case HttpResponseCode.LOGIN_CODE:
					// The login-expired code goes to UserUtil.userPastDue instead of a toast.
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					// The shared message is cleared after it is shown, so a later toast does not
					// show it again.
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
/*********
 取消
*********/
	public class OrderCancle extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This is the only task here that shows a progress dialog; onPostExecute closes it.
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Cancels by the loaded order's order_id, not the intent id.
			String result = JavaHttpPostDate.ordercancle(context, orders.getOrder_id());
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Unlike the other two tasks, this one reads the status code straight from the
				// response with getrun_Number.
				String run_number = JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// A successful cancel closes the screen, so the user goes back to the previous
					// screen.
					finish();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			}
			// Called outside the null check, so the progress dialog closes even when no response
			// came back.
			closeDialog();
		}
	}
	/**************
	 * 返回 | 门诊预约
	 ********************************************/
	public class OrderDetail extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Asks for payment data for the loaded order's order_id.
			String result = JavaHttpPostDate.order_detail(context, orders.getOrder_id());
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// 解析
				bean = JavaHttpJsonUtile.OrderSave(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// The deadline and the server time are both epoch milliseconds in string form;
					// text that is not a number makes parseLong throw.
					String deadlineStr = bean.getDeadline();
					String systimeStr = bean.getSystime();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					sdf.format(new Date(Long.parseLong(deadlineStr)));
					sdf.format(new Date(Long.parseLong(systimeStr)));
					Date date1 = new Date(Long.parseLong(deadlineStr));
					Date date2 = new Date(Long.parseLong(systimeStr));
					GregorianCalendar cal1 = new GregorianCalendar();
					GregorianCalendar cal2 = new GregorianCalendar();
					cal1.setTime(date1);
					cal2.setTime(date2);
					// 距支付截止的剩余秒数
					double secondCount = (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / 1000;
					total = (int) secondCount;
					// Stored in the static field before BuyServiceActivity starts.
					doctorName=orders.getDoctor_name();
					// Passes the payment bean and the seconds left to the payment screen. The
					// false argument is passed as given.
					BuyServiceActivity.startActivityForClinicDetail(context, bean, total, false);
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
	public void goBack(View v) {
		// Finishes the screen and returns to the previous one.
		finish();
	}
	/*******
	 取消弹框
	********/
	private void showpopUpDialog(Context context) {
		// The dialog is shown before its window content is replaced, and the custom views are
		// looked up in that window afterwards.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		// Clears FLAG_ALT_FOCUSABLE_IM on the dialog window, so its input-method behaviour follows
		// the window's normal focusability.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Window window = dlg.getWindow();
		// Replaces the default AlertDialog content with the cancel layout; the findViewById calls
		// below search this layout.
		window.setContentView(R.layout.cancledialog);
		RelativeLayout lin_all = (RelativeLayout) window.findViewById(R.id.lin_all);
		TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
		TextView tv_confirm = (TextView) window.findViewById(R.id.dialog_confirm);
		TextView tv_txt = (TextView) window.findViewById(R.id.dialog_txt);
		AnimatorSet setAnim = new AnimatorSet();
		// The panel turns from 90 degrees on the X axis to flat and rises from 300 pixels below
		// over 400 ms, while it fades in over 600 ms.
		setAnim.playTogether(ObjectAnimator.ofFloat(lin_all, "rotationX", 90, 0).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "translationY", 300, 0).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "alpha", 0f, 1f).setDuration(600));
		setAnim.start();
		// Shows confirmTips from the loaded order; if StatusDetail has not succeeded yet, this is
		// an empty string.
		tv_txt.setText(confirmTips);
		tv_cancel.setText("取消");
		tv_confirm.setText("确定");
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog and sends no request.
				dlg.cancel();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				// The dialog is dismissed before the cancel request starts, and OrderCancle then
				// shows its own progress dialog.
				new OrderCancle().execute();
			}
		});
	}
}
