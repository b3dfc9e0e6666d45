/*
 * Public-field mirror of a social-network user profile, with flags as booleans, two counts as ints
 * and everything else as strings.
 */
package com.alravo.client.model;

public class SinaUser {

	public boolean geo_enabled;
	public String url;
	public boolean verified;
	public String avatar_large;
	/**
	 * bi_followers_count and online_status are ints, while statuses_count, followers_count and
	 * friends_count are strings that need parsing before arithmetic.
	 */
	public int bi_followers_count;
	public boolean following;
	public int online_status;
	public String id;
	public boolean follow_me;
	public String description;
	public String name;
	public String statuses_count;
	public String followers_count;
	public String province;
	public String city;
	public String verified_reason;
	public String gender;
	public String domain;
	public String location;
	public boolean allow_all_act_msg;
	public String profile_image_url;
	public String screen_name;
	public boolean allow_all_comment;
	private String favourites_count;
	public String created_at;
	public String friends_count;
}
