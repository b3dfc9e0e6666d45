/*
 * Listener that receives a chosen blood type as a plain string.
 */
package com.alravo.client.interfaces;

public interface OnBloodTypeSetListener {
	void onBloodTypeSet(String bloodType);
}
