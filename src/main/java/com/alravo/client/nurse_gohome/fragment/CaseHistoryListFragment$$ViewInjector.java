/*
 * Binds the list view with id case_lv from the given source into the fragment's caseLv field,
 * failing if it is absent, and clears that field on reset.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.view.RefreshListView;
import com.alravo.client.R;

public class CaseHistoryListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CaseHistoryListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.case_lv, "field 'caseLv'");
    target.caseLv = (RefreshListView) view;
  }

  public static void reset(CaseHistoryListFragment target) {
    target.caseLv = null;
  }
}
