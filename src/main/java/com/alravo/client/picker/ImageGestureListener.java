/*
 * Callbacks for a long press, a downward fling and a confirmed single tap on an image.
 */
package com.alravo.client.picker;

public interface ImageGestureListener {
    void onImageGestureLongPress();

    void onImageGestureFlingDown();

    /**
     * 单击
     */
    void onImageGestureSingleTapConfirmed();
}
