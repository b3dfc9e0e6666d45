/*
 * Shows each ClinicVisitEntity as a time slot with a status label in a grid. The label and the
 * enabled state both come from the same status string, but they are worked out separately.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.ClinicVisitEntity;

import java.util.List;

/**
 * 门诊详情里某次出诊的可约时间段网格
 */
public class ClinicAppointmentsTimeAdapter extends BaseAdapter {
	private Context context;
	private List<ClinicVisitEntity> list;

	public ClinicAppointmentsTimeAdapter(Context context, List<ClinicVisitEntity> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_appointments_time, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClinicVisitEntity bean = list.get(position);
		holder.tv_time.setText(bean.visitTime);
		// 0约满 1就诊中(可约) 2下班
		if ("0".equals(bean.status)) {
			holder.tv_status.setText("约满");
		} else if ("2".equals(bean.status)) {
			holder.tv_status.setText("下班");
		} else {
			holder.tv_status.setText("可约");
		}
		// Any status other than "0", "1" or "2" falls to the else branch and shows 可约, yet the
		// cell stays disabled because only "1" enables it. For example, a null status gives a
		// disabled 可约 cell.
		convertView.setEnabled("1".equals(bean.status));
		// The two child texts get the same enabled state, so any state-based colors in their
		// styles match the cell.
		holder.tv_time.setEnabled("1".equals(bean.status));
		holder.tv_status.setEnabled("1".equals(bean.status));
		return convertView;
	}

	class ViewHolder {
		TextView tv_time, tv_status;
	}
}
