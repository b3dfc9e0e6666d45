/*
 * Lists RecordEntity task completion dates, one row per entry, with the entry whose taskId matches
 * the current record shown in green. The caller sets the current record, and rows pick up the
 * change when they are bound again.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.example.chi.commenlib.util.DateUtil;
import com.alravo.client.R;
import com.alravo.client.model.RecordEntity;

import java.util.List;

public class DateListAdapter extends CommonBaseAdapter<RecordEntity> {

    public void setCurrentRecordEntity(RecordEntity currentRecordEntity) {
        this.currentRecordEntity = currentRecordEntity;
    }

    /**
     * Entry whose taskId gets the green highlight; null leaves every row in the default color.
     */
    private RecordEntity currentRecordEntity;

    public DateListAdapter(Context context, List<RecordEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordEntity recordEntity = mList.get(i);
        // A new view is inflated on every call; the recycled view passed in is not used.
        View convertView = mLayoutInflater.inflate(R.layout.adapter_date_item, viewGroup, false);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        // Rows match by taskId, not by object; when a current entry is set, each row's taskId must
        // be non-null or equals throws.
        if ((currentRecordEntity != null && recordEntity.taskId.equals(currentRecordEntity.taskId))) {
            tv.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.title_b333));
        }
        tv.setText(DateUtil.formatDate2yyyy_mm_dd(recordEntity.taskCompleteTime));
        return convertView;
    }
}
