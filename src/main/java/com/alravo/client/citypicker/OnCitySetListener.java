package com.alravo.client.citypicker;

/**
 * City set listener interface.
 * <p>The onCitySet() method is called with the chosen province and city.
 */
public interface OnCitySetListener {

    /**
     * Called with the names the picker ended on. Both are plain strings, and nothing here checks
     * them for null.
     */
    void onCitySet(String currentProvince,String currentCity);

}
