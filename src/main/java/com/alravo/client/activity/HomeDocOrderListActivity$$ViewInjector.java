/*
 * Binds the single RefreshListView field of HomeDocOrderListActivity from R.id.listview when
 * ButterKnife.inject runs, failing with the "field 'listview'" description if the id is missing;
 * reset clears the field.
 */
package com.alravo.client.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.view.RefreshListView;
import com.alravo.client.R;

public class HomeDocOrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.HomeDocOrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (RefreshListView) view;
  }

  public static void reset(com.alravo.client.activity.HomeDocOrderListActivity target) {
    target.listview = null;
  }
}
