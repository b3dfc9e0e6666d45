/*
 * Inflates a centered overlay and adds it as a sibling of a bound view, then swaps visibility
 * between the two for loading, empty and loaded states. The constructor does all the building and
 * attaching, so the bound view must already sit in a ViewGroup parent when it is passed in. The
 * overlay is visible from construction until sucess is called. The setters only store values and
 * return this for chaining, so they take effect on the next loading or empty call. Tapping the
 * image calls the listener passed to setOnRefreshListener.
 */
package com.example.chi.commenlib.view.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.chi.commenlib.R;

/**
 * 增加参数实现绑定view的hide和visible
 */
public class EmptyView {
    private Context mContext;
    private LayoutInflater mInflater;
    private RelativeLayout relativeLayout;
    private TextView mEmptyTextView ;
    private String emptyText = "暂无数据";
    private String loadingText = "加载中...";
    private ImageView mImgv ;
    private int emptySrc = R.drawable.avatar_for_login;
    private String refreshText = "点击重试";

    /**
     * 被绑定的view
     */
    private View mBindedView;

    public EmptyView(Context context,View bindedView){
        mContext = context;
        mBindedView = bindedView;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The wrapper and the inflated group share these match-parent params with centering rules.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(lp);
        // Inflated with no root, so the layout's own root params are dropped; the shared params
        // set next replace them.
        ViewGroup emptyViewGroup = (ViewGroup) mInflater.inflate(R.layout.view_empty_linearlayout,null,false);
        emptyViewGroup.setLayoutParams(lp);
        relativeLayout.addView(emptyViewGroup);
        mEmptyTextView = (TextView) emptyViewGroup.findViewById(R.id.empty_tv);
        mImgv = (ImageView)emptyViewGroup.findViewById(R.id.empty_imgv);
        // getParent is cast straight to ViewGroup, so the bound view must already be attached to a
        // ViewGroup parent here; the overlay is appended as that parent's last child.
        ViewGroup parent = (ViewGroup)bindedView.getParent();
        parent.addView(relativeLayout);
    }

    /**
     * Stored only; the image changes on the next empty call, not when this is called.
     */
    public EmptyView setEmptySrc(int emptySrc) {
        this.emptySrc = emptySrc;
        return this;
    }

    public EmptyView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public EmptyView setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }


    /**
     * 请求数据中
     */
    public void loading(){
        if (mBindedView != null){
            mBindedView.setVisibility(View.GONE);
        }
        relativeLayout.setVisibility(View.VISIBLE);
        // Only the text changes here; the image keeps whatever empty last set, or the layout's
        // default.
        mEmptyTextView.setText(loadingText);

    }

    /**
     * 数据加载成功
     */
    public void sucess(){
        relativeLayout.setVisibility(View.GONE);
        if (mBindedView != null){
            mBindedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 无数据
     */
    public void empty(){
        if (mBindedView != null){
            mBindedView.setVisibility(View.GONE);
        }
        relativeLayout.setVisibility(View.VISIBLE);

        mEmptyTextView.setText(emptyText);
        mImgv.setImageResource(emptySrc);
    }

    /**
     * 设置Empty点击重新刷新的回调接口
     */
    public void setOnRefreshListener(final OnRefreshListener onRefreshListener){
        this.onRefreshListener = onRefreshListener;
        // The image is the only clickable part; the click uses the captured parameter, not the
        // field.
        mImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshListener.onRefresh();
            }
        });
    }
    private OnRefreshListener onRefreshListener;
    public interface OnRefreshListener{
        public void onRefresh();
    }
}
