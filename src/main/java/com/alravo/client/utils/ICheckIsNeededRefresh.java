/*
 * Single-method callback telling the implementer to check whether it needs to refresh.
 */
package com.alravo.client.utils;

public interface ICheckIsNeededRefresh {

	public void checkRefresh();

}
