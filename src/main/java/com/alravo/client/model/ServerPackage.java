/*
 * Public-field holder for a service package's ID, image, name, description, prices, buy count and
 * discount flag.
 */
package com.alravo.client.model;

public class ServerPackage {

	public String id;
	public String imageUrl;
	public String packageName;
	public String itemDesc;
	public String price;
	public String discountPrice;
	public String buyCount;
	//是否有折扣,0为否,1为是
	public String isTimelimit;
	public String lowPrice;
	public String highPrice;
	

	
}
