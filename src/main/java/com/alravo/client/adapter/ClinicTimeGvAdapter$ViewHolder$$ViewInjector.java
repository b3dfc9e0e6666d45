/*
 * Fills and clears the four view fields of ClinicTimeGvAdapter.ViewHolder for ButterKnife. inject
 * looks each view up by id in source through the Finder and casts it into its field; reset nulls
 * the same fields. ButterKnife.inject(this, view) in the holder's constructor leads here.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class ClinicTimeGvAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClinicTimeGvAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the inflated
    // layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.week, "field 'weekTv'");
    target.weekTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
    target.dateLayout = (RelativeLayout) view;
  }

  public static void reset(ClinicTimeGvAdapter.ViewHolder target) {
    target.dateTv = null;
    target.weekTv = null;
    target.indicator = null;
    target.dateLayout = null;
  }
}
