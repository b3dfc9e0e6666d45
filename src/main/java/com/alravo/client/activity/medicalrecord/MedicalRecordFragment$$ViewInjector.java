/*
 * Binds MedicalRecordFragment's view fields to the views with matching ids and clears them again.
 * inject looks up each id in source through the finder and casts the view to the field's type.
 * reset nulls the same eight fields so the fragment stops holding those views.
 */
package com.alravo.client.activity.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class MedicalRecordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.medicalrecord.MedicalRecordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (android.widget.TextView) view;
    // The view with the birthday id is stored in the field ageTv. The description string only
    // labels the field in the finder's message when an id is absent.
    view = finder.findRequiredView(source, R.id.birthday, "field 'ageTv'");
    target.ageTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.record_num, "field 'recordNum'");
    target.recordNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.record_lv, "field 'recordLv'");
    target.recordLv = (com.alravo.client.view.RefreshListView) view;
    view = finder.findRequiredView(source, R.id.listview_layout, "field 'listViewLayout'");
    target.listViewLayout = view;
    view = finder.findRequiredView(source, R.id.no_content_layout, "field 'noContentView'");
    target.noContentView = view;
    view = finder.findRequiredView(source, R.id.perfect_info, "field 'perfectImgv'");
    target.perfectImgv = (android.widget.ImageView) view;
  }

  /**
   * Every field filled by inject must be nulled here, so a field added to inject needs a matching
   * line.
   */
  public static void reset(com.alravo.client.activity.medicalrecord.MedicalRecordFragment target) {
    target.name = null;
    target.sex = null;
    target.ageTv = null;
    target.recordNum = null;
    target.recordLv = null;
    target.listViewLayout = null;
    target.noContentView = null;
    target.perfectImgv = null;
  }
}
