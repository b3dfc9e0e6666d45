/*
 * Puts a status panel beside a bound view and switches between them: a loading message, an empty
 * message with an image, or the bound view itself. The constructor inflates the panel into a
 * hidden RelativeLayout and adds it to the bound view's parent, so the bound view must be non-null
 * and already have a parent. loading and empty hide the bound view and show the panel, and sucess
 * does the reverse. The setters return this for chaining and only take effect on the next loading
 * or empty call. A refresh listener, once set, fires on taps on the image.
 */
package com.alravo.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.R;

/**
 * 空View绑定控件，当udate的时候，提醒没有
 * <p/>
 */
public class EmptyView {
    private ImageView mImgv;
    private TextView mEmptyTextView;
    private View mBindedView;//被绑定的该view时候可见
    private Context mContext;
    private RelativeLayout relativeLayout;//view加载父类
    private LayoutInflater mInflater;
    private String emptyText = "暂无数据";//默认显示文字
    private String loadingText = "加载中...";//默认显示文字
    private String refreshText = "点击重试";//重试提示文字
    /**
     * Applied only in empty(), so loading() shows whatever image the panel last had.
     */
    private int emptySrc = R.drawable.no_data_mention;
    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public EmptyView(final Context context, View bindedView) {
        mContext = context;
        mBindedView = bindedView;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same params, with centring rules, serve both the wrapper and the inflated group
        // inside it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(lp);
        relativeLayout.setVisibility(View.GONE);
        ViewGroup emptyViewGroup = (ViewGroup) mInflater.inflate(R.layout.empty_layout_nurse_checking, null, false);
        emptyViewGroup.setLayoutParams(lp);
        relativeLayout.addView(emptyViewGroup);
        mEmptyTextView = (TextView) emptyViewGroup.findViewById(R.id.empty_tv);
        mImgv = (ImageView) emptyViewGroup.findViewById(R.id.empty_imgv);
        // The panel becomes the last child of the bound view's parent and starts hidden, so
        // nothing changes until a state method runs.
        ViewGroup parent = (ViewGroup) bindedView.getParent();
        parent.addView(relativeLayout);
    }

    //设置空View图标
    public EmptyView setEmptySrc(int src) {
        emptySrc = src;
        return this;
    }

    //设置提示文本
    public EmptyView setEmptyText(String text) {
        emptyText = text;
        return this;
    }

    //设置提示文本
    public EmptyView setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    /**
     * 加载中数据显示view
     */
    public void loading() {
        if (mBindedView != null)
            mBindedView.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        // Only the text changes here; the image is left as it was.
        mEmptyTextView.setText(loadingText);
    }

    /**
     * 请求成功显示view
     */
    public void sucess() {
        relativeLayout.setVisibility(View.GONE);
        if (mBindedView != null)
            mBindedView.setVisibility(View.VISIBLE);
    }

    /**
     * 没有数据显示空的view
     */
    public void empty() {
        if (mBindedView != null)
            mBindedView.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        mEmptyTextView.setText(emptyText);
        mImgv.setImageResource(emptySrc);
    }

    /**
     * 给listener赋值
     *
     * @param onRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        // Each call replaces the image's click handler; passing null makes a later tap throw a
        // NullPointerException.
        mImgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefreshListener.onRefresh();
            }
        });
    }
}
