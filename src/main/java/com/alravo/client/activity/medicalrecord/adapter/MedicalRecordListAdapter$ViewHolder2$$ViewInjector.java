/*
 * Fills the ten view fields of a ViewHolder2 from views found by id in the given source, casting
 * each one to its field's type, and reset sets every one of those fields back to null. The
 * adapter's ViewHolder2 constructor starts this binding once for each freshly inflated card row.
 */
package com.alravo.client.activity.medicalrecord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.RoundImageView;

public class MedicalRecordListAdapter$ViewHolder2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MedicalRecordListAdapter.ViewHolder2 target, Object source) {
        View view;
        // Every lookup is required, so the card layout must contain all ten ids; the quoted string
        // only names the field in the error raised otherwise.
        view = finder.findRequiredView(source, R.id.doc_avatar, "field 'docAvatar'");
        target.docAvatar = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.record_title, "field 'recordTitle'");
        target.recordTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
        target.docName = (TextView) view;
        view = finder.findRequiredView(source, R.id.department, "field 'department'");
        target.department = (TextView) view;
        view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
        target.hospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.age, "field 'ageTv'");
        target.ageTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.createbymyself_label, "field 'createByMyselfLabel'");
        target.createByMyselfLabel = (ImageView) view;
        view = finder.findRequiredView(source, R.id.icon_alarm, "field 'alarm'");
        target.alarm = (ImageView) view;
        // The clickable detail area is kept as a plain View, so no cast is made.
        view = finder.findRequiredView(source, R.id.record_detail, "field 'recordDetail'");
        target.recordDetail = view;
    }

    /**
     * Drops the holder's references to the row views so they are no longer held through it.
     */
    public static void reset(MedicalRecordListAdapter.ViewHolder2 target) {
        target.docAvatar = null;
        target.time = null;
        target.recordTitle = null;
        target.docName = null;
        target.department = null;
        target.hospitalName = null;
        target.ageTv = null;
        target.createByMyselfLabel = null;
        target.alarm = null;
        target.recordDetail = null;
    }
}
