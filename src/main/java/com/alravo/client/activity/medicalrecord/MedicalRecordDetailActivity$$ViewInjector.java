/*
 * Binds the twenty views of the record detail layout to MedicalRecordDetailActivity's
 * package-visible fields and clears them again. inject must follow setContentView and come before
 * any use of the fields. reset undoes it.
 */
package com.alravo.client.activity.medicalrecord;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.NoScrollListview;
import com.alravo.client.view.RoundImageView;

public class MedicalRecordDetailActivity$$ViewInjector{
  /**
   * Each findRequiredView call stops injection if its id is missing from source, and the quoted
   * text names the field. The cast that follows fails if the view is of another class.
   */
  public static void inject(ButterKnife.Finder finder, final MedicalRecordDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
    target.leftLayout = (View) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) view;
    // avatar must be a RoundImageView in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (RoundImageView) view;
    // Ids and field names differ in places, such as nickname to nickName and diagnostic to
    // diagnosetic. The description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickName'");
    target.nickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = (TextView) view;
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = (TextView) view;
    view = finder.findRequiredView(source, R.id.postion, "field 'postion'");
    target.postion = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospital'");
    target.hospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.diagnostic, "field 'diagnosetic'");
    target.diagnosetic = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_say, "field 'mainSay'");
    target.mainSay = (TextView) view;
    view = finder.findRequiredView(source, R.id.diease_history, "field 'dieaseHistory'");
    target.dieaseHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.body_check_result, "field 'bodyCheckResult'");
    target.bodyCheckResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.treat_advice_content, "field 'treatAdviceContent'");
    target.treatAdviceContent = (TextView) view;
    // Both lists are cast to NoScrollListview, and the tiny_knowledge list is stored in
    // tintyKnowledgelv.
    view = finder.findRequiredView(source, R.id.tiny_knowledge, "field 'tintyKnowledgelv'");
    target.tintyKnowledgelv = (NoScrollListview) view;
    view = finder.findRequiredView(source, R.id.regular_lv, "field 'regularLv'");
    target.regularLv = (NoScrollListview) view;
    // pieceKnowLedgeView is the section whose visibility the activity toggles along with the
    // knowledge list.
    view = finder.findRequiredView(source, R.id.piece_knowledge_layout, "field 'pieceKnowLedgeView'");
    target.pieceKnowLedgeView = (View) view;
  }

  /**
   * Nulls the same twenty fields that inject set, so the activity no longer holds its views.
   */
  public static void reset(MedicalRecordDetailActivity target) {
    target.scrollview = null;
    target.leftLayout = null;
    target.title = null;
    target.rightTv = null;
    target.avatar = null;
    target.nickName = null;
    target.sex = null;
    target.age = null;
    target.docName = null;
    target.department = null;
    target.postion = null;
    target.hospital = null;
    target.diagnosetic = null;
    target.mainSay = null;
    target.dieaseHistory = null;
    target.bodyCheckResult = null;
    target.treatAdviceContent = null;
    target.tintyKnowledgelv = null;
    target.regularLv = null;
    target.pieceKnowLedgeView = null;
  }
}
