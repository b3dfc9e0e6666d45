/*
 * Binds DocClinicEntity rows for a doctor visit list. Each row shows the doctor's profile, star
 * rating, optional discount and level labels, service count, price and up to four visit-date
 * slots. getItemView inflates or reuses a row, fills it, and calls showClinicCalendar to fill the
 * date slots unless they are hidden. Clicking the top area or an available date slot opens
 * ClinicDetailsActivity with a doctor id plus the adapter's visitTime and clinicType.
 * hideVisitTimeList is read while binding, whereas visitTime and clinicType are read from the
 * adapter only when a click happens.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.model.ClinicTimeEntity;
import com.alravo.client.model.DocClinicEntity;
import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生出诊列表adapter
 */
public class DocClinicListAdapterNew extends SunBaseAdapter<DocClinicEntity> {

    /**
     * Passed to ClinicDetailsActivity.start on each click, and null until setClinicType is called.
     */
    private String clinicType;

    public void setClinicType(String str) {
        this.clinicType = str;
    }

    /**
     * Read by the click listeners at click time, so a later set also applies to rows already on
     * screen.
     */
    private String visitTime;

    public void setVisitTime(String str) {
        this.visitTime = str;
    }

    public DocClinicListAdapterNew(Context context) {
        super(context);
    }

    public boolean isHideVisitTimeList() {
        return hideVisitTimeList;
    }

    public void setHideVisitTimeList(boolean hideVisitTimeList) {
        this.hideVisitTimeList = hideVisitTimeList;
    }

    /**
     * When true, every row hides its date area and the line above it, even if the entity has visit
     * dates.
     */
    private boolean hideVisitTimeList;

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Final so that the click listeners created below capture this row's entity.
        final DocClinicEntity docClinicEntity = mList.get(position);
        ViewHolder viewHolder;
        // A recycled view whose tag is not this ViewHolder is discarded, and a fresh row is
        // inflated in its place.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_doc_clinic_list_new, null);
            viewHolder.vist_item_name = (TextView) convertView.findViewById(R.id.vist_item_name);
            viewHolder.vist_item_department = (TextView) convertView.findViewById(R.id.vist_item_department);
            viewHolder.vist_item_hospital = (TextView) convertView.findViewById(R.id.vist_item_hospital);
            viewHolder.vist_item_des = (TextView) convertView.findViewById(R.id.vist_item_des);
            viewHolder.vist_item_goodat = (TextView) convertView.findViewById(R.id.vist_item_goodat);
            viewHolder.vist_img_pho = (ImageView) convertView.findViewById(R.id.vist_img_pho);
            viewHolder.docLevelTv = (TextView) convertView.findViewById(R.id.doc_level_tv);
            viewHolder.clinicStateTv = (TextView) convertView.findViewById(R.id.clinic_state);
            viewHolder.servicePeopleNum = (TextView) convertView.findViewById(R.id.service_people_num);
            viewHolder.discountPrice = (TextView) convertView.findViewById(R.id.discount_price_tv);
            viewHolder.rawPrice = (TextView) convertView.findViewById(R.id.raw_price_tv);
            viewHolder.docStarTv = (TextView) convertView.findViewById(R.id.doctorstar);
            viewHolder.visitTimeListView = convertView.findViewById(R.id.visit_time_list);
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            viewHolder.topLayout = convertView.findViewById(R.id.top_layout);

            // The slots are collected in display order, and showClinicCalendar maps date index to
            // slot index, so this order decides which date lands in which slot.
            viewHolder.textViewList = new ArrayList<>();
            viewHolder.clinicTime1 = (TextView) convertView.findViewById(R.id.doc_clinic_time1);
            viewHolder.clinicTime2 = (TextView) convertView.findViewById(R.id.doc_clinic_time2);
            viewHolder.clinicTime3 = (TextView) convertView.findViewById(R.id.doc_clinic_time3);
            viewHolder.clinicTime4 = (TextView) convertView.findViewById(R.id.doc_clinic_time4);

            viewHolder.textViewList.add(viewHolder.clinicTime1);
            viewHolder.textViewList.add(viewHolder.clinicTime2);
            viewHolder.textViewList.add(viewHolder.clinicTime3);
            // The fourth slot is added only if the layout has it, so textViewList holds three or
            // four slots and the last of them acts as the "more" slot.
            if (viewHolder.clinicTime4 != null) {
                viewHolder.textViewList.add(viewHolder.clinicTime4);
            }


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Concatenation turns the value into text, e.g. a doctorStar of 4 shows as "4星".
        viewHolder.docStarTv.setText(docClinicEntity.doctorStar + "星");

        viewHolder.vist_item_name.setText(docClinicEntity.doctorName);


        viewHolder.vist_item_department.setText(docClinicEntity.medicaldeptName);
        viewHolder.vist_item_des.setText(docClinicEntity.professional);
        viewHolder.vist_item_hospital.setText(docClinicEntity.hospitalName);
        viewHolder.vist_item_goodat.setText(docClinicEntity.doctorTags);

        sImageLoaderHelper.displayImgv(docClinicEntity.doctorPhoto, viewHolder.vist_img_pho, R.drawable.docno);
        // Each bind sets a new listener, so a recycled row opens the doctor it currently shows.
        viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClinicDetailsActivity.start(mContext, docClinicEntity.doctorId,visitTime,clinicType);
            }
        });
        // Each optional label is set to either GONE or VISIBLE, because a recycled row may still
        // carry the previous entry's visibility.
        if (TextUtils.isEmpty(docClinicEntity.discountInfo)) {
            viewHolder.clinicStateTv.setVisibility(View.GONE);
        } else {
            viewHolder.clinicStateTv.setVisibility(View.VISIBLE);
            viewHolder.clinicStateTv.setText(docClinicEntity.discountInfo);
        }

        if (TextUtils.isEmpty(docClinicEntity.doctorT)) {
            viewHolder.docLevelTv.setVisibility(View.GONE);
        } else {
            viewHolder.docLevelTv.setVisibility(View.VISIBLE);
            viewHolder.docLevelTv.setText(docClinicEntity.doctorT);
        }
        viewHolder.servicePeopleNum.setText("服务人数: " + docClinicEntity.serverNum);
        List<ClinicTimeEntity> clinicTimeList = docClinicEntity.visitDate;
        // The date area and its top line are hidden by the adapter flag or when the entity has no
        // dates. Otherwise both are shown and the slots are filled.
        if (isHideVisitTimeList() || ListUtils.isEmpty(docClinicEntity.visitDate)) {
            viewHolder.visitTimeListView.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
        } else {
            viewHolder.visitTimeListView.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            showClinicCalendar(clinicTimeList, viewHolder);
        }


        // The price depends only on whether visit dates exist, not on hideVisitTimeList. This
        // block runs after showClinicCalendar, so its choice of price visibility is the one that
        // stays. With priceDiscount empty, discountPrice alone shows the original, e.g. a
        // priceOrigin of 80 gives "¥80". Otherwise it shows the discounted price and rawPrice
        // shows the original.
        if (!ListUtils.isEmpty(clinicTimeList)) {
            viewHolder.discountPrice.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(docClinicEntity.priceDiscount)) {
                viewHolder.discountPrice.setText("¥" + docClinicEntity.priceOrigin);
                viewHolder.rawPrice.setVisibility(View.GONE);
            } else {
                viewHolder.rawPrice.setVisibility(View.VISIBLE);
                viewHolder.discountPrice.setText("¥" + docClinicEntity.priceDiscount);
                viewHolder.rawPrice.setText("¥" + docClinicEntity.priceOrigin);
                // The strike-through is added to the paint's flags. It stays on a recycled view,
                // but rawPrice is visible only when a discount exists.
                viewHolder.rawPrice.getPaint().setFlags(viewHolder.rawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            viewHolder.discountPrice.setVisibility(View.GONE);
            viewHolder.rawPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Fills the date slots from clinicTimeList, reading the entry at each slot's index, including
     * for the last slot. A slot with no entry at its index is hidden.
     */
    private void showClinicCalendar(List<ClinicTimeEntity> clinicTimeList, ViewHolder viewHolder) {

        // The price visibility set here is overwritten by the price block in getItemView, which
        // runs after this method returns.
        if (!ListUtils.isEmpty(clinicTimeList)) {
            viewHolder.discountPrice.setVisibility(View.VISIBLE);

            viewHolder.rawPrice.setVisibility(View.VISIBLE);
            // Walks every slot, not every date. With 3 dates and 4 slots, the last slot has index
            // 3, which is at least 3, so it is hidden. With 6 dates, slots 0 to 2 show dates 0 to
            // 2 and the last slot becomes the "more" link.
            for (int index = 0; index < viewHolder.textViewList.size(); index++) {
                if (index >= clinicTimeList.size()) {
                    viewHolder.textViewList.get(index).setVisibility(View.GONE);
                    continue;
                }
                final ClinicTimeEntity entity = clinicTimeList.get(index);
                TextView tv = viewHolder.textViewList.get(index);
                // The last slot shows the more_clinic_visit text instead of a date and stands for
                // every date from its own index onward.
                if (index == viewHolder.textViewList.size() - 1) {  //如果是最后一个
                    tv.setText(mContext.getResources().getString(R.string.more_clinic_visit));


                    boolean hasExtrasClinic = false;
                    // Scans the dates from this slot's index to the end and shows the "more" slot
                    // only if at least one has available equal to "1". For example, if dates 3 to
                    // 5 are all unavailable, the slot stays hidden.
                    for (int i = index; i < clinicTimeList.size(); i++) {
                        ClinicTimeEntity clinicTimeEntity = clinicTimeList.get(i);
                        if ("1".equals(clinicTimeEntity.available)) {
                            hasExtrasClinic = true;
                            break;
                        }
                    }
                    if (hasExtrasClinic) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setTextColor(mContext.getResources().getColor(R.color.green));
                        tv.setBackgroundResource(R.drawable.green_round_rectangle_bg);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses doctorId from the date entry captured for this slot, not
                                // from the row's DocClinicEntity.
                                ClinicDetailsActivity.start(mContext, entity.doctorId,visitTime,clinicType);
                            }
                        });
                    } else {
                        tv.setVisibility(View.GONE);

                    }
                } else {
                    tv.setText(clinicTimeList.get(index).visitDate);
                    // A date is shown in green and made clickable only when its available is
                    // exactly "1". Any other value, including null, hides the slot, so the visible
                    // dates can skip over hidden ones.
                    if ("1".equals(entity.available)) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setTextColor(mContext.getResources().getColor(R.color.green));
                        tv.setBackgroundResource(R.drawable.green_round_rectangle_bg);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClinicDetailsActivity.start(mContext, entity.doctorId,visitTime,clinicType);
                            }
                        });
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            viewHolder.discountPrice.setVisibility(View.GONE);

            viewHolder.rawPrice.setVisibility(View.GONE);
        }

    }

    /**
     * Child views cached once per inflated row. textViewList is built at inflation and holds the
     * date slots in display order.
     */
    public static class ViewHolder {
        TextView vist_item_name;
        TextView vist_item_department;
        TextView vist_item_hospital;
        TextView vist_item_des;
        TextView vist_item_goodat;
        ImageView vist_img_pho;
        TextView docLevelTv;
        TextView clinicStateTv;
        TextView servicePeopleNum;
        TextView discountPrice;
        TextView rawPrice;
        TextView docStarTv;
        View visitTimeListView;
        View topLine;

        TextView clinicTime1;
        TextView clinicTime2;
        TextView clinicTime3;
        TextView clinicTime4;
        List<TextView> textViewList;
        View topLayout;

    }
}
