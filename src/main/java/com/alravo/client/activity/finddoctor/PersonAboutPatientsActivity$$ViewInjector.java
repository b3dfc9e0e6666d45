/*
 * Binds each view field of PersonAboutPatientsActivity to the view with its layout id, and can
 * later clear them all. inject looks up every id in source through the finder, casts the result to
 * the field's declared type and stores it on target. reset sets the same fields back to null. The
 * fields must be bound by inject before the activity touches them; after reset, any use of them
 * fails with a NullPointerException.
 */
package com.alravo.client.activity.finddoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.alravo.client.R;

/**
 * ButterKnife.inject finds this class by name: the target class name with $$ViewInjector appended.
 * Renaming either class breaks the binding.
 */
public class PersonAboutPatientsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alravo.client.activity.finddoctor.PersonAboutPatientsActivity target, Object source) {
    // One local is reused for every lookup; each value is cast and stored at once.
    View view;
    // findRequiredView fails when source has no view with this id. The text names the field, so
    // the error points at the binding that could not be made. The finder decides how source is
    // searched.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    // A view of another class at this id throws ClassCastException here, so the layout's view
    // types must match the field types.
    target.titleBar = (com.alravo.client.view.TitleBar) view;
    // From here the patient section is bound as pairs of a label TextView and a value TextView,
    // with the avatar ImageView placed after the section title.
    view = finder.findRequiredView(source, R.id.patient_title_tv, "field 'patientTitleTv'");
    target.patientTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.avatar_imgv, "field 'avatarImgv'");
    target.avatarImgv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.name_title_tv, "field 'nameTitleTv'");
    target.nameTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sex_title_tv, "field 'sexTitleTv'");
    target.sexTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.weight_title_tv, "field 'weightTitleTv'");
    target.weightTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv'");
    target.weightTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.age_title_tv, "field 'ageTitleTv'");
    target.ageTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_title_tv, "field 'phoneTitleTv'");
    target.phoneTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.id_title_tv, "field 'idTitleTv'");
    target.idTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.id_tv, "field 'idTv'");
    target.idTv = (android.widget.TextView) view;
    // Guardian section, with the same label and value pairing, ending with the relation pair.
    view = finder.findRequiredView(source, R.id.guardian_title_tv, "field 'guardianTitleTv'");
    target.guardianTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_imgv, "field 'guardianImgv'");
    target.guardianImgv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.guardian_name_title_tv, "field 'guardianNameTitleTv'");
    target.guardianNameTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_name_tv, "field 'guardianNameTv'");
    target.guardianNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_sex_title_tv, "field 'guardianSexTitleTv'");
    target.guardianSexTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_sex_tv, "field 'guardianSexTv'");
    target.guardianSexTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_age_title_tv, "field 'guardianAgeTitleTv'");
    target.guardianAgeTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_age_tv, "field 'guardianAgeTv'");
    target.guardianAgeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_phone_title_tv, "field 'guardianPhoneTitleTv'");
    target.guardianPhoneTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.guardian_phone_tv, "field 'guardianPhoneTv'");
    target.guardianPhoneTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_title_tv, "field 'relationTitleTv'");
    target.relationTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_tv, "field 'relationTv'");
    target.relationTv = (android.widget.TextView) view;
    // The container that caregiver rows are later appended to, so it must be bound before any row
    // is added.
    view = finder.findRequiredView(source, R.id.caregiver_layout, "field 'caregiverLayout'");
    target.caregiverLayout = (android.widget.LinearLayout) view;
  }

  /**
   * Clears every field that inject set, in the same order, so the activity no longer holds
   * references to the views.
   */
  public static void reset(com.alravo.client.activity.finddoctor.PersonAboutPatientsActivity target) {
    target.titleBar = null;
    target.patientTitleTv = null;
    target.avatarImgv = null;
    target.nameTitleTv = null;
    target.nameTv = null;
    target.sexTitleTv = null;
    target.sexTv = null;
    target.weightTitleTv = null;
    target.weightTv = null;
    target.ageTitleTv = null;
    target.ageTv = null;
    target.phoneTitleTv = null;
    target.phoneTv = null;
    target.idTitleTv = null;
    target.idTv = null;
    target.guardianTitleTv = null;
    target.guardianImgv = null;
    target.guardianNameTitleTv = null;
    target.guardianNameTv = null;
    target.guardianSexTitleTv = null;
    target.guardianSexTv = null;
    target.guardianAgeTitleTv = null;
    target.guardianAgeTv = null;
    target.guardianPhoneTitleTv = null;
    target.guardianPhoneTv = null;
    target.relationTitleTv = null;
    target.relationTv = null;
    target.caregiverLayout = null;
  }
}
