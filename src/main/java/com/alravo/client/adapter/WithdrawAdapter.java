/*
 * Maps WithdrawBean entries onto recycled rows, with the three TextViews cached in a ViewHolder on
 * the view tag and all rewritten on every getView call.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.WithdrawBean;

import java.util.ArrayList;

/**
 * 提现记录：提现到的银行（type为"2"时是支付宝）、账号尾号、开户人
 */
public class WithdrawAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WithdrawBean> list;

	/**
	 * Keeps the caller's list; null shows no rows.
	 */
	public WithdrawAdapter(Context context, ArrayList<WithdrawBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, null);
			holder = new ViewHolder();
			holder.tv_bank = (TextView) convertView.findViewById(R.id.tv_bank);
			holder.tv_card = (TextView) convertView.findViewById(R.id.tv_card);
			holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WithdrawBean bean = list.get(position);
		// Only the string "2" selects the fixed label; any other type, null included, shows
		// withdraw_bank.
		holder.tv_bank.setText("2".equals(bean.getType()) ? "支付宝" : bean.getWithdraw_bank());
		// 只显示账号后4位
		String card = bean.getWithdraw_card() == null ? "" : bean.getWithdraw_card();
		// A null card becomes an empty string first, so length is defined. "6222001234" (10
		// characters) shows 尾号1234, while a card of four characters or fewer, or an empty one, is
		// shown whole without the prefix.
		holder.tv_card.setText(card.length() > 4 ? "尾号" + card.substring(card.length() - 4) : card);
		holder.tv_user.setText(bean.getWithdraw_user());
		return convertView;
	}

	class ViewHolder {
		TextView tv_bank, tv_card, tv_user;
	}
}
