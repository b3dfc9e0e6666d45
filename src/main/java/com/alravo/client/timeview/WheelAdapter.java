package com.alravo.client.timeview;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the width of wheel.
     *
     * @return the maximum item length
     */
    int getMaximumLength();
}
