/*
 * Binds the views of HomeDocOrderDetailActivity's layout into its package-visible fields and wires
 * its two click targets; ButterKnife.inject(this) in the activity reaches the inject method here.
 * Each field is found by resource id through finder.findRequiredView, whose third argument names
 * the field in the error ButterKnife raises when the id is missing from the layout, and is then
 * cast to the field's declared type. protocol_layout and op_tv also get listeners that forward to
 * target.onClick, which switches on the view id. reset nulls the fields that inject set, so the
 * activity no longer holds the views.
 */
package com.alravo.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.DetailTipView;
import com.alravo.client.view.TitleBar;

public class HomeDocOrderDetailActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it; source is the object whose
   * view tree is searched, which is the activity itself when inject is called with an activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.HomeDocOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // The cast throws ClassCastException if the layout declares a different view type for this id,
    // so the field type and the layout must change together.
    target.titleBar = (TitleBar) view;
    view = finder.findRequiredView(source, R.id.avatar_home_photo, "field 'avatarHomePhoto'");
    target.avatarHomePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContent'");
    target.serviceContent = (DetailTipView) view;
    view = finder.findRequiredView(source, R.id.avatar_home_doc, "field 'avatarHomeDoc'");
    target.avatarHomeDoc = (ImageView) view;
    // The id doctorstar and the field docStarTv are spelled differently; the pairing is fixed by
    // this line, not derived from the name.
    view = finder.findRequiredView(source, R.id.doctorstar, "field 'docStarTv'");
    target.docStarTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_name_tv, "field 'docNameTv'");
    target.docNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.dept_tv, "field 'deptTv'");
    target.deptTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_hospital_tv, "field 'docHospitalTv'");
    target.docHospitalTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_tags_desc, "field 'docTagsDesc'");
    target.docTagsDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.protocol_layout, "field 'protocolLayout' and method 'onClick'");
    target.protocolLayout = (RelativeLayout) view;
    // Forwards the tapped view, so target.onClick sees R.id.protocol_layout as the id and opens
    // the service agreement.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.date_start_tv, "field 'dateStartTv'");
    target.dateStartTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_end_tv, "field 'dateEndTv'");
    target.dateEndTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.op_tv, "field 'opTv' and method 'onClick'");
    target.opTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all twenty fields that inject assigns; a field added to inject needs a matching line
   * here, or the activity keeps a reference to the old view.
   */
  public static void reset(com.alravo.client.activity.HomeDocOrderDetailActivity target) {
    target.titleBar = null;
    target.avatarHomePhoto = null;
    target.serviceNameTv = null;
    target.priceTv = null;
    target.topLayout = null;
    target.serviceContent = null;
    target.avatarHomeDoc = null;
    target.docStarTv = null;
    target.docNameTv = null;
    target.deptTv = null;
    target.positionTv = null;
    target.docHospitalTv = null;
    target.docTagsDesc = null;
    target.addressTv = null;
    target.addressLayout = null;
    target.protocolLayout = null;
    target.dateStartTv = null;
    target.dateEndTv = null;
    target.statusTv = null;
    target.opTv = null;
  }
}
