/*
 * A click listener that forwards to onNoDoubleClick only when more than 1000 ms have passed since
 * the last forwarded click; a blocked click does not restart the timer.
 */
package com.alravo.common.utils;

import android.view.View;

/**
 * 防重复点击: 1 秒内的再次点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
