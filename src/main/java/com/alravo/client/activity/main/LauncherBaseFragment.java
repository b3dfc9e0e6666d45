/*
 * Base fragment whose subclasses must provide start and stop animation hooks.
 */
package com.alravo.client.activity.main;

import android.support.v4.app.Fragment;

public abstract class LauncherBaseFragment extends Fragment {
    public abstract void startAnimation();

    public abstract void stopAnimation();
}
