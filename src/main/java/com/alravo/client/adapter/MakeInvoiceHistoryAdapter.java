/*
 * Binds each ReceiptBean to an invoice-history row showing title, application time, amount and
 * status. Rows are recycled through a ViewHolder kept in the view tag, so every getView call
 * resets all four TextViews from the current bean.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.ReceiptBean;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 开发票历史：发票抬头、申请日期、金额、状态
 */
public class MakeInvoiceHistoryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ReceiptBean> list = new ArrayList<ReceiptBean>();

	public MakeInvoiceHistoryAdapter(Context context, ArrayList<ReceiptBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_make_invoice_history, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Status values other than "0" and "1" are shown as received, and a null status leaves the
		// status text empty.
		ReceiptBean bean = list.get(position);
		holder.tv_title.setText(bean.title);
		holder.tv_date.setText(bean.applyTimeV);
		// A null or empty amount is replaced by "0" before NumberUtil.format2Points, so a missing
		// amount is never passed to the formatter, and "元" is appended to the result.
		holder.tv_money.setText(NumberUtil.format2Points(TextUtils.isEmpty(bean.amount) ? "0" : bean.amount) + "元");
		// status 0: 申请中, 1: 已寄出 (寄出时间 sendTimeV)
		holder.tv_status.setText("0".equals(bean.status) ? "申请中" : "1".equals(bean.status) ? "已寄出" : bean.status);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title, tv_date, tv_money, tv_status;
	}
}
