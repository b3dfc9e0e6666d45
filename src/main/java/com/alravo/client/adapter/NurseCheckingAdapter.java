/*
 * Builds the rows of a check list: each NurseCheckEntity becomes a titled, collapsible section
 * listing its passed and not-passed items with a passed/total count. getView inflates the row,
 * lets NurseCheckingAdapterViewHolder bind its views through ButterKnife, and fills two
 * LinearLayouts with one inflated item per string in upList and downList. It then sets the title
 * to toggle the child section. The entity list and the inflater come from CommonBaseAdapter.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.chi.commenlib.adapter.CommonBaseAdapter;
import com.alravo.common.utils.ListUtils;
import com.example.chi.commenlib.util.LogUtil;
import com.alravo.client.R;
import com.alravo.client.model.NurseCheckEntity;

import java.util.List;

public class NurseCheckingAdapter extends CommonBaseAdapter<NurseCheckEntity> {
    public NurseCheckingAdapter(Context context, List<NurseCheckEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and holder rather than using convertView, so nothing from
        // another position can carry over; it also means a section's expanded or collapsed state
        // is lost when its row is rebuilt.
        convertView = mLayoutInflater.inflate(R.layout.adapter_nurse_checking, parent, false);
        final NurseCheckingAdapterViewHolder viewHolder = new NurseCheckingAdapterViewHolder(convertView);

        final NurseCheckEntity checkingEntity = mList.get(position);
        viewHolder.titleView.setTag(checkingEntity.pageText);

        LogUtil.outLog("NurseCheckingAdapter getView called when position = " + position);
        // With no passed items, both the passed heading and its container are hidden.
        if (ListUtils.isEmpty(checkingEntity.upList)) {
            viewHolder.passedTitleTv.setVisibility(View.GONE);
            viewHolder.passedLayout.setVisibility(View.GONE);
        } else {
            viewHolder.passedTitleTv.setVisibility(View.VISIBLE);
            viewHolder.passedLayout.setVisibility(View.VISIBLE);
            // Clears any children before filling, so the container holds exactly one item per
            // string in upList.
            viewHolder.passedLayout.removeAllViews();
            for (String passed : checkingEntity.upList) {
                // Items are inflated without a parent, and their layout params are supplied at
                // addView instead.
                View itemPassedlayout = mLayoutInflater.inflate(R.layout.item_passed_layout, null, false);
                TextView tv = (TextView) itemPassedlayout.findViewById(R.id.text_tv);
                tv.setText(passed);
                ImageView imageView = (ImageView) itemPassedlayout.findViewById(R.id.index_imgv);
                imageView.setBackgroundResource(R.drawable.circle_green_bg);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                // Passed items are spaced with a 10 pixel bottom margin and marked with a green
                // circle.
                params.bottomMargin = 10;
                viewHolder.passedLayout.addView(itemPassedlayout, params);
            }

        }

        // The not-passed section follows the same show, clear and fill steps as the passed one.
        if (ListUtils.isEmpty(checkingEntity.downList)) {
            viewHolder.notPassedLayout.setVisibility(View.GONE);
            viewHolder.notPassedTitleTv.setVisibility(View.GONE);
        } else {
            viewHolder.notPassedTitleTv.setVisibility(View.VISIBLE);
            viewHolder.notPassedLayout.setVisibility(View.VISIBLE);
            LogUtil.outLog(checkingEntity.pageText + "-->removeAllViews");
            viewHolder.notPassedLayout.removeAllViews();
            for (String notPassed : checkingEntity.downList) {
                View itemNotPassedlayout = mLayoutInflater.inflate(R.layout.item_passed_layout, null, false);
                TextView tv = (TextView) itemNotPassedlayout.findViewById(R.id.text_tv);
                tv.setText(notPassed);
                ImageView imageView = (ImageView) itemNotPassedlayout.findViewById(R.id.index_imgv);
                imageView.setBackgroundResource(R.drawable.circle_orange_bg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                // Not-passed items use a 10 pixel top margin and an orange circle.
                params.topMargin = 10;
                viewHolder.notPassedLayout.addView(itemNotPassedlayout, params);
                LogUtil.outLog(checkingEntity.pageText + "-->addView " + notPassed);
            }

        }
        viewHolder.titleTv.setText(checkingEntity.pageText);

        // Lists that ListUtils reports as empty count as 0; with 3 passed and 1 not passed the
        // text reads "(3/4)", and with neither it reads "(0/0)".
        int successSize = 0;
        int failSize = 0;
        if (!ListUtils.isEmpty(checkingEntity.upList)) {
            successSize = checkingEntity.upList.size();
        }
        if (!ListUtils.isEmpty(checkingEntity.downList)) {
            failSize = checkingEntity.downList.size();
        }
        int totalSize = successSize + failSize;
        viewHolder.progressTv.setText("(" + successSize + "/" + totalSize + ")");


        // Clicking the title toggles the child section and swaps the arrow icon; the listener uses
        // the final holder of this row.
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.childLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.childLayout.setVisibility(View.GONE);
                    viewHolder.arrowToggle.setImageResource(R.drawable.arrow_down);
                } else {
                    viewHolder.childLayout.setVisibility(View.VISIBLE);
                    viewHolder.arrowToggle.setImageResource(R.drawable.arrow_up_nurse_check);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife from the InjectView ids when the holder is
     * constructed.
     */
    static class NurseCheckingAdapterViewHolder {
        @InjectView(R.id.title_tv)
        TextView titleTv;
        @InjectView(R.id.progress_tv)
        TextView progressTv;
        @InjectView(R.id.arrow_toggle)
        ImageView arrowToggle;
        @InjectView(R.id.child_layout)
        LinearLayout childLayout;
        @InjectView(R.id.passed_title_tv)
        TextView passedTitleTv;
        @InjectView(R.id.not_passed_title_tv)
        TextView notPassedTitleTv;
        @InjectView(R.id.title_relative_layout)
        View titleView;
        @InjectView(R.id.passed_layout)
        LinearLayout passedLayout;
        @InjectView(R.id.not_passed_layout)
        LinearLayout notPassedLayout;
        @InjectView(R.id.line)
        ImageView line;

        /**
         * Must run before any field is read, since every field stays null until inject fills it.
         */
        NurseCheckingAdapterViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
