/*
 * Declares what an activity hosting a SlidingMenu exposes: three ways to set the behind view, menu
 * access, toggling, showing content, primary or secondary menu, and an action-bar switch.
 */
package com.alravo.client.view;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    public void setBehindContentView(View view);

    public void setBehindContentView(int layoutResID);

    public SlidingMenu getSlidingMenu();

    public void toggle();

    public void showContent();

    public void showMenu();

    public void showSecondaryMenu();

    public void setSlidingActionBarEnabled(boolean b);

}
