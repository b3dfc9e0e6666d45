/*
 * Lists nutrition items three per row as text-only cells. Each outer entry is one row, and its
 * inner list fills cells 0 to 2 in order, while missing cells are set INVISIBLE. Rows are recycled
 * through a ViewHolder stored in the view tag. Tapping a filled cell starts
 * NutritionDetailsActivity with the item's name as "title" and the value of getNutrition_wap as
 * "url".
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.tools.NutritionDetailsActivity;
import com.alravo.client.model.NutritionListBean;

import java.util.ArrayList;

public class NutritionListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each inner list is one row of up to three items, and entries past index 2 are not shown.
	 */
	private ArrayList<ArrayList<NutritionListBean>> lists;

	public NutritionListAdapter(Context context,
			ArrayList<ArrayList<NutritionListBean>> lists) {
		super();
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (lists == null) ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's inner list rather than a single item.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Child views are looked up only for a newly inflated row. Recycled rows reuse the holder
		// kept in their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_nutrition_list, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);

			viewHolder.lin1 = (LinearLayout) convertView
					.findViewById(R.id.lin1);
			viewHolder.lin2 = (LinearLayout) convertView
					.findViewById(R.id.lin2);
			viewHolder.lin3 = (LinearLayout) convertView
					.findViewById(R.id.lin3);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			// Visibility is set for every cell on each call because a recycled row keeps the
			// previous position's content. For example, binding a one-item row after a full row
			// leaves old text in tv2 and tv3 but hides their layouts.
			ArrayList<NutritionListBean> list = lists.get(position);
			if (list.size() > 0) {
				NutritionListBean nutritionClassfyBean = list.get(0);
				viewHolder.tv1
						.setText(nutritionClassfyBean.getNutrition_name());

				viewHolder.lin1.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin1.setVisibility(View.INVISIBLE);
			}

			if (list.size() > 1) {
				NutritionListBean nutritionClassfyBean = list.get(1);
				viewHolder.tv2
						.setText(nutritionClassfyBean.getNutrition_name());

				viewHolder.lin2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin2.setVisibility(View.INVISIBLE);
			}

			if (list.size() > 2) {
				NutritionListBean nutritionClassfyBean = list.get(2);
				viewHolder.tv3
						.setText(nutritionClassfyBean.getNutrition_name());

				viewHolder.lin3.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lin3.setVisibility(View.INVISIBLE);
			}

			// Each listener rereads the row at click time using the captured position, and starts
			// the details screen only if the tapped index exists.
			viewHolder.lin1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionListBean> list = lists.get(position);
					if (list.size() > 0) {
						Intent intent = new Intent(context,
								NutritionDetailsActivity.class);
						intent.putExtra("title", list.get(0)
								.getNutrition_name());
						intent.putExtra("url", list.get(0)
								.getNutrition_wap());
						context.startActivity(intent);
					}
				}
			});
			viewHolder.lin2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionListBean> list = lists.get(position);
					if (list.size() > 1) {
						Intent intent = new Intent(context,
								NutritionDetailsActivity.class);
						intent.putExtra("title", list.get(1)
								.getNutrition_name());
						intent.putExtra("url", list.get(1)
								.getNutrition_wap());
						context.startActivity(intent);
					}
				}
			});
			viewHolder.lin3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<NutritionListBean> list = lists.get(position);
					if (list.size() > 2) {
						Intent intent = new Intent(context,
								NutritionDetailsActivity.class);
						intent.putExtra("title", list.get(2)
								.getNutrition_name());
						intent.putExtra("url", list.get(2)
								.getNutrition_wap());
						context.startActivity(intent);
					}
				}
			});

		} catch (Exception e) {
			// Failures while binding are printed, and the row is returned as it stands.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the three layouts and three text views of one row.
	 */
	public static class ViewHolder {
		private LinearLayout lin1, lin2, lin3;
		private TextView tv1, tv2, tv3;
	}
}
