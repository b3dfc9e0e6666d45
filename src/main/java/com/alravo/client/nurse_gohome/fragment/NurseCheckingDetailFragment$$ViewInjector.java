/*
 * Looks up root_linear_layout in the source and stores it as the fragment's rootLayout, the
 * container for the built rows; reset drops that reference again.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class NurseCheckingDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NurseCheckingDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_linear_layout, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) view;
  }

  public static void reset(NurseCheckingDetailFragment target) {
    target.rootLayout = null;
  }
}
