package com.alravo.client.citypicker;

/**
 * City set listener interface.
 * <p>The onCitySet() method is called with the chosen city's name and code.
 */
public interface OnCitySetListener {

    /**
     * Called with the name and code the picker ended on. Both are plain strings, and nothing here
     * checks them for null.
     */
    void onCitySet(String cityName,String cityCode);

}
