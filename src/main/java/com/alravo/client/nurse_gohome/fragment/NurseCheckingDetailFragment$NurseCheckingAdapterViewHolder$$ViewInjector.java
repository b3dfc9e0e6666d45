/*
 * Fills each view field of one nurse-check row holder from its inflated row. This lets the row's
 * title, progress, passed and not-passed sections, divider, expandable child area and arrow be
 * driven directly. Every lookup is required: a row layout missing any of these ids makes inject
 * fail, and the quoted field description names the missing view.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class NurseCheckingDetailFragment$NurseCheckingAdapterViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NurseCheckingDetailFragment.NurseCheckingAdapterViewHolder target, Object source) {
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
    // titleView stays a plain View because only its tag and click listener are used.
    view = finder.findRequiredView(source, R.id.title_relative_layout, "field 'titleView'");
    target.titleView = view;
  }

  /**
   * Nulls every reference so the holder no longer keeps the row's views.
   */
  public static void reset(NurseCheckingDetailFragment.NurseCheckingAdapterViewHolder target) {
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
