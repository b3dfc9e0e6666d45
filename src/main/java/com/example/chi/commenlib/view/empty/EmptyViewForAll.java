/*
 * A RelativeLayout that builds its own centered text and a retry button below it. It switches
 * between loading, empty and hidden states, and turns an optional bound view the opposite way.
 * Both constructors pass empty strings to init, so the built-in default texts are the ones shown.
 * Until bindView is called, the state methods affect only this layout. The button forwards clicks
 * to the listener set through setOnRefreshListene.
 */
package com.example.chi.commenlib.view.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.chi.commenlib.R;

/**
 * 将加载过度页面，加载不同状态的的提示页面都整合在一起
 * 增加方法实现绑定View的hide和visible功能
 */


public class EmptyViewForAll extends RelativeLayout{
    private Context mContext;

    /**
     * 空列表时候的文字提示
     */
    private TextView mEmptyTextView ;
    private String emptyText;
    private Button mButton;
    private String refreshText;
    private String mLoadingText;

    /**
     * 被绑定的view
     */
    private View mBindedView;

    public EmptyViewForAll(Context context) {
        this(context,null);

    }

    public EmptyViewForAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Empty strings make init fall back to its default empty and retry texts.
        String emptyStr = "";
        String refreshStr = "";
        init(emptyStr,refreshStr);

    }

    /**
     * 初始化界面
     * @param emptyStr 无数据时显示的文字
     * @param refreshTextStr 重试按钮上的文字
     */
    private void init(String emptyStr,String refreshTextStr){

        if (TextUtils.isEmpty(emptyStr)){
            emptyStr = "暂无数据";
        }
        if (TextUtils.isEmpty(refreshTextStr)){
            refreshTextStr = "点击重试";
        }
        // mLoadingText is still null during construction, so the default loading text is always
        // set here.
        if (TextUtils.isEmpty(mLoadingText)){
            mLoadingText = "加载中...";
        }

        emptyText = emptyStr;
        refreshText = refreshTextStr;

        mEmptyTextView = new TextView(mContext);
        // The button's BELOW rule finds the text view through this id, so both must use the same
        // resource id.
        mEmptyTextView.setId(R.id.emptyViewId);
        mEmptyTextView.setTextSize(14f);
        mEmptyTextView.setText(emptyStr);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mEmptyTextView ,params);

        mButton = new Button(mContext);
        mButton.setText(refreshTextStr);

        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This margin is in raw pixels, so the gap looks different on screens with different
        // densities.
        buttonParams.topMargin = 25;
        buttonParams.addRule(RelativeLayout.BELOW,R.id.emptyViewId);
        addView(mButton,buttonParams);
    }

    /**
     * 设置加载时候的提示信息
     */
    public void loading(){
        if (mBindedView != null){
            mBindedView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout, while the text stays centered by its
        // own rule.
        mButton.setVisibility(View.INVISIBLE);
        mEmptyTextView.setText(mLoadingText);
    }

    /**
     * 隐藏这个view
     */
    public void sucess(){
        // This hides only the layout; the button and text keep their last state until loading or
        // empty is called again.
        setVisibility(View.GONE);
        if (mBindedView != null){
            mBindedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无数据的提示信息
     */
    public void empty(){
        if (mBindedView != null){
            mBindedView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);

        mEmptyTextView.setText(emptyText);
    }

    /**
     * 传入被绑定的view
     */
    public void bindView(View view){
        // Stores the reference only; visibility changes on the next loading, empty or sucess call.
        mBindedView = view;

    }

    /**
     * 自定义回调接口
     */
    public void setOnRefreshListene(final OnRefreshListene onRefreshListene){
        this.onRefreshListene = onRefreshListene;
        // Only the button triggers a refresh; the captured parameter is called, not the field.
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshListene.onRefresh();
            }
        });
    }
    private OnRefreshListene onRefreshListene;
    public interface OnRefreshListene{
        public void onRefresh();
    }
}
