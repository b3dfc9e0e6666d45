/*
 * Renders each DocBean as a doctor card row inside SunBaseAdapter, which decides between the empty
 * page and rows and calls getItemView for rows. A row is inflated once, tagged with a ViewHolder
 * whose fields ButterKnife fills, and reused when a recycled view carries that tag. Each call then
 * sets text and visibility from the bean. The price, clinic and pin views are driven by string
 * flags compared against "0", "1" and each other.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.model.DocBean;
import com.alravo.client.utils.PriceUtils;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.utils.NumberUtil;

public class StarDocAdapter extends SunBaseAdapter<DocBean> {

	public StarDocAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The instanceof test also rejects a recycled view with no ViewHolder tag, such as the
		// untagged empty page built by SunBaseAdapter.getEmptyView, so that view is never cast.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_star_doc,
					null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DocBean bean = mList.get(position);
		// If any binding step throws, the trace is printed and the partly filled row is still
		// returned rather than failing the list.
		try {
			holder.mTvDocname.setText(bean.doctorName);
			// The clinic icon appears only when isClinic is "1" and clinicNumSurplus is not "0"; a
			// null surplus is not "0", so it still shows.
			if ("1".equals(bean.isClinic) && !"0".equals(bean.clinicNumSurplus))
				holder.mDutyClinicImgv.setVisibility(View.VISIBLE);
			else
				holder.mDutyClinicImgv.setVisibility(View.GONE);
			holder.mTvOffice.setText(bean.medicaldeptName);
			holder.mTvProfessional.setText(bean.professional);
			holder.mTvHospitalname.setText(bean.hospitalName);
			holder.mTvGoodat.setText(bean.doctorTags);
			holder.mServerPersonNum.setText(bean.serviceNum);
			// An empty or null discountPrice hides both price views. Otherwise the current price
			// always shows, and the original price shows only when it differs.
			if (!TextUtils.isEmpty(bean.discountPrice)) {
				holder.mDiscountpriceTv.setVisibility(View.VISIBLE);
				holder.mPriceTv.setVisibility(View.VISIBLE);
				holder.mDiscountpriceTv.setText("￥"
						+ NumberUtil.format2Points(bean.discountPrice)
						+ PriceUtils.getPriceUnit(bean.serviceUnit));
				// The prices are compared as strings. For example, discountPrice "40" with price
				// "50" shows both, with the 50 struck through. "50" with "50" hides the original
				// price.
				if(bean.discountPrice.equals(bean.price)){
					holder.mPriceTv.setVisibility(View.GONE);
				}else{
					holder.mPriceTv.setText("￥"
							+ NumberUtil.format2Points(bean.price)
							+ PriceUtils.getPriceUnit(bean.serviceUnit));
					// The strike-through flag is added to the paint's existing flags.
					holder.mPriceTv.getPaint().setFlags(
							holder.mPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}else{
				holder.mDiscountpriceTv.setVisibility(View.GONE);
				holder.mPriceTv.setVisibility(View.GONE);
			}
			// Any isTop other than "0", including null, shows the pin icon.
			if ("0".equals(bean.isTop)) {
				holder.mIsTop.setVisibility(View.GONE);
			} else {
				holder.mIsTop.setVisibility(View.VISIBLE);
			}
			holder.mDoctorstar.setText(bean.doctorStar + "星");
			// Passes the photo address, the round image view and R.drawable.docno to the shared
			// loader helper created in SunBaseAdapter.
			sImageLoaderHelper.displayImgv(bean.doctorPhoto, holder.mImgPhoto,
					R.drawable.docno);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Field order and ids must match the generated injector, which assigns and clears exactly
	 * these twelve fields.
	 */
	static class ViewHolder {
		@InjectView(R.id.img_photo)
		RoundImageView mImgPhoto;
		@InjectView(R.id.doctorstar)
		TextView mDoctorstar;
		@InjectView(R.id.tv_docname)
		TextView mTvDocname;
		@InjectView(R.id.duty_clinic_imgv)
		ImageView mDutyClinicImgv;
		@InjectView(R.id.tv_office)
		TextView mTvOffice;
		@InjectView(R.id.tv_professional)
		TextView mTvProfessional;
		@InjectView(R.id.tv_hospitalname)
		TextView mTvHospitalname;
		@InjectView(R.id.isTop)
		ImageView mIsTop;
		@InjectView(R.id.tv_goodat)
		TextView mTvGoodat;
		@InjectView(R.id.server_person_num)
		TextView mServerPersonNum;
		@InjectView(R.id.price_tv)
		TextView mPriceTv;
		@InjectView(R.id.discountprice_tv)
		TextView mDiscountpriceTv;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
