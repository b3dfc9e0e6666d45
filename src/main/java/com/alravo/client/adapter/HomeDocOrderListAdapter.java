/*
 * Lists home doctor service orders. Each row shows a round avatar, the package name, the service
 * content, start and end dates and a colored status. The list, context and inflater are inherited
 * from CommonBaseAdapter, and rows are recycled through a ButterKnife holder kept in the tag.
 * Every shown field is set again on each call, so no text or color from a previously shown order
 * remains.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.example.chi.commenlib.util.DateUtil;
import com.alravo.client.GlideCircleTransform;
import com.alravo.client.R;
import com.alravo.client.model.HomeDocOrderEntity;

import java.util.List;

public class HomeDocOrderListAdapter extends CommonBaseAdapter<HomeDocOrderEntity> {

    public HomeDocOrderListAdapter(Context context, List<HomeDocOrderEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeDocOrderViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_home_doc_order_list, parent, false);
            holder = new HomeDocOrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomeDocOrderViewHolder) convertView.getTag();
        }
        HomeDocOrderEntity homeDocOrder = mList.get(position);
        // Glide shows older_avatar_default while loading and when the load fails. It scales the
        // image with fitCenter and then crops it to a circle with GlideCircleTransform. Loading
        // into the ImageView also lets Glide drop a pending load started for this row's earlier
        // position.
        Glide.with(mContext)
                .load(homeDocOrder.imageUrl)
                .error(R.drawable.older_avatar_default)
                .placeholder(R.drawable.older_avatar_default)
                .fitCenter()
                .transform(new GlideCircleTransform(mContext))
                .into(holder.avatarHomeDoc);
        holder.serviceNameTV.setText(homeDocOrder.packageName);//家护服务名称
        holder.homeDocServiceContent.setText(homeDocOrder.serviceContent);//家护服务内容
        holder.dateStartTv.setText(DateUtil.formatDate2yyyy_mm_dd(homeDocOrder.serviceBeginTime));//开始时间
        holder.dateEndTv.setText(DateUtil.formatDate2yyyy_mm_dd(homeDocOrder.serviceEndTime));//结束时间
        // Only a contractStatus of exactly "1" is green; any other value or null is gray999. The
        // color is set in both branches because the text view may be recycled from a row with the
        // other status.
        if("1".equals(homeDocOrder.contractStatus)){//是否进行中，颜色区别
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.green));
        }else{
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.gray999));
        }
        // The label comes from contractStatusDesc, while the color above follows contractStatus.
        holder.statusTv.setText(homeDocOrder.contractStatusDesc);//服务状态
        return convertView;
    }

    /**
     * ButterKnife.inject fills these fields from the row view in the constructor.
     */
    static class HomeDocOrderViewHolder {
        @InjectView(R.id.avatar_home_doc)
        ImageView avatarHomeDoc;
        @InjectView(R.id.home_doc_service_content)
        TextView homeDocServiceContent;
        @InjectView(R.id.service_name_tv)
        TextView serviceNameTV;
        @InjectView(R.id.top_layout)
        LinearLayout topLayout;
        @InjectView(R.id.date_start_tv)
        TextView dateStartTv;//开始时间
        @InjectView(R.id.date_end_tv)
        TextView dateEndTv;//截至时间
        @InjectView(R.id.status_tv)
        TextView statusTv;

        HomeDocOrderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
