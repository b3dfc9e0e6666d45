/*
 * Base list adapter that keeps a list of T and shows a single error or empty page in place of rows
 * when that list is empty. Otherwise it delegates to the subclass's getItemView. getCount and
 * getView apply the same test, list null or empty while showedEmptyView is true, so a count of 1
 * always pairs with the empty page. loadData appends and notifies. clearData empties without
 * notifying. setErrorMsg sets the text and image read whenever the empty page is built.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.common.helper.SunImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础适配器的抽象类
 *
 */
public abstract class SunBaseAdapter<T> extends BaseAdapter {
    // 存放数据的集合
    protected List<T> mList;
    protected LayoutInflater mLayoutInflater;

    protected Context mContext;
    protected SunImageLoaderHelper sImageLoaderHelper;
    /**
     * Set true in the constructor; when false, an empty list reports zero rows instead of the
     * empty page.
     */
    private boolean showedEmptyView;

    public void setCanShowEmptyViewAuto(boolean canShowEmptyView) {
        showedEmptyView = canShowEmptyView;
    }

    public void setErrorMsg(String errorMsg) {
        setErrorMsg(errorMsg, 0);
    }

    /**
     * drawableId is the image for the empty page; 0 keeps the layout's own image.
     */
    public void setErrorMsg(String errorMsg, int drawableId) {
        // Only stored here; the new text appears the next time getView builds the empty page,
        // since no notify is issued.
        this.errorMsg = errorMsg;
        emtpyDrawableId = drawableId;
    }

    protected String errorMsg;
    protected int emtpyDrawableId;

    public SunBaseAdapter(Context context) {
        mContext = context;
        showedEmptyView = true;
        if (mList == null)
            mList = new ArrayList<T>();
        if (sImageLoaderHelper == null)
            sImageLoaderHelper = new SunImageLoaderHelper();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public final int getCount() {
        // With an empty list and the flag on, this returns 1, so the list asks for position 0,
        // which getView answers with the empty page.
        if ((mList == null || mList.size() == 0) && showedEmptyView)
            return 1;
        else
            return mList.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public View getEmptyView(String msg, ViewGroup parent) {
        // The empty page is inflated anew on every call, and it is not tagged.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_error_page, parent, false);
        TextView tv_error_page = (TextView) view.findViewById(R.id.tv_error_page);
        ImageView iv_error_image = (ImageView) view
                .findViewById(R.id.iv_error_image);
        // A zero id leaves the image the layout already defines.
        if (emtpyDrawableId != 0)
            iv_error_image.setImageResource(emtpyDrawableId);
        tv_error_page.setText(msg);
        return view;
    }

    /**
     * Only called when the list has data; with an empty list and the flag off, getCount is 0, so
     * no row is requested.
     */
    public abstract View getItemView(int position, View convertView,
                                     ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if ((mList == null || mList.size() == 0) && showedEmptyView)
            return getEmptyView(errorMsg, parent);
        return getItemView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Null or empty input is ignored with no refresh; otherwise items are appended after the
     * existing ones.
     */
    public void loadData(List<T> tempList) {
        if (tempList != null && tempList.size() != 0) {
            mList.addAll(tempList);
            notifyDataSetChanged();
        }

    }

    /**
     * No notifyDataSetChanged here, so the list keeps showing old rows until the caller loads data
     * or notifies.
     */
    public void clearData() {
        if (mList != null)
            mList.clear();
    }

    public List<T> getModelList() {
        // The live backing list is returned, so changes made through it change what the adapter
        // shows.
        return mList;
    }

    public Drawable getDrawFromRes(int drawId) {
        return mContext.getResources().getDrawable(drawId);
    }

}
