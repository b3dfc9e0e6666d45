package com.alravo.client.citypicker;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/** Text items length */
    int getItemsCount();

    /** wheel item by index */
    String getItem(int index);

    /**
     * Gets maximum item length.
     */
    int getMaximumLength();

}
