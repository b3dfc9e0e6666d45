/*
 * Binds PrivateDoctorServerActivity's eight view fields to views found in a layout source, and
 * routes clicks on four of them to the activity's single onClick(View). inject looks up each id
 * through the ButterKnife Finder, casts the result to the field's type and, where a listener is
 * needed, attaches one that forwards to the target; reset clears the same eight fields.
 */
package com.alravo.client.activity.home;

import android.view.View;

import com.alravo.client.R;

public class PrivateDoctorServerActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id absent from source fails at once, and the quoted text names
   * the field and method in that error. A view whose type differs from the field's type fails at
   * the cast instead.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.alravo.client.activity.home.PrivateDoctorServerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_person_name_et, "field 'signPersonNameEt'");
    target.signPersonNameEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.sign_person_ID_et, "field 'signPersonIDEt'");
    target.signPersonIDEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.sign_person_phone_et, "field 'signPersonPhoneEt'");
    target.signPersonPhoneEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.address_select_tv, "field 'addressSelectTv' and method 'onClick'");
    target.addressSelectTv = (android.widget.TextView) view;
    // The listener captures the final target and passes the clicked view through unchanged, so
    // onClick tells the four clickable views apart by their ids.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.agreement_cbox, "field 'agreementCbox' and method 'onClick'");
    target.agreementCbox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_doctor, "field 'submitDoctor' and method 'onClick'");
    target.submitDoctor = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Nulls exactly the fields that inject set; the click listeners already attached to those views
   * are not touched here.
   */
  public static void reset(com.alravo.client.activity.home.PrivateDoctorServerActivity target) {
    target.signPersonNameEt = null;
    target.signPersonIDEt = null;
    target.signPersonPhoneEt = null;
    target.addressSelectTv = null;
    target.addressEt = null;
    target.agreementCbox = null;
    target.userAgreementTv = null;
    target.submitDoctor = null;
  }
}
