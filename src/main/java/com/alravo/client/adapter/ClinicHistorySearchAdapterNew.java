/*
 * Fills a grid of popular search keywords on the clinic search page, one plain string per cell,
 * reusing each cell's TextView through a holder stored in the view's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;

import java.util.List;

/**
 * 门诊搜索页的热门关键词网格
 */
public class ClinicHistorySearchAdapterNew extends BaseAdapter {
	private Context context;
	private List<String> list;

	public ClinicHistorySearchAdapterNew(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of a crash, but getItem and getView read the
		// list directly, so positions must stay below this count.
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
			// Inflating and calling findViewById happen only for a new cell; a recycled cell skips
			// both and takes its holder from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText(list.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView tv;
	}
}
