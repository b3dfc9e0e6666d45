package com.alravo.client.model;

/**
 * 用户所在地区bean
 */

public class RegionEntity {
	/**region code*/
	public String regionCode;
	/**省*/
	public String province;
	/**市*/
	public String city;
	/**区县*/
	public String county;

}
