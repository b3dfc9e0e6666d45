/*
 * Binds the layout views of ClinicDetailsActivity into its package-visible fields and clears those
 * fields again. inject must run after the activity's layout has been set. Each view is looked up
 * by resource id and then cast to the field's declared type. reset nulls the same fields so the
 * activity stops holding view references. A field added or removed in the activity needs a
 * matching change in both methods here.
 */
package com.alravo.client.activity.clinic;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alravo.client.R;
import com.alravo.common.custom_view.ListViewForScrollView;

/**
 * Has the same name as the activity plus a $$ViewInjector suffix, which is how
 * ButterKnife.inject(this) and ButterKnife.reset locate the binder for an activity.
 */
public class ClinicDetailsActivity$$ViewInjector {
  /**
   * source is the object the finder searches, here the activity itself; findRequiredView fails
   * with the quoted "field '...'" text in its message if an id is absent from the current layout,
   * so every id here must exist in activity_clinic_detail.
   */
  public static void inject(ButterKnife.Finder finder, final ClinicDetailsActivity target, Object source) {
    View view;
    // Each lookup is followed by a cast, so a layout element whose class differs from the field
    // type throws ClassCastException at injection time rather than later.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.service_people_num, "field 'servicePeopleNum'");
    target.servicePeopleNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_bg, "field 'docImgv'");
    target.docImgv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share_imgv, "field 'shareImgv'");
    target.shareImgv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.foucus_imgv, "field 'focusImgv'");
    target.focusImgv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doc_intro, "field 'docIntro'");
    target.docIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_or_shrink_tv, "field 'expandOrShrinkTv'");
    target.expandOrShrinkTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_intro_arrow, "field 'docIntroArrow'");
    target.docIntroArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doc_info_img_list, "field 'docInfoLayout'");
    target.docInfoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.more_doc_info, "field 'moreDocInfo'");
    target.moreDocInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.doc_info_img1, "field 'docInfoImgv1'");
    target.docInfoImgv1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doc_info_img2, "field 'docInfoImgv2'");
    target.docInfoImgv2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doc_info_img3, "field 'docInfoImgv3'");
    target.docInfoImgv3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.doc_tag_layout, "field 'docTagLayout'");
    target.docTagLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.doc_tag1, "field 'docTag1'");
    target.docTag1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_tag2, "field 'docTag2'");
    target.docTag2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_tag3, "field 'docTag3'");
    target.docTag3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.doc_tag4, "field 'docTag4'");
    target.docTag4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.clinic_lv, "field 'clinicLv'");
    target.clinicLv = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.no_clinic_imgv, "field 'noClinicImgv'");
    target.noClinicImgv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comment_lv, "field 'commentLv'");
    target.commentLv = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.comment_more, "field 'commentMore'");
    target.commentMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = (TextView) view;
    // commentLine is declared as a plain View in the activity, so no cast is needed; it is only
    // shown or hidden.
    view = finder.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.commentLine = view;
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clinic_time_gridview, "field 'clinicTimeGv'");
    target.clinicTimeGv = (GridView) view;
    // The id clinic_gd_scrollview is stored in the field spelled clnicGdHorizonSV; keep the
    // spelling identical to the activity's field or this assignment will not compile.
    view = finder.findRequiredView(source, R.id.clinic_gd_scrollview, "field 'clnicGdHorizonSV'");
    target.clnicGdHorizonSV = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.clinic_gd_scrollview_child_layout, "field 'clinicGdHorizonSVChildLayout'");
    target.clinicGdHorizonSVChildLayout = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, in the same order; after this call any use of these views
   * from the activity would hit null.
   */
  public static void reset(ClinicDetailsActivity target) {
    target.scrollView = null;
    target.servicePeopleNum = null;
    target.docImgv = null;
    target.shareImgv = null;
    target.focusImgv = null;
    target.docIntro = null;
    target.expandOrShrinkTv = null;
    target.docIntroArrow = null;
    target.docInfoLayout = null;
    target.moreDocInfo = null;
    target.docInfoImgv1 = null;
    target.docInfoImgv2 = null;
    target.docInfoImgv3 = null;
    target.docTagLayout = null;
    target.docTag1 = null;
    target.docTag2 = null;
    target.docTag3 = null;
    target.docTag4 = null;
    target.clinicLv = null;
    target.noClinicImgv = null;
    target.commentLv = null;
    target.commentMore = null;
    target.commentTitle = null;
    target.commentLine = null;
    target.commentLayout = null;
    target.clinicTimeGv = null;
    target.clnicGdHorizonSV = null;
    target.clinicGdHorizonSVChildLayout = null;
  }
}
