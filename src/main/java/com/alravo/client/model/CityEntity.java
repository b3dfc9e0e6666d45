/*
 * Holds a city's identifier and display name as two public string fields.
 */
package com.alravo.client.model;

public class CityEntity {
	public String cityId;
	public String cityName;
}
