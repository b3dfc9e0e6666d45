/*
 * Shows three wheels side by side and cascades them: the province wheel's selection loads that
 * province's cities, the city wheel's selection loads its districts, and each reload resets the
 * lower wheel to its first item. The model lists are kept in step with the adapters, so wheel
 * indexes map straight into them. On confirm the selected names are joined and the deepest
 * available code goes to the listener, taken from newIntance or, failing that, from the hosting
 * activity.
 */
package com.alravo.client.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;

import com.alravo.client.citypicker.model.CityModel;
import com.alravo.client.citypicker.model.DistrictModel;
import com.alravo.client.citypicker.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级滚轮选择；确定时回调(所选地名, 最末一级的编码)
 */
public class CityPickerDialog extends DialogFragment {
	private OnCitySetListener mListener;
	private CityDataHelper mHelper;
	private List<ProvinceModel> mProvinces = new ArrayList<ProvinceModel>();
	private List<CityModel> mCities = new ArrayList<CityModel>();
	private List<DistrictModel> mDistricts = new ArrayList<DistrictModel>();
	private WheelView mProvinceWheel, mCityWheel, mDistrictWheel;

	public static CityPickerDialog newIntance(OnCitySetListener listener) {
		CityPickerDialog dialog = new CityPickerDialog();
		// The listener is a plain field, not kept in the arguments, so after the fragment is
		// recreated it is null unless the activity implements OnCitySetListener.
		dialog.mListener = listener;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mHelper = CityDataHelper.getInstance(getActivity());
		if (mListener == null && getActivity() instanceof OnCitySetListener) {
			mListener = (OnCitySetListener) getActivity();
		}
		LinearLayout wheels = new LinearLayout(getActivity());
		mProvinceWheel = addWheel(wheels);
		mCityWheel = addWheel(wheels);
		mDistrictWheel = addWheel(wheels);
		// Rows are read on the calling thread, which for onCreateDialog is the main thread.
		mProvinces = mHelper.getProvince();
		mProvinceWheel.setAdapter(new NameAdapter(names(mProvinces)));
		mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();
			}
		});
		mCityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDistricts();
			}
		});
		// Fills the city and district wheels for the initial province before the dialog is shown.
		updateCities();
		return new AlertDialog.Builder(getActivity()).setTitle("选择地区").setView(wheels)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onSure();
					}
				}).setNegativeButton("取消", null).create();
	}

	private WheelView addWheel(LinearLayout parent) {
		WheelView wheel = new WheelView(getActivity());
		// Zero width with weight 1 gives the three wheels equal shares of the row.
		parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private void updateCities() {
		// An empty province list gives empty cities instead of calling get on an empty list.
		mCities = mProvinces.isEmpty() ? new ArrayList<CityModel>()
				: mHelper.getCityByProvince(mProvinces.get(mProvinceWheel.getCurrentItem()).CODE);
		mCityWheel.setAdapter(new NameAdapter(names(mCities)));
		// Back to the first row, so the index never points past the end of a shorter new list.
		mCityWheel.setCurrentItem(0);
		// Districts always follow the cities, so a province change cascades through all three
		// wheels.
		updateDistricts();
	}

	private void updateDistricts() {
		mDistricts = mCities.isEmpty() ? new ArrayList<DistrictModel>()
				: mHelper.getDistrictByCity(mCities.get(mCityWheel.getCurrentItem()).CODE);
		mDistrictWheel.setAdapter(new NameAdapter(names(mDistricts)));
		mDistrictWheel.setCurrentItem(0);
	}

	private void onSure() {
		if (mListener == null || mProvinces.isEmpty()) {
			return;
		}
		ProvinceModel province = mProvinces.get(mProvinceWheel.getCurrentItem());
		String name = province.NAME, code = province.CODE;
		if (!mCities.isEmpty()) {
			CityModel city = mCities.get(mCityWheel.getCurrentItem());
			// A city named like its province is not repeated: province A with city A gives "A",
			// with city B gives "A B".
			name += city.NAME.equals(province.NAME) ? "" : " " + city.NAME;
			code = city.CODE;
		}
		if (!mDistricts.isEmpty()) {
			DistrictModel district = mDistricts.get(mDistrictWheel.getCurrentItem());
			name += " " + district.NAME;
			// The code is overwritten level by level, so it ends as the district code when
			// districts exist, else the city code, else the province code.
			code = district.CODE;
		}
		mListener.onCitySet(name, code);
	}

	private static List<String> names(List<?> models) {
		List<String> names = new ArrayList<String>();
		for (Object m : models) {
			// Anything that is neither a province nor a city is cast to DistrictModel, so only
			// these three model types may be passed.
			names.add(m instanceof ProvinceModel ? ((ProvinceModel) m).NAME
					: m instanceof CityModel ? ((CityModel) m).NAME : ((DistrictModel) m).NAME);
		}
		return names;
	}

	private static class NameAdapter implements WheelAdapter {
		private final List<String> names;

		NameAdapter(List<String> names) {
			this.names = names;
		}

		@Override
		public int getItemsCount() {
			return names.size();
		}

		@Override
		public String getItem(int index) {
			// Out-of-range indexes return null instead of throwing.
			return index >= 0 && index < names.size() ? names.get(index) : null;
		}

		@Override
		public int getMaximumLength() {
			// Length of the longest name in characters, zero for an empty list.
			int max = 0;
			for (String n : names) {
				max = Math.max(max, n.length());
			}
			return max;
		}
	}
}
