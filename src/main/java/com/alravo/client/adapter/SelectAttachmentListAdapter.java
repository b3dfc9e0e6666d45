/*
 * Reuses ClinicHistorySearchAdapter unchanged for SearchModel entries, only forwarding the context
 * and list to its constructor.
 */
package com.alravo.client.adapter;

import android.content.Context;

import com.alravo.client.model.SearchModel;

import java.util.ArrayList;

/**
 * 搜索框下方的历史/联想词列表；行的显示与门诊搜索历史相同
 */
public class SelectAttachmentListAdapter extends ClinicHistorySearchAdapter {

	public SelectAttachmentListAdapter(Context context, ArrayList<SearchModel> list) {
		super(context, list);
	}
}
