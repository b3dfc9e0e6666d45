/*
 * Abstract list adapter that keeps its own copy of the items, serves count and items by position
 * to the list view, and leaves row building to subclasses. The clear and load methods change that
 * copy. loadDataAndRefresh notifies the view itself, while loadMore only appends and leaves
 * notifyDataSetChanged to the caller.
 */
package com.example.chi.commenlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alravo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表简单的adapter 使用泛型
 **/

public abstract class CommonBaseAdapter<T> extends BaseAdapter {

	protected List<T> mList = new ArrayList<>();

	protected Context mContext;

	protected LayoutInflater mLayoutInflater;

	public CommonBaseAdapter(Context ctx, List<T> mList) {
		// Copies the caller's items into this adapter's list, so later changes to the caller's
		// list are not seen here; passing null throws.
		this.mList.addAll(mList);
		mContext = ctx;
		mLayoutInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		return ListUtils.isEmpty(mList) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

	public void clearData(){
		if(!ListUtils.isEmpty(mList)){
			mList.clear();
		}
	}

	public void clearAndRefresh(){
		clearData();
		notifyDataSetChanged();
	}

	public void loadDataAndRefresh(List<T> t){
		// The view is notified once with the emptied list and again after the new items are added.
		clearAndRefresh();
		mList.addAll(t);
		notifyDataSetChanged();
	}

	public void loadMore(List<T> t){
		mList.addAll(t);
	}
}
