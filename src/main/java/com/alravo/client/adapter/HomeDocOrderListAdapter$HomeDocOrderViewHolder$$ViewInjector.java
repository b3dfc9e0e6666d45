/*
 * Fills the holder for a home doctor order row. inject looks up each of its seven views by id in
 * the source, casts each one to its field's type and assigns it. reset sets all seven fields back
 * to null. findRequiredView gets a field description for its error when a view is missing, and a
 * view of another type fails at the cast.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class HomeDocOrderListAdapter$HomeDocOrderViewHolder$$ViewInjector {
  /**
   * The lookups run in a fixed order, so a missing id stops the method before the fields after it
   * are assigned.
   */
  public static void inject(ButterKnife.Finder finder, final HomeDocOrderListAdapter.HomeDocOrderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_home_doc, "field 'avatarHomeDoc'");
    target.avatarHomeDoc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTV'");
    target.serviceNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_doc_service_content, "field 'homeDocServiceContent'");
    target.homeDocServiceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_start_tv, "field 'dateStartTv'");
    target.dateStartTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_end_tv, "field 'dateEndTv'");
    target.dateEndTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
  }

  public static void reset(HomeDocOrderListAdapter.HomeDocOrderViewHolder target) {
    target.avatarHomeDoc = null;
    target.serviceNameTV = null;
    target.topLayout = null;
    target.homeDocServiceContent = null;
    target.dateStartTv = null;
    target.dateEndTv = null;
    target.statusTv = null;
  }
}
