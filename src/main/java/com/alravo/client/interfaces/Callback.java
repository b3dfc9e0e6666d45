package com.alravo.client.interfaces;

/**
 * Generic one-value callback; T is chosen by each caller.
 */
public interface Callback<T> {

	/**
	 * 回调
	 * @param t
	 */
	void onCallback(T t) ;

}
