/*
 * Connects MedicationRemindersActivity to its layout: inject looks up each view id through the
 * ButterKnife finder and stores the view, cast to the field's type, in the matching field, and
 * reset clears those same fields again. inject can only find views once the layout has been set,
 * and reset undoes exactly the fields that inject filled.
 */
package com.alravo.client.activity.medicalrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.SwitchView;

public class MedicationRemindersActivity$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's findRequiredView throws when the id is missing from
   * source, and the quoted field name only appears in that error message. A view whose type
   * differs from the field's fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.medicalrecord.MedicationRemindersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_time_morning, "field 'remindTime_morning'");
    target.remindTime_morning = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_time_noon, "field 'remindTime_noon'");
    target.remindTime_noon = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_time_afternoon, "field 'remindTime_afternoon'");
    target.remindTime_afternoon = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_time_night, "field 'remindTime_night'");
    target.remindTime_night = (TextView) view;
    // The id switchView_all fills the field switchView, which is the master switch; the four slot
    // switches keep their own names.
    view = finder.findRequiredView(source, R.id.switchView_all, "field 'switchView'");
    target.switchView = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.switchView_morning, "field 'switchView_morning'");
    target.switchView_morning = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.switchView_noon, "field 'switchView_noon'");
    target.switchView_noon = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.switchView_afternoon, "field 'switchView_afternoon'");
    target.switchView_afternoon = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.switchView_night, "field 'switchView_night'");
    target.switchView_night = (SwitchView) view;
    // The bt_next id lands in saveButton.
    view = finder.findRequiredView(source, R.id.bt_next, "field 'saveButton'");
    target.saveButton = (Button) view;
    view = finder.findRequiredView(source, R.id.first_mention, "field 'firstMention'");
    target.firstMention = (TextView) view;
    view = finder.findRequiredView(source, R.id.second_mention, "field 'secondMentino'");
    target.secondMentino = (TextView) view;
    view = finder.findRequiredView(source, R.id.third_mention, "field 'thirdMention'");
    target.thirdMention = (TextView) view;
    view = finder.findRequiredView(source, R.id.fourth_mention, "field 'fourthMention'");
    target.fourthMention = (TextView) view;
    // The four reminder_interval ids fill tomorningTv, noonTv, afternoonTv and midnightTv, in
    // morning, noon, afternoon, night order.
    view = finder.findRequiredView(source, R.id.reminder_interval_morning, "field 'tomorningTv'");
    target.tomorningTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_interval_noon, "field 'noonTv'");
    target.noonTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_interval_afternoon, "field 'afternoonTv'");
    target.afternoonTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.reminder_interval_night, "field 'midnightTv'");
    target.midnightTv = (TextView) view;
  }

  /**
   * Sets every field that inject assigned back to null, so the activity no longer holds the views;
   * any later use of them meets null.
   */
  public static void reset(com.alravo.client.activity.medicalrecord.MedicationRemindersActivity target) {
    target.titleTextView = null;
    target.remindTime_morning = null;
    target.remindTime_noon = null;
    target.remindTime_afternoon = null;
    target.remindTime_night = null;
    target.switchView = null;
    target.switchView_morning = null;
    target.switchView_noon = null;
    target.switchView_afternoon = null;
    target.switchView_night = null;
    target.saveButton = null;
    target.firstMention = null;
    target.secondMentino = null;
    target.thirdMention = null;
    target.fourthMention = null;
    target.tomorningTv = null;
    target.noonTv = null;
    target.afternoonTv = null;
    target.midnightTv = null;
  }
}
