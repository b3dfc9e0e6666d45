/*
 * Declares two no-argument callbacks, onImmutable and reclaim, for a listener to implement.
 */
package com.alravo.client.picker;

public interface IScrollStateListener {

    public abstract void onImmutable();

    public abstract void reclaim();
}
