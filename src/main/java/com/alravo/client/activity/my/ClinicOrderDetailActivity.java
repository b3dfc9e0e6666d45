/*
 * Shows one clinic appointment order and lets the user pay for it, cancel it, book the same doctor
 * again or call a taxi to the hospital. initData or onNewIntent reads the instance id and posts it
 * to the appointment-instance endpoint. onSucess parses the reply into orders, fills the doctor
 * card and calls setdata, which hides the status-dependent sections and then shows the ones the
 * numeric status calls for. The pay and cancel buttons start further posts whose replies also come
 * back through onSucess, keyed by endpoint path, so those handlers expect orders to be loaded
 * first.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sdu.didi.openapi.DIOpenSDK;
import com.alravo.client.R;
import com.alravo.client.activity.RSunBaseActivity;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.EndActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.utils.DialogUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.ToolUtils;
import com.alravo.common.utils.AppUtils;
import com.alravo.common.utils.IntentUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class ClinicOrderDetailActivity extends RSunBaseActivity {
	private ImageView img_photo;
	private TextView tv_name, tv_job, tv_professional,tv_goodat,tv_addr,tv_hosiptal,tv_time,
			tv_creattime,tv_cancletime,tv_overdue,tv_refund,tv_code,tv_paymoney,tv_mess,
			tv_appointment, tv_time_type , tv_belonghospital,tv_pay,tv_cancleorder,tv_cancle;
	private RelativeLayout layout_comment;
	private LinearLayout layout_creat_time,layout_cancle_time,
			layout_refund,layout_code,layout_pay,layout_mess,layout_overdue,layout_button;
	/**
	 * Doctor photo options: doctor_default is shown while loading, on failure and for an empty
	 * URI, and images are cached in memory and on disk; FadeInBitmapDisplayer(0) gives a fade of
	 * zero milliseconds.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.doctor_default)
			.showImageOnFail(R.drawable.doctor_default)
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageForEmptyUri(R.drawable.doctor_default).cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new FadeInBitmapDisplayer(0))
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Set only by the instance-detail reply and null until it arrives; the click handlers, setdata
	 * and the pay-info branch all read it.
	 */
	private ClinicOrderModel orders;
	/**
	 * Payment details parsed from the order-detail reply and handed unchanged to
	 * BuyServiceActivity.
	 */
	private OrderSaveBean bean;
	/**
	 * Seconds left until the payment deadline, measured from the server's time; worked out in the
	 * pay-info branch of onSucess.
	 */
	private int total = 0;
	/**
	 * flag is read from the launch intent, and null or empty becomes ""; confirmTips stays ""
	 * until an order loads and is the message shown in the cancel dialog.
	 */
	private String flag = "" ,instanceId="" ,confirmTips = "";
	/**
	 * Static, so the last doctor name written here stays after this activity is gone; it is
	 * written only when pay info arrives.
	 */
	public static String doctorName ="";

	private TextView taxiActivityContent;
	private TextView taxiReimbursement;
	private LinearLayout taxiMentionLayout;
	private TextView orderTaxi;
	private LinearLayout waitClinicLayout;
	private TextView taxiTitle;
	private TextView taxiContent;

	/**
	 * Only the id extra is set, so flag reads as null and initData turns it into "".
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance in the task;
	 * onNewIntent handles the case where that instance gets the new id.
	 */
	public static void start(Context context, String bizId) {
		Intent intent = new Intent();
		intent.setClass(context, ClinicOrderDetailActivity.class);
		intent.putExtra("id", bizId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//主要功能：注册到滴滴打车开放平台
		DIOpenSDK.registerApp(this, "YOUR_DIDI_APP_ID", "YOUR_DIDI_APP_SECRET");

	}

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		// initView finds every view by id in this layout, so this must run before it.
		setContentView(R.layout.activity_clinicstausdetail);
	}

	private TextView docStarTv;
	private TextView mTvTitle;
	@Override
	public void initView() {

		docStarTv = (TextView) findViewById(R.id.doctor_star);
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);

		taxiActivityContent = (TextView) findViewById(R.id.activity_content);
		taxiReimbursement = (TextView) findViewById(R.id.taxi_reimbursement);
		taxiMentionLayout = (LinearLayout) findViewById(R.id.layout_taxi_mention);
		orderTaxi = (TextView) findViewById(R.id.order_taxi);
		waitClinicLayout = (LinearLayout) findViewById(R.id.wait_clinic_layout);
		taxiTitle = (TextView) findViewById(R.id.taxi_title);
		taxiContent = (TextView) findViewById(R.id.taxi_content);
		img_photo = (ImageView) findViewById(R.id.vist_img_pho);
		tv_name = (TextView) findViewById(R.id.vist_item_name);
		tv_job = (TextView) findViewById(R.id.vist_item_partment);
		tv_professional = (TextView) findViewById(R.id.vist_item_des);
		tv_belonghospital = (TextView) findViewById(R.id.tv_belonghospital);
		tv_goodat = (TextView) findViewById(R.id.vist_item_goodat);
		tv_addr = (TextView) findViewById(R.id.vist_item_addr);
		tv_hosiptal = (TextView) findViewById(R.id.tv_hosiptal);
		tv_time = (TextView) findViewById(R.id.vist_item_time);
		tv_time_type = (TextView) findViewById(R.id.tv_time_type);
		tv_creattime = (TextView) findViewById(R.id.tv_creattime);
		tv_cancletime = (TextView) findViewById(R.id.tv_cancletime);
		tv_overdue = (TextView) findViewById(R.id.tv_overdue);
		tv_refund = (TextView) findViewById(R.id.tv_refund);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
		tv_mess = (TextView) findViewById(R.id.tv_mess);
		tv_appointment = (TextView) findViewById(R.id.tv_appointment);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_cancleorder = (TextView) findViewById(R.id.tv_cancleorder);
		tv_cancle = (TextView)findViewById(R.id.tv_cancle);
		layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);
		layout_creat_time = (LinearLayout) findViewById(R.id.layout_creat_time);
		layout_cancle_time = (LinearLayout) findViewById(R.id.layout_cancle_time);
		layout_refund = (LinearLayout) findViewById(R.id.layout_refund);
		layout_code = (LinearLayout) findViewById(R.id.layout_code);
		layout_pay = (LinearLayout) findViewById(R.id.layout_pay);
		layout_mess = (LinearLayout) findViewById(R.id.layout_mess);
		layout_overdue = (LinearLayout) findViewById(R.id.layout_overdue);
		layout_button = (LinearLayout) findViewById(R.id.layout_button);
		tv_appointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action needs orders to be loaded, because getDoc_id() is called on it.
				if (ToolUtils.isClickAllowed(mContext)) {
					ClinicDetailsActivity.start(ClinicOrderDetailActivity.this,
							(orders.getDoc_id()), "9");

				}

			}
		});
		taxiActivityContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link is visible only for status 2 when expenseExplain is non-empty (see
				// setdata), and the URL passes through StringUtil.checkAndFormatUrl before the web
				// view opens it.
				WebViewActivity.start(ClinicOrderDetailActivity.this, "活动须知", StringUtil.checkAndFormatUrl(orders.expenseExplain));
			}
		});

		//点击打开滴滴打车
		orderTaxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before the detail reply has arrived does nothing, because every
				// destination field comes from the order.
				if (orders == null) return;
				HashMap<String, String> params = new HashMap<String, String>();
				//目的地地址
				params.put("toaddr", orders.expenseHospitalAddress);
				//目的地名称
				params.put("toname", orders.expenseHospitalName);
				params.put("maptype", "baidu");

				//单独设置乘车人的经纬度
				String fromLatitude = AppUtils.getLatitude(mContext);
				String fromLongitude = AppUtils.getLongitude(mContext);
				// The start point is added only when both coordinates are non-empty, so a
				// half-known position is never sent.
				if (!TextUtils.isEmpty(fromLatitude) && !TextUtils.isEmpty(fromLongitude)) {//起点
					params.put("fromlat", fromLatitude);
					params.put("fromlng", fromLongitude);
				}
				//目的地经纬度
				params.put("tolat", orders.expenseLatitude);
				params.put("tolng", orders.expenseLongitude);
				DIOpenSDK.showDDPage(ClinicOrderDetailActivity.this, params);
			}
		});

		// A click listener makes the view clickable again. This one is set here before setdata
		// runs, so the setClickable(false) that setdata applies after the visit has started stays
		// in effect.
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showpopUpDialog();
			}
		});

		tv_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ToolUtils.isClickAllowed(mContext)) {
					// Paying starts with a fetch of the pay details; the purchase screen opens
					// only when that reply arrives in onSucess.
					getOrderPayInfo(orders.getOrder_id());

				}

			}
		});
		tv_cancleorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showpopUpDialog();

			}
		});
	}

	@Override
	public void initRequest() {

	}

	@Override
	public void initData() {
		// A missing id extra is null, and it is still posted as instanceId.
		instanceId = getIntent().getStringExtra("id");
		flag = getIntent().getStringExtra("flag");
		if (TextUtils.isEmpty(flag)) {
			flag = "";
		}
		getOrderDetail(instanceId);
	}

	@Override
	public void onClick(View v) {

	}
	private void getOrderDetail(String instanceId) {
		// The path posted here must match the case label in onSucess exactly, because the reply is
		// routed by that string.
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		Map<String, String> map = new HashMap<String, String>();
		map.put("instanceId", instanceId);
		HttpHelper.getInstance().doPost(mContext,
				"/api/visit/v1/appointment/instance", map);

	}

	private void getOrderPayInfo(String orderId) {
		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		HttpHelper.getInstance().doPost(mContext,
				"/api/visit/v1/order/detail", map);

	}

	/**
	 * The server key is orderNo, although the value passed in is the loaded order's order id.
	 */
	private void cancelOrder(String orderId) {

		LoadingHelper.getInstance().showProgressDialog(this, requestTag);
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", orderId);
		HttpHelper.getInstance().doPost(mContext,
				"/api/order/v1/cancel", map);
	}

	@Override
	public void onSucess(String apiName, String result) {
		// The base handler runs before the endpoint-specific work below.
		super.onSucess(apiName, result);
		switch (apiName) {
			case "/api/visit/v1/appointment/instance":
				// Replaced on every detail reply, including a reload after onNewIntent, so every
				// later read sees the newest order.
				orders = JavaHttpJsonUtile.getStatusDetail(result);
				tv_name.setText(orders.getDoctor_name());
				tv_job.setText((orders.getDoctor_department()));
				tv_professional.setText(orders.getProfessional());
				tv_belonghospital.setText((orders.getHospitalBelongs()));
				tv_goodat.setText((orders.getGood_at()));
				tv_hosiptal.setText((orders.getDoctor_hospital()));
				tv_addr.setText((orders.getHospital_address()));
				confirmTips = orders.getConfirmTips();
				docStarTv.setText(orders.doctorStar + "星");
				ImageLoader.getInstance().displayImage(
						(orders.getDoctor_photo()), img_photo, options);//设置头像

				// Runs after the card fields are filled, so the status sections always match the
				// order that was just parsed.
				setdata();

				break;
			case "/api/visit/v1/order/detail":
				bean = JavaHttpJsonUtile.OrderSave(result);

				// Both values are epoch milliseconds sent as text; Long.parseLong throws
				// NumberFormatException if either is not numeric.
				String deadlineStr = bean.getDeadline();
				String systimeStr = bean.getSystime();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String deadline = sdf.format(new Date(Long.parseLong(deadlineStr)));
				String systimev = sdf.format(new Date(Long.parseLong(systimeStr)));
				Date begin = new Date(Long.parseLong(deadlineStr));
				Date end = new Date(Long.parseLong(systimeStr));
				GregorianCalendar cal_begin = new GregorianCalendar();
				GregorianCalendar cal_end = new GregorianCalendar();
				cal_begin.setTime(begin);
				cal_end.setTime(end);
				// The long subtraction and the division by 1000 are done on integers before the
				// result is widened to double, so fractions are cut off. Example: deadline 1000000
				// and systime 100000 give 900000 ms, which is 900 seconds; a 1500 ms gap gives 1.
				// The result is negative once the deadline has passed.
				double betweenSeconds = (cal_begin.getTimeInMillis() - cal_end
						.getTimeInMillis()) / 1000;// 间隔秒
				total = (int) betweenSeconds;

				// Read from orders, which is loaded by the earlier detail reply.
				doctorName = orders.getDoctor_name();

				BuyServiceActivity.startActivityForClinicDetail(mContext, bean, total, false);
				break;
			case "/api/order/v1/cancel":
				// A successful cancel closes the screen without refreshing it.
				finish();
				break;
			default:
				break;
		}
	}

	public void setdata() {
		// Guards against being called before any order has been parsed.
		if (orders == null) return;

		// Independent of status: the reimbursement link depends only on expenseEntrance, and the
		// link passes the current instanceId under the key instance_id.
		if ("1".equals(orders.expenseEntrance)) {
			taxiReimbursement.setVisibility(View.VISIBLE);
			taxiReimbursement.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("instance_id",instanceId);
					IntentUtil.startActivity(ClinicOrderDetailActivity.this,TaxiReimbursementActivity.class,bundle);
				}
			});
		} else {
			taxiReimbursement.setVisibility(View.GONE);
		}

		// Every status section is hidden first because setdata can run again for a different order
		// after onNewIntent; without this, sections shown for the earlier status would stay
		// visible. An empty status skips all of this and leaves the views as they were.
		if (!TextUtils.isEmpty(orders.getStatus())) {
			layout_button.setVisibility(View.GONE);
			layout_pay.setVisibility(View.GONE);
			layout_mess.setVisibility(View.GONE);
			layout_code.setVisibility(View.GONE);
			layout_creat_time.setVisibility(View.GONE);
			layout_cancle_time.setVisibility(View.GONE);
			layout_refund.setVisibility(View.GONE);
			layout_overdue.setVisibility(View.GONE);
			layout_comment.setVisibility(View.GONE);
			waitClinicLayout.setVisibility(View.GONE);
			taxiMentionLayout.setVisibility(View.GONE);
			tv_appointment.setVisibility(View.GONE);
			// Integer.parseInt throws NumberFormatException for a non-numeric status; numbers
			// without their own case fall through to default, which shows the order as completed.
			switch (Integer.parseInt(orders.getStatus())) {
				case 1:
					mTvTitle.setText("未支付");
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					layout_button.setVisibility(View.VISIBLE);
					layout_pay.setVisibility(View.VISIBLE);
					layout_mess.setVisibility(View.VISIBLE);
					tv_paymoney.setText("¥" + orders.getAmount4pay());
					tv_mess.setText(orders.getAlertInfo());
					break;
				case 2:
					mTvTitle.setText("未就诊");
					if (TextUtils.isEmpty(orders.expenseTitle)) {
						taxiMentionLayout.setVisibility(View.GONE);
					} else {
						taxiMentionLayout.setVisibility(View.VISIBLE);
						taxiContent.setText(orders.expenseContent);
						taxiTitle.setText(orders.expenseTitle +"：");
						if (!TextUtils.isEmpty(orders.expenseExplain)) {
							taxiActivityContent.setVisibility(View.VISIBLE);
						} else {
							taxiActivityContent.setVisibility(View.GONE);
						}
					}

					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					// "0" shows the waiting-visit block with the code and the cancel button; any
					// other value shows the paid amount, payment time and re-book link instead.
					if (orders.getIsFinished().equals("0")) {

						waitClinicLayout.setVisibility(View.VISIBLE);
						layout_code.setVisibility(View.VISIBLE);
						layout_mess.setVisibility(View.VISIBLE);
						tv_code.setText(orders.getCode());
						tv_mess.setText(orders.getAlertInfo());
						// Once the visit has started, the cancel button turns gray and stops
						// taking clicks; otherwise it is green, has white text and stays active.
						if (orders.isVisitStart()) {
							tv_cancle.setClickable(false);
							tv_cancle.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
							tv_cancle.setTextColor(getResources().getColor(R.color.color_text_gray_deep));
						}else {
							tv_cancle.setBackgroundResource(R.drawable.bt_bg_round_green_20);
							tv_cancle.setTextColor(getResources().getColor(R.color.white));
							tv_cancle.setClickable(true);
						}
					} else {
						waitClinicLayout.setVisibility(View.GONE);
						layout_pay.setVisibility(View.VISIBLE);
						tv_paymoney.setText("¥" + orders.getAmount4pay());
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
					// Status 3 does not stay on this screen: the whole order goes to EndActivity
					// as an extra, so ClinicOrderModel must be Serializable or Parcelable, and
					// this activity then finishes.
					Intent intent = new Intent();
					intent.setClass(mContext, EndActivity.class);
					intent.putExtra("order", orders);
					startActivity(intent);
					finish();
					break;
				case 4:

					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					// A priceInfo of "1" renders like status 5, a deposit refund; any other value
					// renders like status 6, completed.
					if ((orders.getPriceInfo()).equals("1")) {
						mTvTitle.setText("保证金退款中");
						tv_time_type.setText("支付时间：");
						tv_time.setText(orders.getPayedTimeV());
						layout_mess.setVisibility(View.VISIBLE);
						tv_mess.setText(orders.getAlertInfo());
						layout_refund.setVisibility(View.VISIBLE);
						tv_refund.setText("¥" + orders.getDeposit());
						tv_appointment.setVisibility(View.VISIBLE);
					} else {
						mTvTitle.setText("已完成");
						tv_time.setText(" " + orders.getTime_date() + " "
								+ orders.getTime_time());
						layout_code.setVisibility(View.VISIBLE);
						tv_code.setText(orders.getCode());
						layout_pay.setVisibility(View.VISIBLE);
						tv_paymoney.setText("¥" + orders.getAmount4pay());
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
					tv_refund.setText("¥" + orders.getDeposit());
					layout_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(orders.getAlertInfo());
					tv_appointment.setVisibility(View.VISIBLE);
					break;
				case 6:

					mTvTitle.setText("已完成");
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					layout_pay.setVisibility(View.VISIBLE);
					tv_paymoney.setText("¥" + orders.getAmount4pay());
					layout_comment.setVisibility(View.VISIBLE);
					tv_appointment.setVisibility(View.VISIBLE);
					break;

				// 7 and 8 share one layout: payment time, code, refund amount and message.
				case 7:
				case 8:
					mTvTitle.setText("停诊退款中");
					tv_time_type.setText("支付时间：");
					tv_time.setText(orders.getPayedTimeV());
					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					layout_refund.setVisibility(View.VISIBLE);
					tv_refund.setText("¥" + orders.getDeposit());
					layout_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(orders.getAlertInfo());
					tv_appointment.setVisibility(View.VISIBLE);
					break;
				case 9:
					mTvTitle.setText("已停诊");
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					layout_refund.setVisibility(View.VISIBLE);
					tv_refund.setText("¥" + orders.getDeposit());
					layout_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(orders.getAlertInfo());
					tv_appointment.setVisibility(View.VISIBLE);
					break;
				// 10 and 11 share one layout that also shows the cancel time.
				case 10:
				case 11:
					mTvTitle.setText("取消退款中");
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					layout_creat_time.setVisibility(View.VISIBLE);
					tv_creattime.setText(orders.getPayedTimeV());
					layout_cancle_time.setVisibility(View.VISIBLE);
					tv_cancletime.setText((orders.getCancelTime()));
					layout_refund.setVisibility(View.VISIBLE);
					tv_refund.setText("¥" + orders.getDeposit());
					layout_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(orders.getAlertInfo());
					tv_appointment.setVisibility(View.VISIBLE);
					break;

				case 12:
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					tv_appointment.setVisibility(View.VISIBLE);
					mTvTitle.setText("已取消");
					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					layout_creat_time.setVisibility(View.VISIBLE);
					tv_creattime.setText(orders.getPayedTimeV());
					layout_cancle_time.setVisibility(View.VISIBLE);
					tv_cancletime.setText((orders.getCancelTime()));
					layout_refund.setVisibility(View.VISIBLE);
					tv_refund.setText("¥" + orders.getDeposit());
					break;
				case 13:
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					tv_appointment.setVisibility(View.VISIBLE);
					mTvTitle.setText("已取消");
					break;
				case 14:
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					mTvTitle.setText("已停诊");
					layout_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(orders.getAlertInfo());
					tv_appointment.setVisibility(View.VISIBLE);
					break;
				case 15:
					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					mTvTitle.setText("已过期");
					layout_overdue.setVisibility(View.VISIBLE);
					tv_overdue.setText(orders.getExpirev());
					tv_appointment.setVisibility(View.VISIBLE);
					break;
				default:
					mTvTitle.setText("已完成");

					tv_time.setText(" " + orders.getTime_date() + " "
							+ orders.getTime_time());
					layout_code.setVisibility(View.VISIBLE);
					tv_code.setText(orders.getCode());
					layout_pay.setVisibility(View.VISIBLE);
					tv_paymoney.setText("¥" + orders.getAmount4pay());
					layout_comment.setVisibility(View.VISIBLE);
					tv_appointment.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	/**
	 * Takes a View, which matches the signature that an android:onClick layout attribute needs.
	 */
	public void goBack(View v) {
		finish();
	}

	private void showpopUpDialog() {
		// The message is confirmTips, which is "" until the detail reply has loaded; only the
		// confirm button sends the cancel request.
		DialogUtil.showPopUpDialog(this, "取消", "确定", confirmTips,new DialogUtil.DialogResponseListener() {
			@Override
			public void onOkClicked() {
				cancelOrder(orders.getOrder_id());
			}
		});
	}
	
	/**
	 * getIntent() still returns the first intent here because setIntent is never called, so the
	 * new id and flag are read from the parameter and the order is fetched again.
	 */
	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		instanceId = intent.getStringExtra("id");
		flag = intent.getStringExtra("flag");
		if (TextUtils.isEmpty(flag)) {
			flag = "";
		}
		getOrderDetail(instanceId);
	}
	
}
