/*
 * Renders exactly one list row that summarizes a set of service plans: up to three period buttons,
 * one per plan in serviceList, plus detail views for the plan whose serviceId equals order.bizId.
 * getView inflates the row once and wires each button to pass the serviceId at its index to
 * HomeDocServiceInterface. On every call it redraws the buttons and fills the name, description,
 * end date, prices, icon and time-limit badge from the matching plan. getPriceString formats the
 * prices. homeDocServiceInterface is called with no null check, so it has to be set before any
 * button is tapped.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.common.utils.ListUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.PersonalDoctorServiceBean;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

public class PersonalDoctorServiceAdapter extends BaseAdapter {

	private Context context;
	private PersonalDoctorServiceBean mPersonalDoctorServiceBean;
	/**
	 * Receives the serviceId of the plan whose period button was tapped.
	 */
	private HomeDocServiceInterface homeDocServiceInterface;

	public void setHomeDocServiceInterface(HomeDocServiceInterface homeDocServiceInterface) {
		this.homeDocServiceInterface = homeDocServiceInterface;
	}

	private DisplayImageOptions options;

	public interface HomeDocServiceInterface {
		public void onServiceSelected(String serviceId);
	}

	public PersonalDoctorServiceAdapter(Context context, PersonalDoctorServiceBean mPersonalDoctorServiceBean) {
		this.context = context;
		this.mPersonalDoctorServiceBean = mPersonalDoctorServiceBean;

		// Image options: the default icon shows while loading, on a load or decode failure and for
		// an empty URI. Images are cached in memory and on disk, and the zero-millisecond fade
		// makes them appear at once.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.eat_default_icon)// 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.eat_default_icon)// 设置图片加载或解码过程中发生错误显示的图片
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.eat_default_icon) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		// The adapter always has exactly one row, whatever the size of serviceList, because all
		// plans are drawn inside that single row.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// No model object backs the row, so callers of getItem get null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ArrayList<PersonalDoctorServiceBean.ServiceBean> serviceList;
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.item_personal_doctor_service, null);
			holder.serviceIcon = (ImageView) convertView.findViewById(R.id.iv_service_icon);
			holder.serviceName = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.isTimeLimit = (ImageView) convertView.findViewById(R.id.iv_time_limit);
			holder.serviceDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);

			holder.discountPrice = (TextView) convertView.findViewById(R.id.tv_discount_price);
			holder.serviceEndDate = (TextView) convertView.findViewById(R.id.tv_service_end_date);
			holder.serviceMealOne = (TextView) convertView.findViewById(R.id.tv_service_meal_one);
			holder.serviceMealTwo = (TextView) convertView.findViewById(R.id.tv_service_meal_two);
			holder.serviceMealThree = (TextView) convertView.findViewById(R.id.tv_service_meal_three);

			// The click listeners check this captured list for size, but they read the serviceId
			// from the bean's current serviceList field.
			serviceList = mPersonalDoctorServiceBean.serviceList;

			holder.serviceMealOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A button fires only when the list has an entry at its index. For example,
					// with two plans the third button does nothing.
					if (!ListUtils.isEmpty(serviceList) && serviceList.size() > 0) {
						homeDocServiceInterface.onServiceSelected(mPersonalDoctorServiceBean.serviceList.get(0).serviceId);
					}
				}
			});
			holder.serviceMealTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ListUtils.isEmpty(serviceList) && serviceList.size() > 1) {
						homeDocServiceInterface.onServiceSelected(mPersonalDoctorServiceBean.serviceList.get(1).serviceId);
					}
				}
			});
			holder.serviceMealThree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ListUtils.isEmpty(serviceList) && serviceList.size() > 2) {
						homeDocServiceInterface.onServiceSelected(mPersonalDoctorServiceBean.serviceList.get(2).serviceId);
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// All buttons are hidden first (INVISIBLE keeps their space), and only those with a plan
		// are shown again. A recycled row with fewer plans therefore shows no stale buttons.
		holder.serviceMealOne.setVisibility(View.INVISIBLE);
		holder.serviceMealTwo.setVisibility(View.INVISIBLE);
		holder.serviceMealThree.setVisibility(View.INVISIBLE);
		TextView textTmp = null;
		// Declared outside the loop, so an unknown unitType reuses the previous plan's unit, or
		// the empty string for the first plan.
		String timeUnit = "";
		// At most three plans are drawn. Entries after the third are ignored.
		for (int i = 0; i < mPersonalDoctorServiceBean.serviceList.size() && i < 3; i++) {
			final PersonalDoctorServiceBean.ServiceBean serviceBean = mPersonalDoctorServiceBean.serviceList.get(i);
			switch (i) {
			case 0:
				textTmp = holder.serviceMealOne;
				break;
			case 1:
				textTmp = holder.serviceMealTwo;
				break;
			case 2:
				textTmp = holder.serviceMealThree;
				break;
			}
			textTmp.setVisibility(View.VISIBLE);
			// The unitType codes "1" to "5" select month, week, day, hour and minute labels, which
			// are appended to the period.
			if ("1".equals(serviceBean.unitType)) {
				timeUnit = "月";
			} else if ("2".equals(serviceBean.unitType)) {
				timeUnit = "周";
			} else if ("3".equals(serviceBean.unitType)) {
				timeUnit = "天";
			} else if ("4".equals(serviceBean.unitType)) {
				timeUnit = "小时";
			} else if ("5".equals(serviceBean.unitType)) {
				timeUnit = "分钟";
			}
			// For example, servicePeriod "3" with unitType "1" shows "3月".
			textTmp.setText(serviceBean.servicePeriod + timeUnit);
			// Only the matching plan gets the orange background and fills the detail views. Other
			// plans get the gray background. If no plan matches, the detail views are left as they
			// were.
			if (TextUtils.equals(mPersonalDoctorServiceBean.order.bizId, serviceBean.serviceId)) {
				textTmp.setBackgroundResource(R.drawable.bt_bg_round_orange_2);
				holder.serviceEndDate.setText(getEightDateFormatStr(serviceBean.endDate));
				holder.serviceName.setText(serviceBean.serviceName);
				holder.serviceDescribe.setText(serviceBean.serviceDesc);
				// The prices are compared as strings. When they are equal, the original price is
				// hidden. Otherwise it is shown struck through next to the discount price.
				if (serviceBean.price.equals(serviceBean.discountPrice)) {
					holder.originalPrice.setVisibility(View.GONE);
				} else {
					holder.originalPrice.setVisibility(View.VISIBLE);
					holder.originalPrice.setText("原价：" + getPriceString(serviceBean.price, ""));
					// The strike-through flag is ORed into the existing paint flags so the other
					// flags are kept.
					holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				holder.discountPrice.setText(getPriceString(serviceBean.discountPrice, ""));
				ImageLoader.getInstance().displayImage(serviceBean.imgUrl, holder.serviceIcon, options);
				// The badge shows only when isTimelimit is exactly "1".
				holder.isTimeLimit.setVisibility("1".equals(serviceBean.isTimelimit) ? View.VISIBLE : View.GONE);
			} else {
				textTmp.setBackgroundResource(R.drawable.bt_bg_round_gray_trans_2);
			}
		}
		return convertView;
	}

	/**
	 * Turns a string that starts with eight digits in year-month-day order into dashed form, for
	 * example "12345678" to "1234-56-78". Characters after the eighth are dropped, and a string
	 * shorter than eight characters gives "".
	 */
	private String getEightDateFormatStr(String date) {
		return date.length() < 8 ? "" : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
	}

	/**
	 * 返回金额串
	 */
	public SpannableString getPriceString(String price, String unit) {
		// The amount comes from NumberUtil.format2Points. A non-empty unit gets a leading slash,
		// so priceStr "99.00" with unit "x" gives "¥99.00/x".
		String priceStr = NumberUtil.format2Points(price);
		if (!TextUtils.isEmpty(unit)) {
			unit = "/" + unit;
		}
		SpannableString priceSpannableStr = new SpannableString("¥" + priceStr + unit);
		// The span runs from index 1 to priceStr.length()+1, so only the amount is set to 14dp;
		// the leading ¥ and any unit keep the default size. For "¥99.00/x" it covers indexes 1 to
		// 6.
		priceSpannableStr.setSpan(new AbsoluteSizeSpan(14, true), 1, priceStr.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return priceSpannableStr;
	}

	/**
	 * Caches the row's child views in the view tag so findViewById runs only when the row is
	 * inflated.
	 */
	public static class Holder {
		public ImageView serviceIcon;
		public ImageView isTimeLimit;
		public TextView serviceName;
		public TextView serviceDescribe;
		public TextView originalPrice;
		public TextView discountPrice;
		public TextView serviceEndDate;
		public TextView serviceMealOne;
		public TextView serviceMealTwo;
		public TextView serviceMealThree;
	}
}
