/*
 * Loads nurse check results for a taskId and builds one expandable row per check group directly
 * inside rootLayout, without an adapter. initLogic and update request the data, and
 * onBusinessResponse parses pageList, hands it to showData and toggles the empty view. showData
 * inflates each row and binds it with NurseCheckingAdapterViewHolder. It then fills a passed and a
 * not-passed item list, writes the passed/total count, and wires the title to expand or collapse
 * the row's child area.
 */
package com.alravo.client.nurse_gohome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.common.utils.ListUtils;
import com.alravo.client.R;
import com.alravo.client.model.NurseCheckEntity;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.view.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 护理检查
 */

public class NurseCheckingDetailFragment extends PigBaseFragment {

    @InjectView(R.id.root_linear_layout)
    LinearLayout rootLayout;
    private String taskId;
    /**
     * Created once, on the first empty or failed response, and reused after that.
     */
    private EmptyView emptyView;

    public static NurseCheckingDetailFragment newInstance(String taskId) {
        NurseCheckingDetailFragment fragment = new NurseCheckingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nurse_checking;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLogic() {
        this.taskId = getArguments().getString("taskId");
        getNurseCheckDetail(taskId);
    }

    private void getNurseCheckDetail(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Every request shows the dialog; it is closed again when the response arrives.
        mLoadingHelper.showProgressDialog(mContext, loadingTag);
        // The request id must match its case in onBusinessResponse.
        OkHttpUtils
                .post()
                .url(PigUrlFormater.getUrl("/survey/v1/check/detail"))
                .id(ApiContants.NURSE_CHECKING_DETAIL_CODE)
                .tag(this)
                .params(PigMap.newInstance(mContext).put("taskId", taskId).map())
                .build().execute(mOkHttpCallBack.getmStringCallBack());
    }

    /**
     * Stores the taskId even if it is empty; in that case no request is sent and the rows already
     * built remain.
     */
    public void update(String taskId) {
        this.taskId = taskId;
        getNurseCheckDetail(taskId);
    }

    @Override
    public void onBusinessError(String businessTag, int execCode) {
        super.onBusinessError(businessTag, execCode);
    }

    @Override
    public void onBusinessResponse(String businessTag, int execCode) {
        // Closed before parsing so the dialog goes away even when parsing throws.
        mLoadingHelper.closeDialogManually(mContext);
        switch (execCode) {
            case ApiContants.NURSE_CHECKING_DETAIL_CODE:
                List<NurseCheckEntity> dataList = null;
                try {
                    dataList = NurseJsonManager.getDataList(businessTag, "pageList", NurseCheckEntity.class);
                    // showData runs first. For an empty list it returns without touching
                    // rootLayout, and the empty view is then shown over it.
                    showData(dataList);
                    if (ListUtils.isEmpty(dataList)) {
                        if (emptyView == null) {
                            emptyView = new EmptyView(mContext, rootLayout);
                            emptyView.setEmptyText("暂无检查结果");
                        }
                        emptyView.empty();
                    } else {
                        if (emptyView != null) {
                            emptyView.sucess();
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure the rows from an earlier response stay in rootLayout
                    // beneath the empty view.
                    e.printStackTrace();
                    if (emptyView == null) {
                        emptyView = new EmptyView(mContext, rootLayout);
                        emptyView.setEmptyText("暂无检查结果");
                    }
                    emptyView.empty();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty list leaves rootLayout unchanged; otherwise all old rows are removed and rebuilt in
     * list order.
     */
    private void showData(List<NurseCheckEntity> dataList) {
        if (ListUtils.isEmpty(dataList)) {
            return;
        }
        rootLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        for (NurseCheckEntity nurseCheckEntity : dataList) {
            // Inflated without a parent, so the row is attached only by the addView at the end of
            // the loop.
            View root = layoutInflater.inflate(R.layout.adapter_nurse_checking, null, false);
            final NurseCheckingAdapterViewHolder viewHolder = new NurseCheckingAdapterViewHolder(root);
            // The group title is kept as the title view's tag.
            viewHolder.titleView.setTag(nurseCheckEntity.pageText);
            // An empty upList hides both the passed header and its container, so no blank section
            // is shown.
            if (ListUtils.isEmpty(nurseCheckEntity.upList)) {
                viewHolder.passedTitleTv.setVisibility(View.GONE);
                viewHolder.passedLayout.setVisibility(View.GONE);
            } else {
                viewHolder.passedTitleTv.setVisibility(View.VISIBLE);
                viewHolder.passedLayout.setVisibility(View.VISIBLE);
                // Old passed items are removed first only when childLayout is visible in the
                // freshly inflated row.
                if (viewHolder.childLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.passedLayout.removeAllViews();
                }
                for (String str : nurseCheckEntity.upList) {
                    View itemPassedlayout = layoutInflater.inflate(R.layout.item_passed_layout, null, false);
                    TextView contentText = (TextView) itemPassedlayout.findViewById(R.id.text_tv);
                    contentText.setText(str);
                    ImageView indexImageView = (ImageView) itemPassedlayout.findViewById(R.id.index_imgv);
                    // Passed items get the green index circle; not-passed items below use the
                    // orange one with the same item layout.
                    indexImageView.setBackgroundResource(R.drawable.circle_green_bg);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                    // Margins are in pixels: 10 below each passed item, and 10 above each
                    // not-passed item.
                    lp.bottomMargin = 10;
                    viewHolder.passedLayout.addView(itemPassedlayout, lp);
                }
            }
            if (ListUtils.isEmpty(nurseCheckEntity.downList)) {
                viewHolder.notPassedLayout.setVisibility(View.GONE);
                viewHolder.notPassedTitleTv.setVisibility(View.GONE);
            } else {
                viewHolder.notPassedTitleTv.setVisibility(View.VISIBLE);
                viewHolder.notPassedLayout.setVisibility(View.VISIBLE);
                if (viewHolder.childLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.notPassedLayout.removeAllViews();
                }
                for (String str : nurseCheckEntity.downList) {
                    View itemNotPassedlayout = layoutInflater.inflate(R.layout.item_passed_layout, null, false);
                    TextView contentText = (TextView) itemNotPassedlayout.findViewById(R.id.text_tv);
                    contentText.setText(str);
                    ImageView indexImageView = (ImageView) itemNotPassedlayout.findViewById(R.id.index_imgv);
                    indexImageView.setBackgroundResource(R.drawable.circle_orange_bg);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                    lp.topMargin = 10;
                    viewHolder.notPassedLayout.addView(itemNotPassedlayout, lp);
                }

            }
            viewHolder.titleTv.setText(nurseCheckEntity.pageText);
            // Counts default to 0 for empty lists. For example, 3 passed and 1 not passed give
            // "(3/4)", and two empty lists give "(0/0)".
            int hasFinishedNum = 0;
            int notFinishedNum = 0;
            if (!ListUtils.isEmpty(nurseCheckEntity.upList)) {
                hasFinishedNum = nurseCheckEntity.upList.size();
            }
            if (!ListUtils.isEmpty(nurseCheckEntity.downList)) {
                notFinishedNum = nurseCheckEntity.downList.size();
            }
            viewHolder.progressTv.setText("(" + hasFinishedNum + "/" + (hasFinishedNum + notFinishedNum) + ")");


            // Each row's listener captures its own final viewHolder, so tapping a title toggles
            // only that row's childLayout and swaps its arrow between down and up.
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
            rootLayout.addView(root);
        }
    }

    /**
     * Holds the views of one inflated check row; the constructor binds them through ButterKnife so
     * showData can reach them by field.
     */
    class NurseCheckingAdapterViewHolder {

        @InjectView(R.id.title_tv)
        TextView titleTv;
        @InjectView(R.id.progress_tv)
        TextView progressTv;
        @InjectView(R.id.passed_title_tv)
        TextView passedTitleTv;
        @InjectView(R.id.passed_layout)
        LinearLayout passedLayout;
        @InjectView(R.id.line)
        ImageView line;
        @InjectView(R.id.not_passed_title_tv)
        TextView notPassedTitleTv;
        @InjectView(R.id.not_passed_layout)
        LinearLayout notPassedLayout;
        @InjectView(R.id.child_layout)
        LinearLayout childLayout;
        @InjectView(R.id.arrow_toggle)
        ImageView arrowToggle;
        @InjectView(R.id.title_relative_layout)
        View titleView;

        NurseCheckingAdapterViewHolder(View selfCheckingRoot) {
            ButterKnife.inject(this, selfCheckingRoot);
        }
    }
}
