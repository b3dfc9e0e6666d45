/*
 * Turns a list of medical record entries into list rows of two kinds: a year divider row when an
 * entry's yearNode is 1, and a record card for any other value. getItemView picks the layout
 * through getItemViewType and reuses a recycled view only when its tag holds the matching holder.
 * It then fills the row from the entry at that position. Tapping a card hands a bundle with the
 * record id to the CallBack for type 2 records, and opens MedicalRecordDetailActivity directly for
 * the others.
 */
package com.alravo.client.activity.medicalrecord.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.medicalrecord.MedicalRecordDetailActivity;
import com.alravo.client.adapter.SunBaseAdapter;
import com.alravo.client.model.MedicalRecordEntity;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.utils.DateUtil;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.ListUtils;

public class MedicalRecordListAdapter extends SunBaseAdapter<MedicalRecordEntity> {
    /**
     * Receives the jump for type 2 records; it stays null until setCallBack is called, so it must
     * be set before such a card is clicked.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public MedicalRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;

        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.adapter_medical_record_item1, parent, false);
                viewHolder1 = new ViewHolder1(convertView);
                convertView.setTag(viewHolder1);
            } else {
                // A recycled view tagged with a ViewHolder2 cannot serve a year row, so a new
                // item1 layout is inflated instead.
                if (convertView.getTag() instanceof ViewHolder1)
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                else {
                    convertView = mLayoutInflater.inflate(R.layout.adapter_medical_record_item1, parent, false);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                }
            }
        } else {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.adapter_medical_record_item2, parent, false);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            } else {
                // The same tag check applies here in reverse, so a recycled year row is never
                // reused as a card.
                if (convertView.getTag() instanceof ViewHolder2)
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                else {
                    convertView = mLayoutInflater.inflate(R.layout.adapter_medical_record_item2, parent, false);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                }
            }
        }

        // Exactly one holder is non-null at this point, and it matches the same getItemViewType
        // check below.
        final MedicalRecordEntity entity = mList.get(position);
        if (getItemViewType(position) == 1) {
            // Year rows show only the year part of the visit time.
            viewHolder1.time.setText(DateUtil.formatDateWithOnlyYear(entity.visitTime));
            //判断线是否显示
            if (position == 0)
                viewHolder1.firstLineView.setVisibility(View.INVISIBLE);
            else
                viewHolder1.firstLineView.setVisibility(View.VISIBLE);
        } else {
            // Type 2 marks a record the user created. It shows the department name and no doctor
            // avatar, while other types show the doctor's professional title and a 350 by 350
            // photo that falls back to user_default.
            if (entity.type == 2) {
                viewHolder2.department.setText(entity.deptName);
                viewHolder2.docAvatar.setVisibility(View.GONE);
            } else {
                viewHolder2.department.setText(entity.professional);
                viewHolder2.docAvatar.setVisibility(View.VISIBLE);
                sImageLoaderHelper.displayImgv(ImageUtil.getSpecSizeUrl(entity.doctorPhoto, 350, 350),
                        viewHolder2.docAvatar, R.drawable.user_default);
            }

            viewHolder2.time.setText(DateUtil.formatDateWithMonthDay(entity.visitTime));
            viewHolder2.recordTitle.setText(entity.patientDiseaseName);
            viewHolder2.docName.setText(entity.doctorName);
            viewHolder2.hospitalName.setText(entity.hospitalName);

            // The click listener below captures this value, so it is fixed for each bind. It is
            // true only for a record that is not type 2 and whose alarm is anything but "0".
            final boolean isClockShowed;
            //判断icon图标是否显示
            if (entity.type == 2) {
                viewHolder2.createByMyselfLabel.setVisibility(View.VISIBLE);
                viewHolder2.alarm.setVisibility(View.GONE);
                isClockShowed = false;
            } else {
                viewHolder2.createByMyselfLabel.setVisibility(View.GONE);
                if ("0".equals(entity.alarm)) {
                    viewHolder2.alarm.setVisibility(View.GONE);
                    isClockShowed = false;
                } else {
                    viewHolder2.alarm.setVisibility(View.VISIBLE);
                    isClockShowed = true;
                }
            }

            // An age of 3, for example, shows as (3).
            viewHolder2.ageTv.setText("(" + entity.age + ")");

            //点击item跳转到详情界面
            viewHolder2.recordDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The record id travels under record_id on both paths; the clock flag is added
                    // only for the detail activity.
                    bundle.putString("record_id", entity.instanceId);

                    if (entity.type == 2) {
                        // Self-created records go through the host's callback, which receives the
                        // bundle as built.
                        callBack.jump(bundle);
                    } else {
                        bundle.putBoolean("clockShowed", isClockShowed);
                        IntentUtil.startActivity(ClientApplication.context,
                                MedicalRecordDetailActivity.class, bundle);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (!ListUtils.isEmpty(mList)) {
            MedicalRecordEntity entity = mList.get(position);
            type = entity.yearNode;
        }
        return type;
    }

    /**
     * Holds the divider line and time text of a year row and is stored as the row view's tag.
     */
    static class ViewHolder1 {
        @InjectView(R.id.first_line)
        View firstLineView;
        @InjectView(R.id.time)
        TextView time;

        ViewHolder1(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the views of a record card; the constructor binds them through ButterKnife, and the
     * row keeps the holder as its tag.
     */
    static class ViewHolder2 {
        @InjectView(R.id.doc_avatar)
        RoundImageView docAvatar;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.record_title)
        TextView recordTitle;
        @InjectView(R.id.doc_name)
        TextView docName;
        @InjectView(R.id.hospital_name)
        TextView hospitalName;
        @InjectView(R.id.department)
        TextView department;
        @InjectView(R.id.age)
        TextView ageTv;
        @InjectView(R.id.createbymyself_label)
        ImageView createByMyselfLabel;
        @InjectView(R.id.icon_alarm)
        ImageView alarm;
        @InjectView(R.id.record_detail)
        View recordDetail;

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The host screen implements this to handle opening a self-created record from the bundle
     * built in the click listener.
     */
    public interface CallBack {
        void jump(Bundle bundle);
    }
}
