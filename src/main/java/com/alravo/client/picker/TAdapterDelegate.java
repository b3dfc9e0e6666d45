/*
 * Supplies an adapter's view type count, per-type enabling and per-position holder class.
 */
package com.alravo.client.picker;

public interface TAdapterDelegate {
    public int getViewTypeCount();

    public boolean enabled(int vieType);

    public Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
