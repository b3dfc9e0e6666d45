/*
 * Lists patients by showing each Older entry's careName in one text view per row.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.alravo.client.R;
import com.alravo.client.model.Older;

import java.util.List;

public class PatientListAdapter extends CommonBaseAdapter<Older> {
	public PatientListAdapter(Context context, List<Older> mList) {
		super(context, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates against parent with attachToRoot false, so the item's layout params apply while
		// the list adds the row itself. convertView is not reused, so each call builds a fresh
		// view.
		View layoutView = mLayoutInflater.inflate(R.layout.adapter_patients_item, parent, false);
		TextView textView = (TextView) layoutView.findViewById(R.id.tv);
		Older patient = mList.get(position);
		textView.setText(patient.careName);

		return layoutView;
	}
}
