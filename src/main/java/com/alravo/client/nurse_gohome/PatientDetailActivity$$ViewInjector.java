/*
 * Binds the activity's view fields to the views in a layout source and later clears them. inject
 * looks up each id through the ButterKnife Finder, casts the view to the field's type and stores
 * it on the target. For the three tab views it also installs a click listener that forwards to the
 * target's shared onClick. reset sets the same fields back to null, so the activity stops holding
 * the views; it does not remove the listeners.
 */
package com.alravo.client.nurse_gohome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.TitleBar;

public class PatientDetailActivity$$ViewInjector {
  /**
   * Each description string names the field (and method) tied to the id, so the Finder can report
   * which binding failed if a required view is missing. Since the fields are assigned in sequence,
   * a failure partway leaves the earlier fields set.
   */
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.nurse_gohome.PatientDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) view;
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_tv, "field 'guardianTv'");
    target.guardianTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.health_survey_tv, "field 'healthSurveyTv' and method 'onClick'");
    target.healthSurveyTv = (TextView) view;
    // All three tab listeners call the same target.onClick with the clicked view, so the activity
    // tells the tabs apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nurse_examine_tv, "field 'nurseExamineTv' and method 'onClick'");
    target.nurseExamineTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.case_history_tv, "field 'caseHistoryTv' and method 'onClick'");
    target.caseHistoryTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id and field names differ here: the fragment_root container is stored as frameLayout.
    view = finder.findRequiredView(source, R.id.fragment_root, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
    target.dateLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.older_layout, "field 'olderLayout'");
    target.olderLayout = (RelativeLayout) view;
    // No cast is needed because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.line_below_older, "field 'lineBelowOlder'");
    target.lineBelowOlder = view;
  }

  /**
   * Clears the same sixteen fields that inject assigns.
   */
  public static void reset(com.alravo.client.nurse_gohome.PatientDetailActivity target) {
    target.titleBar = null;
    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.weight = null;
    target.timeTv = null;
    target.guardianTv = null;
    target.healthSurveyTv = null;
    target.nurseExamineTv = null;
    target.caseHistoryTv = null;
    target.frameLayout = null;
    target.layout1 = null;
    target.dateLayout = null;
    target.olderLayout = null;
    target.lineBelowOlder = null;
  }
}
