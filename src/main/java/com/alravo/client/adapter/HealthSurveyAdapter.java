/*
 * Renders survey pages. Each row shows a page title and, inside a FlowLayoutNew, one label/value
 * view per question, sized by that question's view format. The list, context and inflater are
 * inherited from CommonBaseAdapter. getView recycles the page row through a ButterKnife-injected
 * holder kept in the tag, but rebuilds the question views on every bind.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.client.R;
import com.alravo.client.model.HealthSurveyEntity;
import com.alravo.client.view.FlowLayoutNew;

import java.util.List;

public class HealthSurveyAdapter extends CommonBaseAdapter<HealthSurveyEntity> {
    public HealthSurveyAdapter(Context context, List<HealthSurveyEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HealthSurveyViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_health_survey, parent, false);
            holder = new HealthSurveyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HealthSurveyViewHolder) convertView.getTag();
        }
        HealthSurveyEntity mData = mList.get(position);
        holder.titleTv.setText(mData.pageText);
        // A recycled row still holds the previous page's question views, so they are cleared
        // before the new ones are added.
        holder.flowLayout.removeAllViews();
        // questionList must be non-null. An empty list leaves only the title.
        for (HealthSurveyEntity.QuestionListBean questionListBean : mData.questionList) {
            // Inflated against the flow layout without attaching, so the view is added explicitly
            // below after its size is set.
            LinearLayout itemViewLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_health_survey, holder.flowLayout, false);
            TextView titleTv = (TextView) itemViewLayout.findViewById(R.id.title_tv);
            TextView valueTv = (TextView) itemViewLayout.findViewById(R.id.value_tv);
            titleTv.setText(questionListBean.questionDescription + ":");
            valueTv.setText(questionListBean.answerText);
            // "1/2row" gives half of the screen width minus 24 dp. For example, with a 1080 px
            // screen where 24 dp is 72 px, the width is (1080 - 72) * 0.5 = 504 px. "1row" fills
            // the width. Any other value, including null or a different case, wraps its content.
            if("1/2row".equals(questionListBean.questionViewFormat)){
                itemViewLayout.setLayoutParams(new LinearLayout.LayoutParams((int) ((DeviceUtil.getScreenWith(mContext) - DeviceUtil.dip2px(mContext, 24)) * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT));
            }else if("1row".equals(questionListBean.questionViewFormat)){
                itemViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else{
                itemViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holder.flowLayout.addView(itemViewLayout);
        }
        return convertView;
    }

    static class HealthSurveyViewHolder {
        @InjectView(R.id.title_tv)
        TextView titleTv;
        @InjectView(R.id.flow_layout)
        FlowLayoutNew flowLayout;

        /**
         * Fills titleTv and flowLayout from the row view through the matching injector.
         */
        HealthSurveyViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
