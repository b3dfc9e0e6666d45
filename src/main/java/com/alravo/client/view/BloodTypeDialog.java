/*
 * Shows a list dialog of the blood-type strings given to newIntance and passes the tapped one to
 * the listener. The factory stores the listener and the list on the fragment, and onCreateDialog
 * turns the list into the item array that the click handler indexes.
 */
package com.alravo.client.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alravo.client.interfaces.OnBloodTypeSetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 血型选择框
 */
public class BloodTypeDialog extends DialogFragment {
	private OnBloodTypeSetListener mListener;
	private List<String> mTypes = new ArrayList<String>();

	/**
	 * Keeps a reference to the caller's list, so changes made to it before the dialog is created
	 * appear as items.
	 */
	public static BloodTypeDialog newIntance(OnBloodTypeSetListener listener, List<String> bloodTypes) {
		BloodTypeDialog dialog = new BloodTypeDialog();
		dialog.mListener = listener;
		dialog.mTypes = bloodTypes;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Final so that the click handler can read it; the tapped position which maps directly to
		// the string shown on that row.
		final String[] items = mTypes.toArray(new String[mTypes.size()]);
		return new AlertDialog.Builder(getActivity()).setTitle("血型")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no listener, a tap only closes the dialog.
						if (mListener != null) {
							mListener.onBloodTypeSet(items[which]);
						}
					}
				}).setNegativeButton("取消", null).create();
	}
}
