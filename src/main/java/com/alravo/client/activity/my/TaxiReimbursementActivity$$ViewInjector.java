/*
 * Binds the views of TaxiReimbursementActivity's layout to its fields, and later clears them.
 * inject looks up each required view by id through the given finder in source, casts it to the
 * field's type and stores it on target. reset sets the same fields back to null. inject has to run
 * after the layout is set, because every lookup is required and fails when its id is absent.
 */
package com.alravo.client.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.MyGridView;

public class TaxiReimbursementActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the fields it fills, which ButterKnife uses in its error
   * when the id is not found in source. A cast fails if the layout holds a different view type at
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.my.TaxiReimbursementActivity target, Object source) {
    View view;
    // One view fills two fields, so both names point to the same success layout, and hiding or
    // showing it through either name affects both.
    view = finder.findRequiredView(source, R.id.reimbursement_sucess, "field 'reimSucessLayout' and field 'reimbursementSucessLayout'");
    target.reimSucessLayout = (LinearLayout) view;
    target.reimbursementSucessLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.finish_words_tv, "field 'finishWordTv'");
    target.finishWordTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_img_gridView, "field 'imgGridView'");
    // The cast needs the layout to declare MyGridView itself at add_img_gridView, not a plain
    // GridView.
    target.imgGridView = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.taxi_type_rg, "field 'taxiTypeRg'");
    target.taxiTypeRg = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.taxi_order_photo1, "field 'taxiOrderPhoto1'");
    target.taxiOrderPhoto1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.taxi_order_photo2, "field 'taxiOrderPhoto2'");
    target.taxiOrderPhoto2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTV'");
    target.protocolTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_reimbursemnt_layout, "field 'waitReimbursementLayout'");
    target.waitReimbursementLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.status_imgv, "field 'statusImgv'");
    target.statusImgv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.taxi_reimbursement_status, "field 'taxiReimbursementStatus'");
    target.taxiReimbursementStatus = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.failure_reason_layout, "field 'failureReasonLayout'");
    target.failureReasonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.failure_reason_tv, "field 'failureReasonTv'");
    target.failureReasonTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.taxi_reimbursement_sumbit, "field 'submitTv'");
    target.submitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.reimburse_money_tv, "field 'reimburseMoneyTv'");
    target.reimburseMoneyTv = (TextView) view;
  }

  /**
   * Nulls every field that inject set, including both names for the shared success layout, so the
   * activity stops holding those views. No finder is needed because nothing is looked up.
   */
  public static void reset(com.alravo.client.activity.my.TaxiReimbursementActivity target) {
    target.reimSucessLayout = null;
    target.reimbursementSucessLayout = null;
    target.finishWordTv = null;
    target.scrollView = null;
    target.title = null;
    target.imgGridView = null;
    target.taxiTypeRg = null;
    target.taxiOrderPhoto1 = null;
    target.taxiOrderPhoto2 = null;
    target.protocolTV = null;
    target.waitReimbursementLayout = null;
    target.statusImgv = null;
    target.statusTv = null;
    target.taxiReimbursementStatus = null;
    target.failureReasonLayout = null;
    target.failureReasonTv = null;
    target.submitTv = null;
    target.reimburseMoneyTv = null;
  }
}
