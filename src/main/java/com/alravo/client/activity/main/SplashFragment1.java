/*
 * First welcome page: inflates its layout and slides two images in from opposite sides.
 * startAnimation is called once from onCreateView and can be called again by whatever drives the
 * LauncherBaseFragment pages; stopAnimation clears both animations.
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
 * 描述： 欢迎页一Fragment
 */
public class SplashFragment1 extends LauncherBaseFragment {

    private Animation operatingAnim,operatingAnim1;
    private ImageView imgv_lan, imgv_hong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the container.
        View rooView = inflater.inflate(R.layout.fragment_splash1, null);
        imgv_lan = (ImageView) rooView.findViewById(R.id.imgv_lan);
        imgv_hong = (ImageView) rooView.findViewById(R.id.imgv_hong);
        startAnimation();
        return rooView;
    }

    @Override
    public void startAnimation() {
        // push_right_in goes on one image and push_left_in on the other, each from a freshly
        // loaded Animation.
        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
        imgv_lan.setAnimation(operatingAnim);
        operatingAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
        imgv_hong.setAnimation(operatingAnim1);
    }

    @Override
    public void stopAnimation() {
        imgv_lan.clearAnimation();
        imgv_hong.clearAnimation();
    }
}
