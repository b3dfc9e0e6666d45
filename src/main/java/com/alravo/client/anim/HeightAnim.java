/*
 * Animates a view's height by writing each value handed to doAnim into its layout params and
 * reapplying them.
 */
package com.alravo.client.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * 改变View高度的动画
 */
public class HeightAnim extends BaseValueAnim {

    public HeightAnim(View target, int startValue, int endValue) {
        super(target, startValue, endValue);
    }

    @Override
    protected void doAnim(int animationValue) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = animationValue;
        // Setting the params back is what makes the view lay out again with the new height.
        target.setLayoutParams(params);
    }
}
