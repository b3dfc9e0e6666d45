/*
 * Binds ViewHolder1's divider view and year text by view id, with findRequiredView failing when
 * either is absent; reset sets both fields back to null.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class CaseHistoryListAdapter$ViewHolder1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CaseHistoryListAdapter.ViewHolder1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_line, "field 'firstLineView'");
    target.firstLineView = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(CaseHistoryListAdapter.ViewHolder1 target) {
    target.firstLineView = null;
    target.time = null;
  }
}
