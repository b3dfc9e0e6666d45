/*
 * Shows an order's refund and change notice as rows of two texts, taken in list order: the
 * condition from getOrder_notice_time and the outcome from getOrder_notice_change.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.ClinicOrderNoticeModel;

import java.util.ArrayList;

/**
 * 门诊订单的退改须知：条件 + 结果
 */
public class ClinicOrderPayAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty list set here is always replaced by the constructor argument, so a null argument
	 * leaves the field null; getCount returns zero in that case.
	 */
	private ArrayList<ClinicOrderNoticeModel> list = new ArrayList<ClinicOrderNoticeModel>();

	public ClinicOrderPayAdapter(Context context, ArrayList<ClinicOrderNoticeModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_order_notice, null);
			holder = new ViewHolder();
			holder.tv_notice_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
			holder.tv_notice_change = (TextView) convertView.findViewById(R.id.tv_notice_change);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous notice's
		// values.
		ClinicOrderNoticeModel notice = list.get(position);
		holder.tv_notice_time.setText(notice.getOrder_notice_time());
		holder.tv_notice_change.setText(notice.getOrder_notice_change());
		return convertView;
	}

	class ViewHolder {
		TextView tv_notice_time, tv_notice_change;
	}
}
