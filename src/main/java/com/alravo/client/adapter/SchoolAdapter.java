/*
 * Shows online classrooms as a list: each row gets the classroom name, date range, hospital,
 * nickname and photo, and tapping a row opens SchoolDetails for that classroom. The state string
 * given at construction goes unchanged to every details screen. Each tap checks the network first
 * and, when offline, only shows a short toast.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.school.SchoolDetails;
import com.alravo.client.model.Classroom;
import com.alravo.client.utils.NetworkUtil;

import java.util.ArrayList;

/** 在线学习 **/
public class SchoolAdapter extends BaseAdapter {
    /**
     * Points at the holder of the row bound last; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;
    private Context context;
    private ArrayList<Classroom> classrooms;
    private DisplayImageOptions options;
    /**
     * Passed as the "state" extra on every row tap.
     */
    private String state;

    public SchoolAdapter(Context context,
            ArrayList<Classroom> classrooms, String state) {
        this.context = context;
        this.classrooms = classrooms;
        this.state = state;
        // schooliocn shows while a photo loads; photos are scaled exactly and displayed with a
        // zero-length fade.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.schooliocn).cacheInMemory(true)
                .cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public int getCount() {
        return classrooms.size();
    }

    @Override
    public Object getItem(int position) {
        return classrooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.school_itme, null);
            viewHolder = new ViewHolder();
            viewHolder.time_tv = (TextView) convertView
                    .findViewById(R.id.time_tv);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.content);
            viewHolder.hospital_name = (TextView) convertView
                    .findViewById(R.id.hospital_name);
            viewHolder.user_photo = (ImageView) convertView
                    .findViewById(R.id.user_photo);
            viewHolder.ismyimg = (ImageView) convertView
                    .findViewById(R.id.ismyimg);
            viewHolder.nike_name = (TextView) convertView
                    .findViewById(R.id.nike_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each bind because the row may be recycled from another classroom.
        Classroom classroom = classrooms.get(position);
        viewHolder.content.setText(classroom.getClassroom_name());
        viewHolder.time_tv.setText(classroom.getDateRange());
        viewHolder.hospital_name.setText(classroom.getHospital_name());
        viewHolder.nike_name.setText(classroom.getNike_name());
        // 改方法加载图片
        if (!classroom.getClassroom_photo().equals("")) {
            // Reached only for a non-empty photo string; an empty one shows schooliocn directly
            // instead. getClassroom_photo must not return null, since equals is called on it.
            ImageLoader.getInstance().displayImage(
                    classroom.getClassroom_photo(), viewHolder.user_photo,
                    options);
        } else {
            viewHolder.user_photo
                    .setImageResource(R.drawable.schooliocn);
        }

        // Each bind replaces the listener with one capturing this row's position; the classroom is
        // looked up again from that position when the tap happens.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An offline tap shows a toast and opens nothing.
                if (NetworkUtil.isNetwork(context)) {
                    Classroom bean = classrooms.get(position);
                    Intent intent = new Intent(context, SchoolDetails.class);
                    // Only the id and state travel in the intent; SchoolDetails receives no other
                    // classroom fields.
                    intent.putExtra("classroom_id", bean.getClassroom_id());
                    intent.putExtra("state", state);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Views found once at inflation and stored as the row's tag.
     */
    public static class ViewHolder {
        TextView content;
        TextView time_tv;
        ImageView user_photo;
        TextView day_tv;
        TextView nike_name;
        ImageView ismyimg;
        TextView hospital_name;
    }

}
