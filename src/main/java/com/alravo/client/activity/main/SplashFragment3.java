/*
 * Third welcome page: two images both slide in with push_right_in. startAnimation runs from
 * onCreateView, and stopAnimation clears both views.
 */
package com.alravo.client.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alravo.client.R;

/**
 * 描述： 欢迎页三Fragment
 */
public class SplashFragment3 extends LauncherBaseFragment {

    private Animation leftAnim, rightAnim;
    private ImageView imgv_yun_left, imgv_yun_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_splash3, null);
        imgv_yun_left = (ImageView) rooView.findViewById(R.id.imgv_yun_left);
        imgv_yun_right = (ImageView) rooView.findViewById(R.id.imgv_yun_right);
        startAnimation();
        return rooView;
    }

    @Override
    public void startAnimation() {
        // The same resource is loaded twice so each view gets its own Animation instance and
        // timing state.
        leftAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
        imgv_yun_left.setAnimation(leftAnim);
        rightAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
        imgv_yun_right.setAnimation(rightAnim);
    }

    @Override
    public void stopAnimation() {
        // Both images are cleared, matching the two animations set in startAnimation.
        imgv_yun_left.clearAnimation();
        imgv_yun_right.clearAnimation();
    }
}
