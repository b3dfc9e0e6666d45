/*
 * Builds one search-result list of doctors followed by hospitals, and may cut each section to its
 * first two entries with a footer that asks the activity for more. The constructor decides the
 * trimming and fills the base adapter's mList with the shown doctors, then the shown hospitals.
 * getItemViewType and getItemView work out each row's section from the sizes of docListShow and
 * hospitalEntityListShow, so those two lists and mList must stay in step. Doctor rows show
 * profile, price and the visit-date slots filled by showClinicCalendar; hospital rows show name,
 * address, distance and a map link. Taps open clinic details, the hospital's doctor list or map
 * navigation, or call ListItemClick with "doctor" or "hospital".
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicDocListByHospitalActivity;
import com.alravo.client.activity.clinic.ClinicOrHosSearchListActivity;
import com.alravo.client.model.ClinicOrHospitalEntity;
import com.alravo.client.model.ClinicTimeEntity;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

public class DocClinicOrHospitalAdapter extends SunBaseAdapter<ClinicOrHospitalEntity> {

    /**
     * Row type codes returned by getItemViewType; a position past both shown lists gets 0.
     */
    private static final int DOC_TYPE = 1;
    private static final int HOS_TYPE = 2;
    /**
     * Full lists from the caller. Each *Show list holds what is displayed: either its first two
     * entries, or the very same list object as the full one.
     */
    private List<ClinicOrHospitalEntity> hospitalEntityList;
    private List<ClinicOrHospitalEntity> docList;
    private List<ClinicOrHospitalEntity> hospitalEntityListShow;
    private List<ClinicOrHospitalEntity> docListShow;
    /**
     * Told which section's footer was tapped, as the string "doctor" or "hospital".
     */
    private ClinicOrHosSearchListActivity.ListItemClick listItemClick;
    /**
     * True only when the matching section was cut to two entries; it gates that section's "more"
     * footer.
     */
    private boolean showMoreDoc;
    private boolean showMoreHos;
    private SunImageLoaderHelper hospitalImageLoader;
    private SunImageLoaderHelper docImageLoader;
    /**
     * Read by the click listeners when a tap happens, not when the row is bound, so a value set
     * after binding still reaches the screens opened from existing rows.
     */
    private String clinicType;

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    /**
     * A section is cut only if the other list is non-empty and its own list has more than two
     * entries. For example, 5 doctors and 3 hospitals show 2 and 2 with both footers on. 5 doctors
     * and no hospitals show all 5 and no footer.
     */
    public DocClinicOrHospitalAdapter(Context context, List<ClinicOrHospitalEntity> hospitalEntityList, List<ClinicOrHospitalEntity> docList, ClinicOrHosSearchListActivity.ListItemClick itemClick){
        super(context);
        this.docList = docList;
        this.hospitalEntityList = hospitalEntityList;
        this.listItemClick = itemClick;
        hospitalEntityListShow = new ArrayList<>();
        docListShow = new ArrayList<>();
        hospitalImageLoader = new SunImageLoaderHelper();
        docImageLoader = new SunImageLoaderHelper();

        if (!ListUtils.isEmpty(hospitalEntityList) && !ListUtils.isEmpty(docList) && docList.size()>2){
            showMoreDoc = true;
            for (int i=0; i < 2; i++){
                ClinicOrHospitalEntity entity = docList.get(i);
                docListShow.add(entity);
            }
        }else{
            // The assignment shares the caller's list rather than copying it, so later changes to
            // docList alter the counts in getItemViewType but not the rows already added to mList.
            docListShow = docList;
        }

        if (!ListUtils.isEmpty(docList) && !ListUtils.isEmpty(hospitalEntityList) && hospitalEntityList.size()>2){
            showMoreHos = true;
            for (int i=0; i < 2; i++){
                ClinicOrHospitalEntity entity = hospitalEntityList.get(i);
                hospitalEntityListShow.add(entity);
            }
        }else{
            hospitalEntityListShow = hospitalEntityList;
        }
        // Rows are read from mList by index, doctors first, which is the order the position ranges
        // in getItemViewType assume.
        if (mList != null){
            mList.clear();
            mList.addAll(docListShow);
            mList.addAll(hospitalEntityListShow);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // hosPostion ends as shown doctors plus shown hospitals, the first position past the
        // hospital section. With 2 doctors and 2 hospitals, positions 0–1 are DOC_TYPE, 2–3 are
        // HOS_TYPE, and 4 or more give 0.
        int hosPostion = 0;
        if (!ListUtils.isEmpty(docListShow)){
            hosPostion = docListShow.size();
        }
        if (!ListUtils.isEmpty(hospitalEntityListShow)){
            hosPostion += hospitalEntityListShow.size();
        }

        int type = 0;

        // A null or empty doctor list counts as size 0, so with no doctors the hospitals start at
        // position 0.
        if (!ListUtils.isEmpty(docListShow) && position < docListShow.size()){
            type = DOC_TYPE;
        }else if (!ListUtils.isEmpty(hospitalEntityListShow) && position < hosPostion) {
            type = HOS_TYPE;
        }

        return type;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and builds a new holder for its type, so no views, strike
        // flags or listeners carry over from an earlier position.
        final ClinicOrHospitalEntity entity = mList.get(position);
        HospitalViewHolder hospitalViewHolder = null;
        DocViewHolder docViewHolder = null;
        int type = getItemViewType(position);

        switch (type){
            case DOC_TYPE:
                docViewHolder = new DocViewHolder();
                convertView = LayoutInflater.from(ClientApplication.context).inflate(R.layout.adapter_doc_clinic_search_item, null);
                docViewHolder.vist_item_name = (TextView) convertView.findViewById(R.id.vist_item_name);
                docViewHolder.vist_item_department = (TextView)convertView.findViewById(R.id.vist_item_department);
                docViewHolder.vist_item_hospital = (TextView)convertView.findViewById(R.id.vist_item_hospital);
                docViewHolder.vist_item_des = (TextView)convertView.findViewById(R.id.vist_item_des);
                docViewHolder.vist_item_goodat =  (TextView)convertView.findViewById(R.id.vist_item_goodat);
                docViewHolder.vist_img_pho = (ImageView)convertView.findViewById(R.id.vist_img_pho);
                docViewHolder.docLevelTv = (TextView)convertView.findViewById(R.id.doc_level_tv);
                docViewHolder.doctorStar = (TextView)convertView.findViewById(R.id.doctorstar);
                docViewHolder.topLine = convertView.findViewById(R.id.top_line);
                docViewHolder.topLayout = convertView.findViewById(R.id.top_layout);
                docViewHolder.header = (LinearLayout) convertView.findViewById(R.id.doctor_clinic_header);
                docViewHolder.footer = (LinearLayout) convertView.findViewById(R.id.doctor_clinic_footer);
                docViewHolder.typeTv = (TextView) convertView.findViewById(R.id.circle_list_tv);
                docViewHolder.servicePeopleNum = (TextView) convertView.findViewById(R.id.service_people_num);
                docViewHolder.discountPrice = (TextView) convertView.findViewById(R.id.discount_price_tv);
                docViewHolder.rawPrice = (TextView) convertView.findViewById(R.id.raw_price_tv);
                docViewHolder.visitTimeListView = convertView.findViewById(R.id.visit_time_list);
                docViewHolder.clinicStateTv = (TextView) convertView.findViewById(R.id.clinic_state);
                docViewHolder.textViewList = new ArrayList<>();
                docViewHolder.clinicTime1 = (TextView) convertView.findViewById(R.id.doc_clinic_time1);
                docViewHolder.clinicTime2 = (TextView) convertView.findViewById(R.id.doc_clinic_time2);
                docViewHolder.clinicTime3 = (TextView) convertView.findViewById(R.id.doc_clinic_time3);
                docViewHolder.clinicTime4 = (TextView) convertView.findViewById(R.id.doc_clinic_time4);
                docViewHolder.textViewList.add(docViewHolder.clinicTime1);
                docViewHolder.textViewList.add(docViewHolder.clinicTime2);
                docViewHolder.textViewList.add(docViewHolder.clinicTime3);
                // The fourth slot is optional in the layout. Without it textViewList has three
                // slots, and the third becomes the "more" button in showClinicCalendar.
                if(docViewHolder.clinicTime4!=null){
                    docViewHolder.textViewList.add(docViewHolder.clinicTime4);
                }

                convertView.setTag(docViewHolder);
                break;
            case HOS_TYPE:
                hospitalViewHolder = new HospitalViewHolder();
                convertView = LayoutInflater.from(ClientApplication.context).inflate(R.layout.adapter_hos_clinic_search_item, parent, false);
                hospitalViewHolder.vist_item_name = (TextView) convertView.findViewById(R.id.vist_item_name);
                hospitalViewHolder.vist_item_hospital = (TextView)convertView.findViewById(R.id.vist_item_hospital);
                hospitalViewHolder.vist_item_goodat =  (TextView)convertView.findViewById(R.id.vist_item_goodat);
                hospitalViewHolder.vist_img_pho = (RoundImageView)convertView.findViewById(R.id.vist_img_pho);
                hospitalViewHolder.locationView = convertView.findViewById(R.id.location_layout);
                hospitalViewHolder.header = (LinearLayout) convertView.findViewById(R.id.doctor_clinic_header);
                hospitalViewHolder.footer = (LinearLayout) convertView.findViewById(R.id.doctor_clinic_footer);
                hospitalViewHolder.typeTv = (TextView) convertView.findViewById(R.id.circle_list_tv);

                convertView.setTag(hospitalViewHolder);
                break;
        }

        switch (type){
            case DOC_TYPE:
                // Only the first doctor row shows the section header.
                if (position==0){
                    docViewHolder.header.setVisibility(View.VISIBLE);
                    docViewHolder.typeTv.setText("相关医生");
                }else{
                    docViewHolder.header.setVisibility(View.GONE);
                }

                // With showMoreDoc set, exactly two doctors are shown, so position 1 is the last
                // doctor and carries the footer.
                if (showMoreDoc && position == 1){
                    docViewHolder.footer.setVisibility(View.VISIBLE);

                }else{
                    docViewHolder.footer.setVisibility(View.GONE);
                }
                docViewHolder.vist_item_name.setText(entity.doctorName);
                docViewHolder.vist_item_department.setText(entity.medicaldeptName);
                docViewHolder.vist_item_des.setText(entity.professional);
                docViewHolder.vist_item_hospital.setText(entity.hospitalName);
                docViewHolder.vist_item_goodat.setText(entity.doctorTags);
                docImageLoader.displayImgv(entity.doctorPhoto, docViewHolder.vist_img_pho, R.drawable.docno);

                if (!TextUtils.isEmpty(entity.doctorT)){
                    docViewHolder.docLevelTv.setVisibility(View.VISIBLE);
                    docViewHolder.docLevelTv.setText(entity.doctorT);
                }else{
                    // INVISIBLE rather than GONE keeps the level label's space in the row when
                    // there is no value.
                    docViewHolder.docLevelTv.setVisibility(View.INVISIBLE);
                }

                // A non-empty doctorStar such as "4" shows as "4星"; an empty one removes the view.
                if (!TextUtils.isEmpty(entity.doctorStar)){
                    docViewHolder.doctorStar.setText(entity.doctorStar + "星");
                    docViewHolder.doctorStar.setVisibility(View.VISIBLE);
                }else{
                    docViewHolder.doctorStar.setVisibility(View.GONE);
                }

                docViewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClinicDetailsActivity.start(mContext, entity.doctorId, clinicType);
                    }
                });

                docViewHolder.footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listItemClick.onMoreClick("doctor");
                    }
                });

                docViewHolder.servicePeopleNum.setText("服务人数: " + entity.serverNum);

                // The date slots, the divider line and the prices all depend on visitDate; with no
                // dates, all three are hidden.
                List<ClinicTimeEntity> clinicTimeList = entity.visitDate;
                if (ListUtils.isEmpty(entity.visitDate)){
                    docViewHolder.visitTimeListView.setVisibility(View.GONE);
                    docViewHolder.topLine.setVisibility(View.GONE);
                }else{
                    docViewHolder.visitTimeListView.setVisibility(View.VISIBLE);
                    docViewHolder.topLine.setVisibility(View.VISIBLE);
                    // showClinicCalendar hides both price views, so the price block below must run
                    // after it to show them again.
                    showClinicCalendar(clinicTimeList, docViewHolder);

                }

                if (TextUtils.isEmpty(entity.discountInfo)){
                    docViewHolder.clinicStateTv.setVisibility(View.GONE);
                }else {
                    docViewHolder.clinicStateTv.setVisibility(View.VISIBLE);
                    docViewHolder.clinicStateTv.setText(entity.discountInfo);
                }

                // Without priceDiscount, only the origin price shows, in discountPrice. With
                // priceDiscount "80" and priceOrigin "100", discountPrice reads "¥80" and rawPrice
                // reads "¥100" struck through.
                if (!ListUtils.isEmpty(clinicTimeList)){
                    if (TextUtils.isEmpty(entity.priceDiscount)){
                        docViewHolder.discountPrice.setVisibility(View.VISIBLE);
                        docViewHolder.rawPrice.setVisibility(View.GONE);
                        docViewHolder.discountPrice.setText("¥" + entity.priceOrigin);

                    }else{
                        docViewHolder.discountPrice.setVisibility(View.VISIBLE);
                        docViewHolder.rawPrice.setVisibility(View.VISIBLE);
                        docViewHolder.discountPrice.setText("¥" + entity.priceDiscount);
                        docViewHolder.rawPrice.setText("¥" + entity.priceOrigin);
                        // The strike flag is ORed onto the paint's existing flags, so the other
                        // flags stay set.
                        docViewHolder.rawPrice.getPaint().setFlags(docViewHolder.rawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }else{
                    docViewHolder.rawPrice.setVisibility(View.GONE);
                    docViewHolder.discountPrice.setVisibility(View.GONE);
                }
                break;
            case HOS_TYPE:
                // && binds tighter than ||, so the header goes on the first hospital: position 0
                // when no doctors are shown, else the position just after the last shown doctor.
                if (ListUtils.isEmpty(docListShow) && position == 0 || !ListUtils.isEmpty(docListShow) && position == docListShow.size()){
                    hospitalViewHolder.header.setVisibility(View.VISIBLE);
                    hospitalViewHolder.typeTv.setText("相关医院");
                }else{
                    hospitalViewHolder.header.setVisibility(View.GONE);
                }

                // the footer sits on the second (last shown) hospital, after the shown doctors
                if (showMoreHos==true && position == docListShow.size() + 1){
                    hospitalViewHolder.footer.setVisibility(View.VISIBLE);
                }else{
                    hospitalViewHolder.footer.setVisibility(View.GONE);
                }

                hospitalViewHolder.locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map link passes this row's latitude, longitude and hospitalName to
                        // MapUtil.navigation.
                        MapUtil.navigation(ClientApplication.context, entity.latitude, entity.longitude, 18, entity.hospitalName);
                    }
                });

                hospitalViewHolder.vist_item_name.setText(entity.hospitalName);
                hospitalViewHolder.vist_item_hospital.setText(entity.hospitalAddress);
                hospitalViewHolder.vist_item_goodat.setText(entity.distance);
                hospitalImageLoader.displayImgv(entity.imgPath, hospitalViewHolder.vist_img_pho, R.drawable.defaultback);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row is looked up again from mList by position when tapped, shadowing
                        // the bound entity, so it reflects mList as it is at that moment.
                        ClinicOrHospitalEntity entity = mList.get(position);
                        Intent i = new Intent(ClientApplication.context, ClinicDocListByHospitalActivity.class);
                        i.putExtra("hospital_id", entity.id);
                        i.putExtra("clinicType", clinicType);
                        // The activity is started from the application context, not an activity,
                        // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ClientApplication.context.startActivity(i);
                    }
                });

                hospitalViewHolder.footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listItemClick.onMoreClick("hospital");
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Fills the date slots in textViewList from clinicTimeList by index. A date slot shows green
     * and tappable only when its entry's available is "1", otherwise it is hidden. The last slot
     * instead becomes the "more" button, shown only if some date from its index onward is
     * available.
     */
    private void showClinicCalendar(final List<ClinicTimeEntity> clinicTimeList, DocViewHolder viewHolder) {
            if (!ListUtils.isEmpty(clinicTimeList)){
                    // Both price views are hidden on entry; the caller sets them again afterwards.
                    viewHolder.rawPrice.setVisibility(View.GONE);
                    viewHolder.discountPrice.setVisibility(View.GONE);
                    // The loop runs over the slots, not the dates, and hides any slot that has no
                    // date. For example, with 4 slots and 6 dates, slots 0 to 2 show
                    // dates 0 to 2 and slot 3 is the "more" button.
                    for (int i = 0; i < viewHolder.textViewList.size(); i++){
                        if (i >= clinicTimeList.size()){
                            viewHolder.textViewList.get(i).setVisibility(View.GONE);
                            continue;
                        }
                        final ClinicTimeEntity entity = clinicTimeList.get(i);
                        TextView tv = viewHolder.textViewList.get(i);
                        if (i == viewHolder.textViewList.size() - 1){
                            tv.setText(ClientApplication.context.getResources().getString(R.string.more_clinic_visit));
                            boolean hasExtrasClinic = false;
                            // The scan starts at the button's own index, so the date that would
                            // have sat in this slot counts too. With 6 dates where only date 5 is
                            // available, the button shows, and a tap opens details at date 3's
                            // startTime, because entity is the entry at this index.
                            for (int j = i; j < clinicTimeList.size(); j++){
                                ClinicTimeEntity entity2 = clinicTimeList.get(j);
                                if ("1".equals(entity2.available)){
                                    hasExtrasClinic = true;
                                    break;
                                }
                            }
                            if (hasExtrasClinic){
                                tv.setTextColor(ClientApplication.context.getResources().getColor(R.color.green));
                                tv.setVisibility(View.VISIBLE);
                                tv.setBackgroundResource(R.drawable.green_round_rectangle_bg);
                                tv.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ClinicDetailsActivity.start(mContext, entity.doctorId, entity.startTime, clinicType);
                                    }
                                });
                            }else{
                                tv.setTextColor(ClientApplication.context.getResources().getColor(R.color.g99));
                                tv.setBackgroundResource(R.drawable.gray_round_rectangle_bg);
                                tv.setVisibility(View.GONE);
                            }
                        }else{
                            tv.setText(clinicTimeList.get(i).visitDate);

                            // Listeners are set only on available slots; an unavailable slot is
                            // hidden instead.
                            if ("1".equals(entity.available)){
                                tv.setVisibility(View.VISIBLE);
                                tv.setTextColor(ClientApplication.context.getResources().getColor(R.color.green));
                                tv.setBackgroundResource(R.drawable.green_round_rectangle_bg);
                                tv.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ClinicDetailsActivity.start(mContext, entity.doctorId, entity.startTime, clinicType);
                                    }
                                });
                            }else{
                                tv.setVisibility(View.GONE);
                                tv.setTextColor(ClientApplication.context.getResources().getColor(R.color.g99));
                                tv.setBackgroundResource(R.drawable.gray_round_rectangle_bg);
                            }
                        }
                    }
            }else {
                viewHolder.rawPrice.setVisibility(View.GONE);
                viewHolder.discountPrice.setVisibility(View.GONE);
            }


        }

    /**
     * Holds one hospital row's views and is set as that row's tag in getItemView.
     */
    public static class HospitalViewHolder{
        TextView vist_item_name;
        TextView vist_item_hospital;
        TextView vist_item_goodat;
        RoundImageView vist_img_pho;
        View locationView;
        LinearLayout header;
        LinearLayout footer;
        TextView typeTv;
    }

    /**
     * Holds one doctor row's views. textViewList orders the date slots clinicTime1 to clinicTime4
     * for showClinicCalendar, which uses the last slot as the "more" button.
     */
    public static class DocViewHolder{
        TextView vist_item_name;
        TextView vist_item_department;
        TextView vist_item_hospital;
        TextView vist_item_des;
        TextView vist_item_goodat;
        ImageView vist_img_pho;
        TextView docLevelTv;
        TextView doctorStar;
        View topLine;
        View topLayout;
        LinearLayout header;
        LinearLayout footer;
        TextView typeTv;
        TextView servicePeopleNum; //服务人数
        TextView discountPrice;
        TextView rawPrice;
        TextView clinicStateTv;
        private View visitTimeListView;
        TextView clinicTime1;
        TextView clinicTime2;
        TextView clinicTime3;
        TextView clinicTime4;
        List<TextView> textViewList;
    }
}
