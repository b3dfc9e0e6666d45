/*
 * Connects the ten view fields of NurseCheckingAdapter's row holder to views found by id, and
 * clears them again. ButterKnife.inject in the holder's constructor leads to inject, which looks
 * up each id through the Finder and casts the view to the field's type. reset sets the same fields
 * back to null.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class NurseCheckingAdapter$NurseCheckingAdapterViewHolder$$ViewInjector {
  /**
   * Each lookup is required: if the id is missing from source, the Finder fails with a message
   * that names the field. A view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final NurseCheckingAdapter.NurseCheckingAdapterViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.passed_title_tv, "field 'passedTitleTv'");
    target.passedTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.passed_layout, "field 'passedLayout'");
    target.passedLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (ImageView) view;
    view = finder.findRequiredView(source, R.id.not_passed_title_tv, "field 'notPassedTitleTv'");
    target.notPassedTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_passed_layout, "field 'notPassedLayout'");
    target.notPassedLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.child_layout, "field 'childLayout'");
    target.childLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.arrow_toggle, "field 'arrowToggle'");
    target.arrowToggle = (ImageView) view;
    // titleView stays a plain View because the click listener only needs it as a click target.
    view = finder.findRequiredView(source, R.id.title_relative_layout, "field 'titleView'");
    target.titleView = view;
  }

  /**
   * Drops every reference inject set, in the same set of ten fields, so the holder no longer keeps
   * the row's views.
   */
  public static void reset(NurseCheckingAdapter.NurseCheckingAdapterViewHolder target) {
    target.titleTv = null;
    target.progressTv = null;
    target.passedTitleTv = null;
    target.passedLayout = null;
    target.line = null;
    target.notPassedTitleTv = null;
    target.notPassedLayout = null;
    target.childLayout = null;
    target.arrowToggle = null;
    target.titleView = null;
  }
}
