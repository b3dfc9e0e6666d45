/*
 * Second welcome page: a single image enters with the push_top_in animation, started from
 * onCreateView and cleared by stopAnimation.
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
 * 描述： 欢迎页二Fragment
 */
public class SplashFragment2 extends LauncherBaseFragment {

    private Animation operatingAnim;
    private ImageView imgv_clinic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_splash2, null);
        imgv_clinic = (ImageView) rooView.findViewById(R.id.imgv_clinic);
        startAnimation();
        return rooView;
    }

    @Override
    public void startAnimation() {
        // A new Animation is loaded on every call, so a restart never reuses a finished instance.
        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_top_in);
        imgv_clinic.setAnimation(operatingAnim);
    }

    @Override
    public void stopAnimation() {
        imgv_clinic.clearAnimation();
    }
}
