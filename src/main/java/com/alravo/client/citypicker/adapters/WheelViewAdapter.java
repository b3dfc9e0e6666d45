package com.alravo.client.citypicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for View Wheel adapter.
 */
public interface WheelViewAdapter {

	// Wheel View Adapter interface  
    /**
     * Returns total number of items
     * @return Total number of items
     */
    public int getItemsCount();
    
    /**
     * Returns wheel item by index
     * @param index the item index
     * @param itemView the item view
     * @return the requested wheel item view
     */
    public View getItem(int index, View itemView, ViewGroup parent);

    /**
     * Returns empty/dummy wheel item
     * @return the requested wheel item view
     */
    public View getEmptyItem(View itemView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     * @param observer the observer to register
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that is called when changes happen to the data
     * used by this adapter.
     * @param observer the observer to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
