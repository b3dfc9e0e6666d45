/*
 * Rows come from MealKcal entries with a name, an amount text and a calorie text. The type string
 * given to the constructor stays fixed for the adapter's life and switches every row between the
 * minutes wording and the grams wording.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.MealKcal;

import java.util.ArrayList;

/**
 * 热量计算中一餐的食物或当天的运动列表
 * type为"food"时weight是克数、kcal是每100克热量；为"sport"时weight是分钟、kcal是已算好的消耗
 */
public class EatingKcalAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MealKcal> list = new ArrayList<MealKcal>();
	private String type;

	public EatingKcalAdapter(Context context, ArrayList<MealKcal> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_eating_kcal, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
			holder.tv_kcal = (TextView) convertView.findViewById(R.id.tv_kcal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is set before the branch because it is the same for both types.
		MealKcal meal = list.get(position);
		holder.tv_name.setText(meal.getName());
		// Only the exact string "sport" selects this branch; any other type, including null, is
		// treated as food.
		if ("sport".equals(type)) {
			holder.tv_weight.setText(meal.getWeight() + "分钟");
			holder.tv_kcal.setText(meal.getKcal() + "千卡");
		} else {
			holder.tv_weight.setText(meal.getWeight() + "克");
			// For 150 kcal per 100 g and a weight of 200 g this gives 150 * 200 / 100 = 300, and
			// then the 千卡 suffix is added.
			holder.tv_kcal.setText(meal.getKcal() * meal.getWeight() / 100 + "千卡");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_name, tv_weight, tv_kcal;
	}
}
