/*
 * Binds the twelve view fields of StarDocAdapter.ViewHolder to views in an inflated row and can
 * clear them again. ButterKnife.inject, called from the ViewHolder constructor, hands off to this
 * class. inject looks up each id through the Finder on the source object and casts the result into
 * the matching holder field. reset sets the same twelve fields back to null.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.RoundImageView;

public class StarDocAdapter$ViewHolder$$ViewInjector {
  /**
   * The Finder hides whether source is a View or an Activity. Each lookup is independent, so the
   * order of the pairs does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final StarDocAdapter.ViewHolder target, Object source) {
    View view;
    // The third argument names the field in the error findRequiredView raises when the id is
    // absent, so every one of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto'");
    // The cast fails at bind time if the layout declares img_photo as anything other than a
    // RoundImageView. Each later cast has the same rule for its own type.
    target.mImgPhoto = (RoundImageView) view;//头像
    view = finder.findRequiredView(source, R.id.doctorstar, "field 'mDoctorstar'");
    target.mDoctorstar = (TextView) view;//星级
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'mTvDocname'");
    target.mTvDocname = (TextView) view;//名称
    view = finder.findRequiredView(source, R.id.duty_clinic_imgv, "field 'mDutyClinicImgv'");
    target.mDutyClinicImgv = (ImageView) view;//门诊标识
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = (TextView) view;//科室
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'mTvProfessional'");
    target.mTvProfessional = (TextView) view;//职称
    view = finder.findRequiredView(source, R.id.tv_hospitalname, "field 'mTvHospitalname'");
    target.mTvHospitalname = (TextView) view;//医院名称
    view = finder.findRequiredView(source, R.id.isTop, "field 'mIsTop'");
    target.mIsTop = (ImageView) view;//是否置顶
    view = finder.findRequiredView(source, R.id.tv_goodat, "field 'mTvGoodat'");
    target.mTvGoodat = (TextView) view;//擅长
    view = finder.findRequiredView(source, R.id.server_person_num, "field 'mServerPersonNum'");
    target.mServerPersonNum = (TextView) view;//服务人数
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) view;//原价
    view = finder.findRequiredView(source, R.id.discountprice_tv, "field 'mDiscountpriceTv'");
    target.mDiscountpriceTv = (TextView) view;//现价
  }

  /**
   * Nulling every field drops the holder's references to the row's views; a holder used after this
   * would throw on any field access.
   */
  public static void reset(StarDocAdapter.ViewHolder target) {
    target.mImgPhoto = null;
    target.mDoctorstar = null;
    target.mTvDocname = null;
    target.mDutyClinicImgv = null;
    target.mTvOffice = null;
    target.mTvProfessional = null;
    target.mTvHospitalname = null;
    target.mIsTop = null;
    target.mTvGoodat = null;
    target.mServerPersonNum = null;
    target.mPriceTv = null;
    target.mDiscountpriceTv = null;
  }
}
