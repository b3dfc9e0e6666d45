/*
 * Last welcome page: one image plays a scale animation, and tapping the icon ends the welcome flow
 * by opening MainActivity and finishing the host activity. The click handler is registered inside
 * startAnimation, so it is set again on every call, while stopAnimation clears only the animation.
 */
package com.alravo.client.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alravo.client.R;
import com.alravo.client.view.MyImageView;

/**
 * 描述： 欢迎页四Fragment
 */
public class SplashFragment4 extends LauncherBaseFragment {

    private Animation operatingAnim;
    private ImageView imgv_miao;
    private MyImageView imgv__icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_splash4, null);
        imgv_miao = (ImageView) rooView.findViewById(R.id.imgv_miao);
        imgv__icon = (MyImageView) rooView.findViewById(R.id.imgv_icon);
        startAnimation();
        return rooView;
    }

    @Override
    public void startAnimation() {
        // scale_action is set on the image only; the icon gets a click handler instead of an
        // animation.
        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_action);
        imgv_miao.setAnimation(operatingAnim);
        imgv__icon.setOnClickIntent(new MyImageView.OnViewClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host activity removes the welcome pages from the back stack, so
                // Back from MainActivity does not return to them.
                getActivity().finish();
            }
        });
    }

    @Override
    public void stopAnimation() {
        // Only the image animation is cleared; the icon's click handler stays in place.
        imgv_miao.clearAnimation();
    }
}
