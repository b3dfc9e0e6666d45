/*
 * Shows RegionEntity items as bare text rows. getView builds a new TextView on every call, styles
 * it, and sets its text from CommonUtil.formatStreet for the entity at that position.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.alravo.client.R;
import com.alravo.client.model.RegionEntity;
import com.alravo.client.utils.CommonUtil;

import java.util.List;

public class StreetAdapter extends CommonBaseAdapter<RegionEntity> {

    public StreetAdapter(Context context, List<RegionEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionEntity regionEntity = mList.get(position);
        // convertView is ignored, so every call allocates a fresh view.
        TextView textView = new TextView(mContext);
        // setPadding takes pixels, while setTextSize(15) below is in scaled pixels.
        textView.setPadding(12,12 ,12 , 12);
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        textView.setTextSize(15);
        textView.setText(CommonUtil.formatStreet(regionEntity));
        return textView;

    }
}
