/*
 * Adapter for a medical record's link entries. Each row is one title TextView, reused through a
 * ViewHolder stored as the view's tag.
 */
package com.alravo.client.activity.medicalrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.adapter.SunBaseAdapter;
import com.alravo.client.model.MedicalRecordDetail;

/**
 * 病历详情中的常规链接列表；没有标题时显示链接本身
 */
public class RegularAdapter extends SunBaseAdapter<MedicalRecordDetail.UrlEntity> {

    public RegularAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its title view looked up; a recycled row reuses its
        // holder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_medical_regular, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicalRecordDetail.UrlEntity entity = mList.get(position);
        // Falls back to the url when the title is null or empty.
        holder.tv_title.setText(TextUtils.isEmpty(entity.title) ? entity.url : entity.title);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
    }
}
