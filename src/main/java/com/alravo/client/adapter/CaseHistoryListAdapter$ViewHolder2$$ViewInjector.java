/*
 * Binds the nine ViewHolder2 fields to views by id inside a detail row, and reset sets every field
 * back to null. Each lookup goes through findRequiredView, whose last argument names the field for
 * its error when the id is missing. lineDepartPostion and recordDetail stay plain View, and all
 * the other fields are cast to TextView.
 */
package com.alravo.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class CaseHistoryListAdapter$ViewHolder2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CaseHistoryListAdapter.ViewHolder2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.record_title_value, "field 'recordTitle'");
    target.recordTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_depart_position, "field 'lineDepartPostion'");
    target.lineDepartPostion = view;
    view = finder.findRequiredView(source, R.id.postion_tv, "field 'postionTv'");
    target.postionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = (TextView) view;
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.age, "field 'ageTv'");
    target.ageTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.record_detail, "field 'recordDetail'");
    target.recordDetail = view;
  }

  /**
   * Only clears the field references; it does not touch listeners or text on the views.
   */
  public static void reset(CaseHistoryListAdapter.ViewHolder2 target) {
    target.time = null;
    target.recordTitle = null;
    target.lineDepartPostion = null;
    target.postionTv = null;
    target.docName = null;
    target.department = null;
    target.hospitalName = null;
    target.ageTv = null;
    target.recordDetail = null;
  }
}
