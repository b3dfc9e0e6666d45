/*
 * Callback that receives a View handed back to it for reclaiming.
 */
package com.alravo.client.picker;

import android.view.View;

public interface IViewReclaimer {
    void reclaimView(View view);
}
