/*
 * Holds one hospital row as public fields: id, name, address, distance, coordinates, image path
 * and follow flag.
 */
package com.alravo.client.model;

/**
 * One hospital row of /api/visit/v1/hospital/list.
 */
public class HospitalEntity {
	public String id;
	public String hospitalName;
	public String hospitalAddress;
	public String distance;
	/**
	 * The coordinates are boxed Doubles and may be null; unboxing a null into a double throws
	 * NullPointerException.
	 */
	public Double latitude;
	public Double longitude;
	public String imgPath;
	public String isFollow; // "1" 已关注
}
