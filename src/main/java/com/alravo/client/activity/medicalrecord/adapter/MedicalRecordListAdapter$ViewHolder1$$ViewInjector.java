/*
 * Copies a ViewHolder1 row's divider view and time text, found by id in the given source, into the
 * holder's fields, and reset nulls both fields again.
 */
package com.alravo.client.activity.medicalrecord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;

public class MedicalRecordListAdapter$ViewHolder1$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MedicalRecordListAdapter.ViewHolder1 target, Object source) {
        View view;
        // This is a required lookup, and the quoted field name only labels the error raised when
        // the id is absent.
        view = finder.findRequiredView(source, R.id.first_line, "field 'firstLineView'");
        target.firstLineView = (View) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
    }

    public static void reset(MedicalRecordListAdapter.ViewHolder1 target) {
        target.firstLineView = null;
        target.time = null;
    }
}
