/*
 * Binds and clears the city text view of the city grid's view holder: inject looks up the required
 * R.id.city view in the source and casts it into cityTv, and reset sets cityTv back to null.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class CityGvAdater$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.adapter.CityGvAdater.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'cityTv'");
    target.cityTv = (TextView) view;
  }

  public static void reset(com.alravo.client.adapter.CityGvAdater.ViewHolder target) {
    target.cityTv = null;
  }
}
