/*
 * Lists the route steps passed in the "route" intent extra as a numbered list. The title depends
 * on the "type" extra, and the inner adapter prefixes each step with its 1-based number.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class RouteActivity extends BaseActivity {
    private RefreshListView lView;
    private ArrayList<String> routeList = new ArrayList<String>();
    private Context context;

    @Override
    protected void setContentView() {
        context = this;
        setContentView(R.layout.activity_clinic_doctorlist);
    }

    @Override
    protected void initView() {
        this.mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
        lView = (RefreshListView) findViewById(R.id.lv);
    }

    @Override
    protected void initdata() {
        // The intent's list replaces the empty initial list and is handed directly to the adapter.
        routeList = getIntent().getStringArrayListExtra("route");
        int tag = getIntent().getIntExtra("type", 0);
        // Type 1 gives the driving title; any other value, including the default 0 when the extra
        // is missing, gives the transit title.
        mTvTitle.setText(tag == 1 ? "驾车路线" : "乘车路线");
        ClinicRouteAdapter adapter = new ClinicRouteAdapter(context, routeList);
        lView.setAdapter(adapter);
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void setOnClickListener() {
    }

    public class ClinicRouteAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> visits;

        public ClinicRouteAdapter(Context context, ArrayList<String> visits) {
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
            return position;
        }

        /**
         * The holder is created with a new row view and otherwise read from the recycled view's
         * tag, so each row inflates its layout at most once.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.clinic_route_item, null);
                viewHolder.vist_item_week = (TextView) convertView.findViewById(R.id.vist_item_drpt);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            convertView.setTag(viewHolder);
            try {
                // Numbering is 1-based, so the step at position 0 is shown with the prefix "1、".
                viewHolder.vist_item_week.setText((position+1) + "、" + visits.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    public static class ViewHolder {
        TextView vist_item_week;
    }
}
