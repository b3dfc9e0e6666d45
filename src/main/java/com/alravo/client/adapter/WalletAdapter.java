/*
 * Binds WalletDetailBean entries to rows of description, time and signed amount. Rows are recycled
 * through a ViewHolder in the view tag, and the amount's sign is chosen from user_class on each
 * bind.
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
import com.alravo.client.model.WalletDetailBean;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;

/**
 * 钱包收支明细：说明、时间、金额（40为收入，39、41为支出）
 */
public class WalletAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WalletDetailBean> list;

	public WalletAdapter(Context context, ArrayList<WalletDetailBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet, null);
			holder = new ViewHolder();
			holder.tv_memo = (TextView) convertView.findViewById(R.id.tv_memo);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WalletDetailBean bean = list.get(position);
		// The description falls back to pay_type when user_memo is null or empty.
		holder.tv_memo.setText(TextUtils.isEmpty(bean.getUser_memo()) ? bean.getPay_type() : bean.getUser_memo());
		holder.tv_time.setText(bean.getUser_time());
		// The price is formatted once and reused by all three branches.
		String price = NumberUtil.format2Points(bean.getUser_price());
		// Calling equals on the literal lets a null user_class reach the unsigned else branch
		// without an exception. Class "39" gets a "-" before the formatted price, and codes other
		// than 39, 40 and 41 get no sign.
		if ("40".equals(bean.getUser_class())) {
			holder.tv_price.setText("+" + price);
		} else if ("39".equals(bean.getUser_class()) || "41".equals(bean.getUser_class())) {
			holder.tv_price.setText("-" + price);
		} else {
			holder.tv_price.setText(price);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_memo, tv_time, tv_price;
	}
}
