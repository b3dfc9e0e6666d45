/*
 * Binds each view the activity needs to its field by resource id, and clears those fields again.
 * inject looks up every id through the Finder and casts the result to the field's declared type.
 * reset sets the same fields back to null. When a field is added or removed, both methods must be
 * updated together.
 */
package com.alravo.client.activity.medicalrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.RoundImageView;

/**
 * Holds no state of its own. Both methods are static and act only on the target passed to them.
 */
public class MedicalRecoredCreateActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids throws here
   * instead of leaving a null field. The quoted text names the field in that error. Fields
   * declared as plain View (treatTimeView, leftLayout, photoSelct) take the result uncast. Every
   * other field is cast, which throws ClassCastException if the layout uses a different widget
   * class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.medicalrecord.MedicalRecoredCreateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.treatment_time, "field 'treatTimeView'");
    target.treatTimeView = view;
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
    target.leftLayout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickName'");
    target.nickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) view;
    view = finder.findRequiredView(source, R.id.treat_time_tv, "field 'treatTimeTv'");
    target.treatTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.treat_hospital_et, "field 'treatHospitalEt'");
    target.treatHospitalEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.treatment_department_et, "field 'treatDepartmentEt'");
    target.treatDepartmentEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.treat_doc_et, "field 'treatDocEt'");
    target.treatDocEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.diagnostic, "field 'diagnosticEt'");
    target.diagnosticEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_desc, "field 'diseaseDescEt'");
    target.diseaseDescEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.save, "field 'saveTv'");
    target.saveTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_img_gridView, "field 'imgGridView'");
    target.imgGridView = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.photo_select_layout, "field 'photoSelct'");
    target.photoSelct = view;
  }

  /**
   * Drops every reference that inject set, so the views can be released along with the layout.
   * After this call, any code that touches these fields gets null.
   */
  public static void reset(com.alravo.client.activity.medicalrecord.MedicalRecoredCreateActivity target) {
    target.scrollview = null;
    target.treatTimeView = null;
    target.leftLayout = null;
    target.title = null;
    target.rightTv = null;
    target.avatar = null;
    target.nickName = null;
    target.sex = null;
    target.age = null;
    target.treatTimeTv = null;
    target.treatHospitalEt = null;
    target.treatDepartmentEt = null;
    target.treatDocEt = null;
    target.diagnosticEt = null;
    target.diseaseDescEt = null;
    target.saveTv = null;
    target.imgGridView = null;
    target.photoSelct = null;
  }
}
