/*
 * Lists the red envelope tiers from EnvelopeModel with title, subtitle, price and a check mark.
 * The public selectedposition field holds the chosen tier, and getView checks only the row at that
 * index.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.EnvelopeModel;

import java.util.ArrayList;

/**
 * 我的红包：可发的红包档位，选中一个后去发红包
 */
public class EnvelopeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EnvelopeModel> list = new ArrayList<EnvelopeModel>();
	/**
	 * 默认选中第一个档位
	 */
	public int selectedposition = 0;

	public EnvelopeAdapter(Context context, ArrayList<EnvelopeModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_envelope, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.img_check = (ImageView) convertView.findViewById(R.id.img_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EnvelopeModel model = list.get(position);
		holder.tv_title.setText(model.getTitle());
		holder.tv_subtitle.setText(model.getSubtitle());
		// The price gets the full-width yuan sign in front, so a price of 10 reads ￥10.
		holder.tv_price.setText("￥" + model.getPrice());
		// The icon is set on every bind, so a recycled row never keeps a stale check.
		holder.img_check.setImageResource(position == selectedposition ? R.drawable.select_y : R.drawable.select_n);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title, tv_subtitle, tv_price;
		ImageView img_check;
	}
}
