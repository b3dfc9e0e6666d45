/*
 * Shows gold log entries, one row per Gold_log. Each row shows the entry's time cut to ten
 * characters, its cn value and its gold value. getView inflates mbilist_item anew on every call,
 * fills the three text views and logs any failure while doing so.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Gold_log;
import com.alravo.client.utils.TimeUtil;

import java.util.ArrayList;

public class GoldLogAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Gold_log> gold_logs;

    public GoldLogAdapter(Context context, ArrayList<Gold_log> gold_logs) {
        this.context = context;
        this.gold_logs = gold_logs;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null when the list view asks for a count.
        return gold_logs.size();
    }

    @Override
    public Object getItem(int position) {
        return gold_logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // convertView is replaced by a fresh inflation each time, so no recycled row or tag is
        // read here.
        convertView = LayoutInflater.from(context).inflate(R.layout.mbilist_item, null);
        holder = new ViewHolder();
        holder.createtime = (TextView) convertView.findViewById(R.id.createtime);
        holder.firsttime = (TextView) convertView.findViewById(R.id.firsttime);
        holder.firstweight = (TextView) convertView.findViewById(R.id.firstweight);
        try {
            // TimeUtil turns the stored time into a string, and only its first ten characters are
            // kept. A shorter or null result throws, and the catch logs it. The text views that
            // were not yet set then keep their layout defaults.
            holder.createtime.setText(TimeUtil.getStringtoDatehh(gold_logs.get(position).getTime()).substring(0,10));
            holder.firsttime.setText(gold_logs.get(position).getCn());
            holder.firstweight.setText(gold_logs.get(position).getGold());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Used only as a local bundle of views inside getView; it is never stored as a tag.
     */
    public static class ViewHolder {
        private TextView createtime;
        private TextView firsttime, firstweight;
    }
}
