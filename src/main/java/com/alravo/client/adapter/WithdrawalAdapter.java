/*
 * Lists saved withdrawal accounts, each with an icon, a name, a masked account number and a check
 * box. Type "2" uses the zhifubao icon and a fixed label. It keeps the first and last characters
 * of the account. Any other type shows the bank name and the yhk icon. It keeps the first three
 * and last three characters, with a star pattern chosen by length. The box is checked only on the
 * row equal to selectedposition.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.WithdrawBean;

import java.util.ArrayList;

public class WithdrawalAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WithdrawBean> data;
	/**
	 * Public and 0 by default, so the first row is checked until a caller sets another position
	 * and refreshes the list.
	 */
	public int selectedposition;
	/**
	 * A single shared holder, reassigned on every getView call to the row being bound.
	 */
	private ViewHolder viewHolder;

	public WithdrawalAdapter(Context context, ArrayList<WithdrawBean> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_withdraw_list, null);
			viewHolder.item_icon = (ImageView) convertView
					.findViewById(R.id.item_icon);
			viewHolder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.item_des = (TextView) convertView
					.findViewById(R.id.item_des);
			viewHolder.item_check = (CheckBox) convertView
					.findViewById(R.id.item_check);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WithdrawBean bean = data.get(position);
		// For example, account "abcdef" displays as "a***f".
		if (bean.getType().equals("2")) {
			viewHolder.item_icon.setBackgroundResource(R.drawable.zhifubao);
			viewHolder.item_name.setText("支付宝");
			String card = bean.getWithdraw_card();
			String cardstar = "***";
			viewHolder.item_des.setText(card.substring(0, 1) + cardstar
					+ card.substring(card.length() - 1, card.length()));
		} else {
			viewHolder.item_name.setText(bean.getWithdraw_bank());
			viewHolder.item_icon.setBackgroundResource(R.drawable.yhk);
			// Default pattern for lengths other than 16 and 19, giving twelve stars between the
			// kept ends.
			String cardstar = " **** **** **** ";
			String card = bean.getWithdraw_card();
			// The pattern keeps the displayed length equal to the card length. For 16 characters,
			// "1234567812345678" becomes "123* **** **** *678", with 10 stars plus 6 kept
			// characters. For 19 characters, 13 stars are used, followed by a trailing space.
			switch(card.length()){
			case 16:
				cardstar="* **** **** *";
				break;
			case 19:
				cardstar = "* **** **** **** ";
				break;
			}
			viewHolder.item_des.setText(card.substring(0, 3) + cardstar
					+ card.substring(card.length() - 3, card.length()));
		}
		// Set on every call in both branches, because a recycled row may still hold the check
		// state of another position.
		if (selectedposition == position) {
			viewHolder.item_check.setChecked(true);
		} else {
			viewHolder.item_check.setChecked(false);
		}

		return convertView;
	}

	public static class ViewHolder {
		ImageView item_icon;
		TextView item_name;
		TextView item_des;
		CheckBox item_check;

	}
}
