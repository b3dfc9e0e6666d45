/*
 * Shows each CommunityEntity as a single TextView. The text comes from CommonUtil.formatCommunity,
 * with 12 px padding on every side, black color and 15 sp size. The list and context come from
 * CommonBaseAdapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.alravo.client.R;
import com.alravo.client.model.CommunityEntity;
import com.alravo.client.utils.CommonUtil;

import java.util.List;

public class CommunityAdapter extends CommonBaseAdapter<CommunityEntity> {
    public CommunityAdapter(Context context, List<CommunityEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommunityEntity communityEntity = mList.get(i);
        // A fresh TextView is built on every call and the offered convertView is not reused.
        TextView textView = new TextView(mContext);
        textView.setPadding(12, 12, 12, 12);
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        textView.setTextSize(15);
        textView.setText(CommonUtil.formatCommunity(communityEntity));

        return textView;
    }
}
