/*
 * Supplies rows for an Android list view from a list of ClinicDoctorModel entries, one row per
 * entry, looked up by position. getView inflates the row layout only when no recycled view is
 * offered. It caches the row's child views in a ViewHolder stored as the view's tag, and on reuse
 * reads them back from that tag. It then copies the entry's text fields into the views and hands
 * the photo URL to Universal Image Loader with shared display options.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.ClinicDoctorModel;

import java.util.ArrayList;

public class DocClinicListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor stores the caller's list reference, so getCount, getItem and getView read
     * its current contents on each call.
     */
    private ArrayList<ClinicDoctorModel> visits;
    /**
     * Shared by every row: the doctor_default drawable is shown while loading, on failure and for
     * an empty URI, and bitmaps are cached in memory and on disc. The fade-in lasts 0 ms, so a
     * loaded image appears at once.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.doctor_default)
            .showImageOnFail(R.drawable.doctor_default)
            .imageScaleType(ImageScaleType.EXACTLY)
            .showImageForEmptyUri(R.drawable.doctor_default).cacheInMemory(true)
            .cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public DocClinicListAdapter(Context context, ArrayList<ClinicDoctorModel> visits) {
        this.context = context;
        this.visits = visits;
    }

    @Override
    public int getCount() {
        return visits.size();
    }

    @Override
    public Object getItem(int position) {
        return visits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the doctor when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doc_clinic_list, null);
            viewHolder.vist_item_name = (TextView) convertView.findViewById(R.id.vist_item_name);
            viewHolder.vist_item_department = (TextView) convertView.findViewById(R.id.vist_item_department);
            viewHolder.vist_item_hospital = (TextView) convertView.findViewById(R.id.vist_item_hospital);
            viewHolder.vist_item_des = (TextView) convertView.findViewById(R.id.vist_item_des);
            viewHolder.vist_item_goodat = (TextView) convertView.findViewById(R.id.vist_item_goodat);
            viewHolder.vist_img_pho = (ImageView) convertView.findViewById(R.id.vist_img_pho);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed and the row is still returned. It keeps whatever
        // was set before the failure, which on a recycled view may belong to an earlier entry.
        try {
            viewHolder.vist_item_name.setText(visits.get(position).getDoctor_name());
            viewHolder.vist_item_department.setText(visits.get(position).getDepartment());
            viewHolder.vist_item_des.setText(visits.get(position).getProfessional());
            viewHolder.vist_item_hospital.setText(visits.get(position).getVisit_hospital());
            viewHolder.vist_item_goodat.setText(visits.get(position).getDoctor_tag_ids());
            ImageLoader.getInstance().displayImage(visits.get(position).getDoctor_photo(), viewHolder.vist_img_pho, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        TextView vist_item_name;
        TextView vist_item_department;
        TextView vist_item_hospital;
        TextView vist_item_des;
        TextView vist_item_goodat;
        ImageView vist_img_pho;
    }
}
