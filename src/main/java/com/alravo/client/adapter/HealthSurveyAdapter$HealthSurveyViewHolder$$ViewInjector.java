/*
 * Wires the two fields of the survey row holder. inject looks up title_tv and flow_layout in the
 * source, casts them and assigns them, and reset sets both back to null. findRequiredView takes a
 * field description, which it uses in its error when a view is missing.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.FlowLayoutNew;

public class HealthSurveyAdapter$HealthSurveyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HealthSurveyAdapter.HealthSurveyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = (FlowLayoutNew) view;
  }

  public static void reset(HealthSurveyAdapter.HealthSurveyViewHolder target) {
    target.titleTv = null;
    target.flowLayout = null;
  }
}
