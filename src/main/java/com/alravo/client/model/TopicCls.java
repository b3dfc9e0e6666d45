/*
 * Holds one forum topic together with its circle: the circle ID and title, the topic ID, title,
 * top flag, photo, summary and body, the time, view and reply counts, and the collection, like and
 * share values, all as strings. Three UserCls objects give the creator, the last replier and the
 * last visitor, and a list of CircleFile entries holds attachments. Only circle_file and wapUrl
 * have initial values; every other field is null until its setter runs. Each accessor stores or
 * returns the reference directly.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicCls implements Serializable {

	private String bbs_id; //v圈子id
	private String bbs_title; //v圈子title
	private String topic_id; // v文章id
	private String topic_title;// v
	private String topic_top;
	private String topic_photo;
	/**
	 * Starts as an empty list so getCircle_file can be iterated without a null check until
	 * setCircle_file replaces it.
	 */
	private ArrayList<CircleFile> circle_file=new ArrayList<CircleFile>();
	private String topic_cream;//v简略
	private String topic_info;
	/**
	 * Held by reference: the setter keeps the passed object and the getter returns that same
	 * object, so edits through either side show in this topic.
	 */
	private UserCls topic_Create_user;//v创建者
	private String topic_time;//v创建时间
	/**
	 * View and reply counts are text; "10" sorts before "9" as strings, so parse them before
	 * comparing by size.
	 */
	private String topic_look;//v观看次数
	private String topic_comment;//v回复次数
	private UserCls topic_last_user;//v最后回复人
	private UserCls topic_log_user;//v最后访问
	
	private String topic_collection;//是否收藏
	private String topic_love;
	private String topic_share;
	
	/**
	 * A separate value from topic_love; the class does not relate the two.
	 */
	private String topic_love_my;


	/**
	 * Defaults to "" so a topic without a web link yields an empty string rather than null.
	 */
	private String wapUrl="";
	
	
	
	public String getWapUrl() {
		return wapUrl;
	}
	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
	public String getTopic_love_my() {
		return topic_love_my;
	}
	public void setTopic_love_my(String topic_love_my) {
		this.topic_love_my = topic_love_my;
	}
	public String getTopic_share() {
		return topic_share;
	}
	public void setTopic_share(String topic_share) {
		this.topic_share = topic_share;
	}
	public String getTopic_love() {
		return topic_love;
	}
	public void setTopic_love(String topic_love) {
		this.topic_love = topic_love;
	}
	public String getTopic_collection() {
		return topic_collection;
	}
	public void setTopic_collection(String topic_collection) {
		this.topic_collection = topic_collection;
	}
	/**
	 * Returns the live list; adding to it changes this topic's attachments.
	 */
	public ArrayList<CircleFile> getCircle_file() {
		return circle_file;
	}
	public void setCircle_file(ArrayList<CircleFile> circle_file) {
		this.circle_file = circle_file;
	}
	public String getBbs_id() {
		return bbs_id;
	}
	public void setBbs_id(String bbs_id) {
		this.bbs_id = bbs_id;
	}
	public String getBbs_title() {
		return bbs_title;
	}
	public void setBbs_title(String bbs_title) {
		this.bbs_title = bbs_title;
	}
	public String getTopic_id() {
		return topic_id;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public String getTopic_title() {
		return topic_title;
	}
	public void setTopic_title(String topic_title) {
		this.topic_title = topic_title;
	}
	public String getTopic_top() {
		return topic_top;
	}
	public void setTopic_top(String topic_top) {
		this.topic_top = topic_top;
	}
	public String getTopic_photo() {
		return topic_photo;
	}
	public void setTopic_photo(String topic_photo) {
		this.topic_photo = topic_photo;
	}
	public String getTopic_cream() {
		return topic_cream;
	}
	public void setTopic_cream(String topic_cream) {
		this.topic_cream = topic_cream;
	}
	public String getTopic_info() {
		return topic_info;
	}
	public void setTopic_info(String topic_info) {
		this.topic_info = topic_info;
	}
	public UserCls getTopic_Create_user() {
		return topic_Create_user;
	}
	public void setTopic_Create_user(UserCls topic_Create_user) {
		this.topic_Create_user = topic_Create_user;
	}
	public String getTopic_time() {
		return topic_time;
	}
	public void setTopic_time(String topic_time) {
		this.topic_time = topic_time;
	}
	public String getTopic_look() {
		return topic_look;
	}
	public void setTopic_look(String topic_look) {
		this.topic_look = topic_look;
	}
	public String getTopic_comment() {
		return topic_comment;
	}
	public void setTopic_comment(String topic_comment) {
		this.topic_comment = topic_comment;
	}
	public UserCls getTopic_last_user() {
		return topic_last_user;
	}
	public void setTopic_last_user(UserCls topic_last_user) {
		this.topic_last_user = topic_last_user;
	}
	public UserCls getTopic_log_user() {
		return topic_log_user;
	}
	public void setTopic_log_user(UserCls topic_log_user) {
		this.topic_log_user = topic_log_user;
	}
	
	

}
