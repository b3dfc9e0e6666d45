/*
 * Single no-argument hook, onTabResume, with no return value.
 */
package com.alravo.client.interfaces;

public interface OnTabActivityResultListener
{
	public void onTabResume();
}
