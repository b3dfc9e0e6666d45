/*
 * Grid adapter that shows one city name per cell and marks as selected the cell whose city id
 * equals a stored selected id. getItemView inflates a cell only when none is offered for reuse,
 * keeps a ViewHolder in the view's tag, and binds its text view through ButterKnife. setSelectCity
 * replaces the selected id and redraws every visible cell.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.model.CityEntity;

public class CityGvAdater extends SunBaseAdapter<CityEntity>{
	
	private String selectedCityId;
	private Context context;
	
	public CityGvAdater(Context context, String cityId) {
		super(context);
		this.context = context;
		selectedCityId = cityId;
	}
	
	/**
	 * Passing null or an empty id clears the selection, because getItemView then marks no cell.
	 */
	public void setSelectCity(String id){
		this.selectedCityId = id;
		notifyDataSetChanged();
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_city_gridview,
					null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A reused cell carries the holder that was stored in its tag when it was first
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		
		CityEntity entity = mList.get(position);
		holder.cityTv.setText(entity.cityName);
		
		// The else branch is needed because a reused cell may still be selected from the city it
		// showed before; with selectedCityId "12", only the cell whose cityId is "12" is marked.
		if(!TextUtils.isEmpty(selectedCityId)&&selectedCityId.equals(entity.cityId)){
			holder.cityTv.setSelected(true);
		}else{
			holder.cityTv.setSelected(false);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		@InjectView(R.id.city) TextView cityTv;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
