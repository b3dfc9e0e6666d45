/*
 * Binds CouponBean objects to coupon rows and lets a usable specialist coupon be spent through a
 * two-step request. getView styles each row from the static MyCouponActivity.type: "1" colors each
 * coupon type and wires img_status as a use button, while other values go through setdata for grey
 * styling and then get a used or overdue stamp. A tap copies the row's serviceId and couponId into
 * fields; QuesOrderCreate creates an order and stores orderno and questionId, and only on success
 * starts app_pay_pro. app_pay_pro pays with couponId and orderno, then opens the question detail
 * screen. Both tasks share the loading dialog in mDialog.
 */
package com.alravo.client.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CouponBean;
import com.alravo.client.model.QuestionOrder;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 优惠券的适配器
 */
public class CouponAdapter extends BaseAdapter {
	/**
	 * Backing rows; the constructor replaces this empty list with the caller's own list object, so
	 * changes the caller makes to it are what getCount and getView read.
	 */
	private ArrayList<CouponBean> list = new ArrayList<CouponBean>();
	private Context context;
	/**
	 * Loading dialog shared by QuesOrderCreate and app_pay_pro; null when none is held.
	 */
	private AlertDialog mDialog;
	/**
	 * Order number stored by a successful QuesOrderCreate and sent by app_pay_pro.
	 */
	private String orderno;
	/**
	 * Holder of the row most recently bound by getView; setdata reads this field rather than
	 * taking a holder, so getView must set it for the same position before calling setdata.
	 */
	private ViewHolder holder;
	/**
	 * serviceId and couponId are copied from the tapped row; questionId comes from the created
	 * order and is the question the detail screen opens after payment succeeds.
	 */
	private String serviceId, couponId, questionId;

	public CouponAdapter(Context context, ArrayList<CouponBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the coupon when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder in
		// its tag, so the branches below set each view's visibility, text and color again on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.couponadapter, null);
			holder = new ViewHolder();
			holder.img_bottom = (ImageView) convertView
					.findViewById(R.id.img_bottom);
			holder.tv_coupontype = (TextView) convertView
					.findViewById(R.id.tv_coupontype);
			holder.tv_discount = (TextView) convertView
					.findViewById(R.id.tv_discount);
			holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.tv_hospital = (TextView) convertView
					.findViewById(R.id.tv_hospital);
			holder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.img_status = (ImageView) convertView
					.findViewById(R.id.img_status);
			holder.tv_mess = (TextView) convertView.findViewById(R.id.tv_mess);
			holder.tv_docname = (TextView) convertView
					.findViewById(R.id.tv_docname);
			holder.layout_discount = (LinearLayout) convertView
					.findViewById(R.id.layout_discount);
			holder.layout_doctor = (RelativeLayout) convertView
					.findViewById(R.id.layout_doctor);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The mode is read on every bind: "1" gives colored, usable rows; "2" gives grey rows with
		// the used stamp; any other value gives grey rows with the overdue stamp.
		if (MyCouponActivity.type.equals("1")) {
			holder.tv_coupontype.setText(list.get(position).getTitleName());
			// couponType must be a numeric string or parseInt throws NumberFormatException; a
			// number outside 1 to 5 hits default, which changes no view, so the row keeps what the
			// recycled view last showed.
			switch (Integer.parseInt(list.get(position).getCouponType())) {
			case 1:
				// 专家名医
				holder.layout_discount.setVisibility(View.GONE);
				holder.layout_doctor.setVisibility(View.VISIBLE);
				holder.tv_coupontype.setTextColor(context.getResources()
						.getColor(R.color.color_text_orange));
				holder.tv_docname.setText(list.get(position).getDoctorName());
				holder.tv_dept.setText(list.get(position).getDeptName() + " | "
						+ list.get(position).getProfessional());
				holder.tv_hospital
						.setText(list.get(position).getHospitalName());

				if (Util.getType().equals("1")) {// 类型为1时不显示使用按钮
					holder.img_status.setVisibility(View.GONE);
				} else {
					// With an empty serviceId, img_status is hidden.
					if (!TextUtils.isEmpty(list.get(position).getServiceId())) {// 有serviceid的专家名医优惠券可以使用
						holder.img_status.setVisibility(View.VISIBLE);
						holder.img_status
								.setBackgroundResource(R.drawable.use_orange);
					} else {
						holder.img_status.setVisibility(View.GONE);
					}
				}
				holder.img_bottom
						.setBackgroundResource(R.drawable.repeat_bg_orange);
				holder.tv_time.setTextColor(context.getResources().getColor(
						R.color.color_text_orange));
				break;
			case 2:
				// 分享打折推广券
				holder.layout_discount.setVisibility(View.VISIBLE);
				holder.layout_doctor.setVisibility(View.GONE);
				holder.tv_coupontype.setTextColor(context.getResources()
						.getColor(R.color.color_text_yellow));
				holder.img_status.setVisibility(View.GONE);
				holder.img_bottom
						.setBackgroundResource(R.drawable.repeat_bg_yellow);
				holder.tv_mess.setVisibility(View.VISIBLE);
				holder.tv_mess.setTextColor(context.getResources().getColor(
						R.color.color_text_yellow));
				holder.tv_mess.setText("折复诊券");
				holder.tv_limit.setVisibility(View.GONE);
				// Type 2 shows the discount while types 3 to 5 show the amount, each passed
				// through NumberUtil.format2Points.
				holder.tv_discount.setText(NumberUtil.format2Points(list.get(
						position).getDiscount()));
				holder.tv_discount.setTextColor(context.getResources()
						.getColor(R.color.color_text_yellow));
				holder.tv_time.setTextColor(context.getResources().getColor(
						R.color.color_text_yellow));
				break;
			case 3:
				// 推广抵扣券
				holder.layout_discount.setVisibility(View.VISIBLE);
				holder.layout_doctor.setVisibility(View.GONE);
				holder.img_status.setVisibility(View.GONE);
				holder.tv_discount.setText(NumberUtil.format2Points(list.get(
						position).getAmount()));
				holder.tv_discount.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.tv_coupontype.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.img_bottom
						.setBackgroundResource(R.drawable.repeat_bg_green);
				holder.tv_time.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				holder.tv_mess.setVisibility(View.VISIBLE);
				holder.tv_mess.setText("元");
				holder.tv_mess.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				holder.tv_limit.setVisibility(View.GONE);
				break;
			case 4:
				// 满减优惠券
				holder.layout_discount.setVisibility(View.VISIBLE);
				holder.layout_doctor.setVisibility(View.GONE);
				holder.img_status.setVisibility(View.GONE);
				holder.tv_coupontype.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.img_bottom
						.setBackgroundResource(R.drawable.repeat_bg_green);
				holder.tv_discount.setText(NumberUtil.format2Points(list.get(
						position).getAmount()));
				holder.tv_discount.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.tv_limit.setVisibility(View.VISIBLE);
				holder.tv_mess.setVisibility(View.GONE);
				// The threshold is shown as given, not formatted: a conditionAmount of 100 reads
				// as 满100使用.
				holder.tv_limit.setText("满" + list.get(position).getConditionAmount() + "使用");
				holder.tv_limit.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				holder.tv_time.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				break;
			case 5:
				// 立减优惠券
				holder.layout_discount.setVisibility(View.VISIBLE);
				holder.layout_doctor.setVisibility(View.GONE);
				holder.img_status.setVisibility(View.GONE);
				holder.tv_coupontype.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.tv_discount.setText(NumberUtil.format2Points(list.get(
						position).getAmount()));
				holder.tv_discount.setTextColor(context.getResources()
						.getColor(R.color.titie_bg));
				holder.img_bottom
						.setBackgroundResource(R.drawable.repeat_bg_green);
				holder.tv_time.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				holder.tv_mess.setVisibility(View.VISIBLE);
				holder.tv_mess.setText("元");
				holder.tv_mess.setTextColor(context.getResources().getColor(
						R.color.titie_bg));
				holder.tv_limit.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Hidden (GONE) views get no taps, so only a visible use button starts an order;
			// position is captured at each bind, so a recycled row acts on the coupon it now
			// shows.
			holder.img_status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The background tasks read these fields, not the row, so they are set before
					// execute.
					serviceId = list.get(position).getServiceId();
					couponId = list.get(position).getCouponId();
					new QuesOrderCreate().execute();
				}
			});
		} else if (MyCouponActivity.type.equals("2")) {
			// setdata runs first because its type-5 case hides img_status; the next line shows the
			// stamp again.
			setdata(position);
			holder.img_status.setVisibility(View.VISIBLE);
			holder.img_status.setBackgroundResource(R.drawable.used);
		} else {
			setdata(position);
			holder.img_status.setVisibility(View.VISIBLE);
			holder.img_status.setBackgroundResource(R.drawable.overdue);
		}
		// Runs for every mode; keeps only the first ten characters of the formatted expiry, and a
		// result shorter than ten characters throws StringIndexOutOfBoundsException.
		holder.tv_time.setText("有效期："
				+ TimeUtil.getStringtoDatehh(list.get(position).getExpireTime())
						.substring(0, 10));
		return convertView;
	}

	/**
	 * 填充控件
	 */
	public void setdata(int position) {
		// Greys every view it styles for used and overdue rows, using the shared holder set by
		// getView for this position; img_status is left to the caller apart from type 5.
		holder.tv_coupontype.setText(list.get(position).getTitleName());
		switch (Integer.parseInt(list.get(position).getCouponType())) {
		case 1:
			// 专家名医
			holder.layout_discount.setVisibility(View.GONE);
			holder.layout_doctor.setVisibility(View.VISIBLE);
			holder.tv_docname.setText(list.get(position).getDoctorName());
			holder.tv_dept.setText(list.get(position).getDeptName() + " | "
					+ list.get(position).getProfessional());
			holder.tv_hospital.setText(list.get(position).getHospitalName());
			holder.tv_docname.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_dept.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_hospital.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.img_bottom.setBackgroundResource(R.drawable.repeat_bg_gray);
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_coupontype.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			break;
		case 2:
			// 分享打折推广券
			holder.layout_discount.setVisibility(View.VISIBLE);
			holder.layout_doctor.setVisibility(View.GONE);
			holder.tv_mess.setVisibility(View.VISIBLE);
			holder.tv_mess.setText("折复诊券");
			holder.tv_limit.setVisibility(View.GONE);
			holder.tv_discount.setText(NumberUtil.format2Points(list.get(
					position).getDiscount()));
			holder.tv_discount.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_coupontype.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.img_bottom.setBackgroundResource(R.drawable.repeat_bg_gray);
			holder.tv_mess.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			break;
		case 3:
			// 推广抵扣券
			holder.layout_discount.setVisibility(View.VISIBLE);
			holder.layout_doctor.setVisibility(View.GONE);
			// Type 3 reads 元优惠券 here, while the usable style in getView reads 元.
			holder.tv_mess.setText("元优惠券");
			holder.tv_mess.setVisibility(View.VISIBLE);
			holder.tv_limit.setVisibility(View.GONE);
			holder.tv_discount.setText(NumberUtil.format2Points(list.get(position).getAmount()));
			holder.tv_discount.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_coupontype.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_mess.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_limit.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.img_bottom.setBackgroundResource(R.drawable.repeat_bg_gray);
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			break;
		case 4:
			// 满减优惠券
			holder.layout_discount.setVisibility(View.VISIBLE);
			holder.layout_doctor.setVisibility(View.GONE);
			holder.tv_discount.setText(NumberUtil.format2Points(list.get(
					position).getAmount()));
			holder.tv_limit
					.setText("满" + list.get(position).getConditionAmount() + "使用");
			holder.tv_limit.setVisibility(View.VISIBLE);
			holder.tv_discount.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_coupontype.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_mess.setVisibility(View.GONE);
			holder.tv_limit.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.img_bottom.setBackgroundResource(R.drawable.repeat_bg_gray);
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			break;
		case 5:
			// 立减优惠券
			holder.layout_discount.setVisibility(View.VISIBLE);
			holder.layout_doctor.setVisibility(View.GONE);
			holder.img_status.setVisibility(View.GONE);
			holder.tv_coupontype.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_discount.setText(NumberUtil.format2Points(list.get(
					position).getAmount()));
			holder.tv_discount.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.img_bottom.setBackgroundResource(R.drawable.repeat_bg_gray);
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_mess.setVisibility(View.VISIBLE);
			holder.tv_mess.setText("元");
			holder.tv_mess.setTextColor(context.getResources().getColor(
					R.color.color_text_gray));
			holder.tv_limit.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the row's view lookups in the convertView tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_coupontype, tv_discount, tv_hospital, tv_dept,
				tv_limit, tv_time, tv_professional, tv_mess, tv_docname;
		ImageView img_bottom, img_status;
		RelativeLayout layout_doctor;
		LinearLayout layout_discount;
	}

	/**
	 * 创建订单
	 */
	public class QuesOrderCreate extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// An existing dialog is reused rather than stacked. It is dismissed and cleared when
			// order creation fails or in app_pay_pro.onPostExecute.
			if (mDialog == null) {
				mDialog = ProgressDialogWrapper.showLoadingDialog(context);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread with the serviceId set by the tap.
			return JavaHttpPostDate.createServiceOrder(context, serviceId);
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty result counts as a network error: the dialog is closed and a toast shown.
			if (!TextUtils.isEmpty(result)) {
				QuestionOrder order = JavaHttpJsonUtile.getQuestionOrder(result);
				// The outcome is read from the shared Util.run_number rather than from order, and
				// parseInt throws if that string is not numeric.
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS:
					// On success the dialog stays open; app_pay_pro closes it once payment
					// returns, and it needs orderno and questionId set here first.
					orderno = order.getOrderBean().getOrder_number();
					questionId = order.getOrderBean().bizId;
					new app_pay_pro().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					dismissDialog();
					UserUtil.userPastDue(context);
					break;
				default:
					dismissDialog();
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					// Clears the shared message once it has been shown.
					Util.setRun_mess("");
					break;
				}
			} else {
				dismissDialog();
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Dismisses and drops the shared dialog; does nothing when no dialog is showing.
	 */
	private void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * Second step of using a coupon, started only by a successful QuesOrderCreate, so orderno and
	 * questionId are already set.
	 */
	public class app_pay_pro extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Sends a fixed "1" together with the tapped couponId and the new orderno.
			return JavaHttpPostDate.app_pay_pro(context, "1", couponId, orderno);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is closed before the result is checked, so every outcome below, the early
			// return included, leaves none on screen.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				mDialog = null;
			}
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				return;
			}
			// Unlike QuesOrderCreate, the code is parsed from this response itself;
			// Integer.valueOf throws if it is not numeric.
			String run_number = JavaHttpJsonUtile.getrun_Number(result);
			switch (Integer.valueOf(run_number)) {
			case HttpResponseCode.SUCCESS:
				// Opens the question tied to the order created in the previous step.
				QuestionDetailActivity.startActivity(context, questionId);
				break;
			case HttpResponseCode.LOGIN_CODE:
				UserUtil.userPastDue(context);
				break;
			default:
				Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG)
						.show();
				Util.setRun_mess("");
				break;
			}
		}
	}
}
