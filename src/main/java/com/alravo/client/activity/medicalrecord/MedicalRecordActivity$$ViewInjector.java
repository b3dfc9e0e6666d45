/*
 * Looks up eight views of a MedicalRecordActivity layout by id and assigns them to the activity's
 * package-visible fields, then clears them again. inject must run after the layout is set and
 * before any of those fields is read. reset undoes it and drops the view references.
 */
package com.alravo.client.activity.medicalrecord;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ViewPagerIndicatorWithImgv;
import com.alravo.client.R;

public class MedicalRecordActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so an id missing from source stops injection at
     * that point, and the quoted text names the field. A view of a different class fails at the
     * cast that follows.
     */
    public static void inject(ButterKnife.Finder finder, final MedicalRecordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_vp, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.id_indicator, "field 'mIndicator'");
        target.mIndicator = (ViewPagerIndicatorWithImgv) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.right_imgv, "field 'rightImgv'");
        target.rightImgv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.left_imgv, "field 'leftImgv'");
        target.leftImgv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.no_content_layout, "field 'noContentView'");
        target.noContentView = (View) view;
        view = finder.findRequiredView(source, R.id.layout_content, "field 'contentView'");
        target.contentView = (View) view;
    }

    /**
     * Nulls the same eight fields that inject set, so the activity no longer holds its views.
     */
    public static void reset(MedicalRecordActivity target) {
        target.mViewPager = null;
        target.mIndicator = null;
        target.title = null;
        target.rightTv = null;
        target.rightImgv = null;
        target.leftImgv = null;
        target.noContentView = null;
        target.contentView = null;
    }

}
