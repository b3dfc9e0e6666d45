/*
 * Binds the ListView with id lv from the source into HealthSurveyFragment.lv, failing when the
 * view is missing, and nulls that reference in reset.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class HealthSurveyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HealthSurveyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) view;
  }

  public static void reset(HealthSurveyFragment target) {
    target.lv = null;
  }
}
