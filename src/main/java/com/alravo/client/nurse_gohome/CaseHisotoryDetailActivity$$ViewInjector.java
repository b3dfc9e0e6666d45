/*
 * Binds each view field of the case-history detail screen to its view from the layout, and later
 * clears those bindings. inject looks up each id through the finder, passing a field description
 * for the lookup's error message, then casts the view to the field's declared type. reset nulls
 * the same fields so the screen no longer holds its views. inject has to run after the screen's
 * layout is in place, because ButterKnife's required lookups fail when an id is missing.
 */
package com.alravo.client.nurse_gohome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.TitleBar;

public class CaseHisotoryDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CaseHisotoryDetailActivity target, Object source)
    {
        View view;
        // Each cast relies on the layout giving this id a widget of the field's class; a mismatch
        // throws ClassCastException here rather than later in the screen.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (TitleBar)view;
        view = finder.findRequiredView(source, R.id.treat_doc_et, "field 'treatDocEt'");
        target.treatDocEt = (EditText)view;
        view = finder.findRequiredView(source, R.id.treatment_department_et, "field 'treatmentDepartmentEt'");
        target.treatmentDepartmentEt = (EditText)view;
        view = finder.findRequiredView(source, R.id.doctor_title, "field 'doctorTitle'");
        target.doctorTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.doctor_title_et, "field 'doctorTitleEt'");
        target.doctorTitleEt = (EditText)view;
        view = finder.findRequiredView(source, R.id.hos_title, "field 'hosTitle'");
        target.hosTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.treat_hospital_et, "field 'treatHospitalEt'");
        target.treatHospitalEt = (EditText)view;
        view = finder.findRequiredView(source, R.id.treat_time_tv, "field 'treatTimeTv'");
        target.treatTimeTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.diagnostic_title, "field 'diagnosticTitle'");
        target.diagnosticTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.diagnostic, "field 'diagnostic'");
        target.diagnostic = (EditText)view;
        view = finder.findRequiredView(source, R.id.treat_advice_title, "field 'treatAdviceTitle'");
        target.treatAdviceTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.disease_desc, "field 'diseaseDesc'");
        target.diseaseDesc = (EditText)view;
        view = finder.findRequiredView(source, R.id.add_img_gridView, "field 'addImgGridView'");
        target.addImgGridView = (MyGridView)view;
        view = finder.findRequiredView(source, R.id.treat_time_arrow, "field 'treatTimeArrow'");
        target.treatTimeArrow = (ImageView)view;
        // photoSelectView is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.photo_select_layout, "field 'photoSelectView'");
        target.photoSelectView = view;
    }

    /**
     * Clears the same fifteen fields that inject sets, so a new binding has to be added to both
     * methods.
     */
    public static void reset(CaseHisotoryDetailActivity target)
    {
        target.titleBar = null;
        target.treatDocEt = null;
        target.treatmentDepartmentEt = null;
        target.doctorTitle = null;
        target.doctorTitleEt = null;
        target.hosTitle = null;
        target.treatHospitalEt = null;
        target.treatTimeTv = null;
        target.diagnosticTitle = null;
        target.diagnostic = null;
        target.treatAdviceTitle = null;
        target.diseaseDesc = null;
        target.addImgGridView = null;
        target.treatTimeArrow = null;
        target.photoSelectView = null;
    }
}
