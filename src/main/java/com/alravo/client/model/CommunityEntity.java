/*
 * A community code and name with an optional street, all as public strings.
 */
package com.alravo.client.model;

public class CommunityEntity {
	public String communityCode;
	public String community;
	public String street;	//可null 有时有
}
