/*
 * Lists the cases of one health record. Each row repeats the record's name and shows one case's
 * date, symptom and doctor advice. The count and the items come from record.caseSet, and getView
 * recycles rows through a Holder kept in the view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.HealthRecordBean;

public class HealthCaseAdapter extends BaseAdapter {
    private Context context;
    private HealthRecordBean record;

    public HealthCaseAdapter(Context context) {
        this.context = context;
    }

    public HealthCaseAdapter(Context context, HealthRecordBean record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public int getCount() {
        // Needs both record and its caseSet to be non-null. The row count is the number of cases.
        return record.caseSet.size();
    }

    @Override
    public Object getItem(int position) {
        return record.caseSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The row is inflated without a parent, and its four text views are looked up once and
            // kept in the holder.
            convertView = View.inflate(context, R.layout.item_healt_record_case, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_health_record_name);
            holder.date = (TextView) convertView.findViewById(R.id.tv_health_record_date);
            holder.symptom = (TextView) convertView.findViewById(R.id.tv_health_record_symptom);
            holder.suggest = (TextView) convertView.findViewById(R.id.tv_health_record_suggest);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem returns Object, so this cast relies on caseSet holding HealthCase entries.
        HealthRecordBean.HealthCase bean = (HealthRecordBean.HealthCase) getItem(position);
        // The name comes from the record, not the case, so every row shows the same name.
        holder.name.setText(record.name);
        holder.date.setText(bean.date);
        holder.symptom.setText(bean.symptom);
        holder.suggest.setText(bean.doctorAdvice);
        return convertView;
    }
    public static class Holder {
        TextView name;
        TextView date;
        TextView symptom;
        TextView suggest;
    }
}
