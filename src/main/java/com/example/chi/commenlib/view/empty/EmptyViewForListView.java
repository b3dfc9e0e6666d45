/*
 * A RelativeLayout that inflates its layout into itself and forwards clicks on its text view to an
 * optional listener. When the view is built from XML, the framework calls onFinishInflate, which
 * attaches the click handler. The click handler reads the listener field at tap time, so the
 * listener can be set before or after that. Taps do nothing while no listener is set.
 */
package com.example.chi.commenlib.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.chi.commenlib.R;

public class EmptyViewForListView extends RelativeLayout {
    private Context mContext;
    public EmptyViewForListView(Context context) {
        this(context,null);
        // Made in code, the view is never inflated, so the click listener is attached here.
        onFinishInflate();
    }

    public EmptyViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init(){
        // Passing this as root attaches the inflated views as children, so findViewById can reach
        // empty_tv in onFinishInflate.
        LayoutInflater.from(mContext).inflate(R.layout.view_empty_view, this);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.empty_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.onEmptyViewClick();
                }

            }
        });

    }

    private OnEmptyViewClickListener clickListener;
    public void SetOnEmptyViewClickListener(OnEmptyViewClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface OnEmptyViewClickListener{
        public void onEmptyViewClick();
    }
}
