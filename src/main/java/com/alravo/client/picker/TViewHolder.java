package com.alravo.client.picker;

/**
 * 列表项ViewHolder的基类，TAdapterDelegate按位置给出它的子类
 */
public abstract class TViewHolder {
}
