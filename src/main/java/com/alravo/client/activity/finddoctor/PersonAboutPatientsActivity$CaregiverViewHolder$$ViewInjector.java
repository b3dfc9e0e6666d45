/*
 * Binds the five views of one caregiver row to a CaregiverViewHolder. inject finds each id under
 * source with findRequiredView, casts it to the field's type and assigns it, and reset nulls the
 * same fields. Each inflated row gets its own holder, so the ids are looked up inside that row
 * only.
 */
package com.alravo.client.activity.finddoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class PersonAboutPatientsActivity$CaregiverViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.finddoctor.PersonAboutPatientsActivity.CaregiverViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.caregiver_imgv, "field 'caregiverImgv'");
    target.caregiverImgv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.caregiver_name_tv, "field 'caregiverNameTv'");
    target.caregiverNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.caregiver_sex_tv, "field 'caregiverSexTv'");
    target.caregiverSexTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.caregiver_age_tv, "field 'caregiverAgeTv'");
    target.caregiverAgeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.caregiver_phone_tv, "field 'caregiverPhoneTv'");
    target.caregiverPhoneTv = (android.widget.TextView) view;
  }

  /**
   * Leaves the holder with all five fields null; the row views themselves are not changed.
   */
  public static void reset(com.alravo.client.activity.finddoctor.PersonAboutPatientsActivity.CaregiverViewHolder target) {
    target.caregiverImgv = null;
    target.caregiverNameTv = null;
    target.caregiverSexTv = null;
    target.caregiverAgeTv = null;
    target.caregiverPhoneTv = null;
  }
}
