/*
 * Shows medical records as a timeline with two kinds of row: entries whose yearNode is 1 become
 * year header rows, and any other value becomes a detail row. A detail row shows the date,
 * diagnosis, doctor, department, title and hospital. getView inflates or reuses the layout
 * matching getItemViewType and binds the entity from the inherited list. It also wires the detail
 * area to open CaseHisotoryDetailActivity with the record's instanceId. While binding header rows
 * it stores the year it last bound in prevYear.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.example.chi.commenlib.util.DateUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.client.R;
import com.alravo.client.model.MedicalRecordEntity;
import com.alravo.client.nurse_gohome.CaseHisotoryDetailActivity;

import java.util.List;

public class CaseHistoryListAdapter extends CommonBaseAdapter<MedicalRecordEntity>
{
    /**
     * Updated on every header bind, so it holds the year of the most recently drawn header, which
     * follows scroll order rather than list order.
     */
    private String prevYear;
    private String careId;
    private boolean isShowOnly;

    public String getPrevYear()
    {
        return prevYear;
    }

    public void setPrevYear(String prevYear)
    {
        this.prevYear = prevYear;
    }

    public void setCareId(String careId)
    {
        this.careId = careId;
    }

    public void setShowOnly(boolean showOnly)
    {
        isShowOnly = showOnly;
    }

    public CaseHistoryListAdapter(Context context, List<MedicalRecordEntity> mList)
    {
        super(context, mList);
    }

    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }

    public interface CallBack
    {
        void jump(Bundle bundle);
    }

    private CallBack callBack;

    @Override
    public View getView(int position, View convertView,final ViewGroup parent)
    {
        View view;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewholder2 = null;
        int type = getItemViewType(position);
        //convertView为null的时候初始化convertView。
        if (convertView == null)
        {
            // Every type other than 1, including -1, uses the detail layout.
            if (type == 1)
            {
                view = mLayoutInflater.inflate(R.layout.adapter_medical_record_item1_new, parent, false);
                viewHolder1 = new ViewHolder1(view);
                view.setTag(viewHolder1);
            } else
            {
                view = mLayoutInflater.inflate(R.layout.adapter_medical_record_item2_new, parent, false);
                viewholder2 = new ViewHolder2(view);
                view.setTag(viewholder2);
            }
        } else
        {
            view = convertView;
            // A recycled view can carry the holder of the other row kind, so its tag is checked,
            // and a new row of the needed layout is inflated when the tag does not match.
            if (type == 1)
            {

                if (view.getTag() instanceof ViewHolder1)
                {
                    viewHolder1 = (ViewHolder1) view.getTag();
                } else
                {
                    view = mLayoutInflater.inflate(R.layout.adapter_medical_record_item1_new, parent, false);
                    viewHolder1 = new ViewHolder1(view);
                    view.setTag(viewHolder1);
                }
            } else
            {

                if (view.getTag() instanceof ViewHolder2)
                {
                    viewholder2 = (ViewHolder2) view.getTag();
                } else
                {
                    view = mLayoutInflater.inflate(R.layout.adapter_medical_record_item2_new, parent, false);
                    viewholder2 = new ViewHolder2(view);
                    view.setTag(viewholder2);
                }
            }
        }

        final MedicalRecordEntity entity = mList.get(position);
        if (type == 1)
        {
            String year = DateUtil.formatDateWithOnlyYear(entity.visitTime);
            viewHolder1.time.setText(year);
            prevYear = year;
            if (position == 0)//第一个分栏的时候 没有分割线
            {
                // INVISIBLE rather than GONE keeps the view's space, so the first header has the
                // same layout height as the later ones.
                viewHolder1.firstLineView.setVisibility(View.INVISIBLE);
            } else
            {
                viewHolder1.firstLineView.setVisibility(View.VISIBLE);
            }
        } else
        {
            viewholder2.time.setText(DateUtil.formatDateWithMonthDay(entity.visitTime));
            // The view between department and title is shown only when both texts are non-empty; a
            // department with an empty professional hides it, for example.
            if (!TextUtils.isEmpty(entity.deptName) && !TextUtils.isEmpty(entity.professional))
            {
                viewholder2.lineDepartPostion.setVisibility(View.VISIBLE);
            } else
            {
                viewholder2.lineDepartPostion.setVisibility(View.GONE);
            }

            viewholder2.postionTv.setText(entity.professional);
            viewholder2.department.setText(entity.deptName);
            viewholder2.recordTitle.setText(entity.patientDiseaseName);
            viewholder2.docName.setText(entity.doctorName);
            viewholder2.hospitalName.setText(entity.hospitalName);
            // A new listener is set on every bind and captures this row's entity, so a recycled
            // row opens the record it currently shows.
            viewholder2.recordDetail.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mContext,CaseHisotoryDetailActivity.class);
                    intent.putExtra("instanceId", entity.instanceId);
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Gives -1 when ListUtils.isEmpty reports the list empty, and otherwise the entity's
        // yearNode, so position must lie within the list.
        int type = -1;
        if (!ListUtils.isEmpty(mList))
        {
            MedicalRecordEntity entity = mList.get(position);
            type = entity.yearNode;
        }
        return type;
    }

    static class ViewHolder1
    {
        @InjectView(R.id.first_line)
        View firstLineView;
        @InjectView(R.id.time)
        TextView time;

        /**
         * ButterKnife.inject fills the annotated fields from the given view; the holder can be
         * used only after this returns.
         */
        ViewHolder1(View view)
        {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder2
    {

        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.record_title_value)
        TextView recordTitle;
        @InjectView(R.id.line_depart_position)
        View lineDepartPostion;
        @InjectView(R.id.postion_tv)
        TextView postionTv;
        @InjectView(R.id.doc_name)
        TextView docName;
        @InjectView(R.id.department)
        TextView department;
        @InjectView(R.id.hospital_name)
        TextView hospitalName;
        @InjectView(R.id.age)
        TextView ageTv;
        @InjectView(R.id.record_detail)
        View recordDetail;

        ViewHolder2(View view)
        {
            ButterKnife.inject(this, view);
        }
    }

}
