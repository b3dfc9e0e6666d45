/*
 * Binds each DiseaseEntity's public diseaseName field to a one-TextView row. It uses the list and
 * inflater inherited from SunBaseAdapter and keeps a static holder in the row's tag.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.DiseaseEntity;

/**
 * 按科室找门诊时，右侧的疾病列表
 */
public class DiseaseAdapter extends SunBaseAdapter<DiseaseEntity> {

	public DiseaseAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.clinic_diease_item, null);
			holder.item_content = (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null diseaseName shows as an empty row, because setText accepts null.
		holder.item_content.setText(mList.get(position).diseaseName);
		return convertView;
	}

	static class ViewHolder {
		TextView item_content;
	}
}
