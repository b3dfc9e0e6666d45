/*
 * Binds the view with id listview into DutyClinicDocListActivity.mListView through ButterKnife's
 * Finder, which fails naming the field if the view is absent; reset sets the field back to null.
 */
package com.alravo.client.activity.question;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.RefreshListView;

public class DutyClinicDocListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.question.DutyClinicDocListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (RefreshListView) view;
  }

  public static void reset(com.alravo.client.activity.question.DutyClinicDocListActivity target) {
    target.mListView = null;
  }
}
