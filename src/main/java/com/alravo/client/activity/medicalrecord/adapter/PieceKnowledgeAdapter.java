/*
 * Adapter for a medical record's knowledge entries. Each row shows a type label and the title, and
 * rows are reused through a ViewHolder stored as the view's tag.
 */
package com.alravo.client.activity.medicalrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.adapter.SunBaseAdapter;
import com.alravo.client.model.MedicalRecordDetail;

/**
 * 病历详情中的小知识列表：kmType为1是资讯，其它是名医说
 */
public class PieceKnowledgeAdapter extends SunBaseAdapter<MedicalRecordDetail.KnowledgeEntity> {

    public PieceKnowledgeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_piece_knowledge, parent, false);
            holder = new ViewHolder();
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicalRecordDetail.KnowledgeEntity entity = mList.get(position);
        // Only kmType 1 maps to 资讯; every other value, including 0, shows 名医说.
        holder.tv_type.setText(entity.kmType == 1 ? "资讯" : "名医说");
        holder.tv_title.setText(entity.title);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_type, tv_title;
    }
}
