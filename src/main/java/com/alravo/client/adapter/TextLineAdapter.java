/*
 * Shows a String array as single-line rows, with one TextView per row kept in a ViewHolder on the
 * view tag. updateData swaps the whole array and refreshes the list, so callers can switch filter
 * sets without creating a new adapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;

/**
 * 找医生筛选条件的下拉列表，每行一行文字
 */
public class TextLineAdapter extends BaseAdapter {
	private Context context;
	private String[] data;

	public TextLineAdapter(Context context, String[] data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * 换一组筛选条件并刷新
	 */
	public void updateData(String[] data) {
		// The array reference is replaced, not copied.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null array yields zero rows, so the list requests no items or views from it.
		return data == null ? 0 : data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text_line, null);
			holder = new ViewHolder();
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_text.setText(data[position]);
		return convertView;
	}

	class ViewHolder {
		TextView tv_text;
	}
}
