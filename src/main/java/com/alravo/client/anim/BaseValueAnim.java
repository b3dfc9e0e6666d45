/*
 * Runs an integer ValueAnimator from a start value to an end value and passes each frame's value
 * to the subclass's doAnim, which applies it to the target View. After doAnim, each frame's value
 * is also passed to an optional change listener. The constructor wires the per-frame callback, and
 * startAnim sets the duration and starts the animation.
 */
package com.alravo.client.anim;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 基本的值动画类,用于改变View的某些属性的动画的基类
 */
public abstract class BaseValueAnim {
    /**
     * Created once in the constructor, so every startAnim call sets the duration on this same
     * animator and starts it again.
     */
    protected ValueAnimator animator;
    protected View target;
    
    /**
     * May stay null; the update callback checks it on every frame.
     */
    private onAnimationChangeListener listener;
    
    public BaseValueAnim(View target, int startValue, int endValue) {
        this.target = target;
        animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value is boxed as Integer because the animator was built with ofInt.
                int animatorValue = (Integer) valueAnimator.getAnimatedValue();
                // The subclass updates the view before the listener is told, so the listener sees
                // the already-applied value.
                doAnim(animatorValue);
                if (listener != null) {
                    listener.onAnimationChange(animatorValue);
                }
            }
        });
    }
    
    /**
     * 开启动画
     * @param duration 动画时间
     */
    public void startAnim(int duration) {
        // setDuration returns the same animator, which lets start be chained.
        animator.setDuration(duration).start();
    }
    
    /**
     * 设置动画值改变监听
     * @param l
     */
    public void setOnAnimationChangeListener(onAnimationChangeListener l) {
        listener = l;
    }
    
    /**
     * 根据当前动画值更新目标View
     */
    protected abstract void doAnim(int animationValue);
    
    /**
     * 动画值改变的回调接口
     */
    public interface onAnimationChangeListener {
        void onAnimationChange(int animationValue);
    }
}
