package com.alravo.client.model;

public class History {
	public String diseaseName;
	/*1-慢性病 2-遗传病 3-用药过敏 4-手术史*/
	public int type;
	/**
	 * The ints read 0 when they are never set, and the documented type codes run from 1 to 4.
	 */
	public int id;
}
