package com.alravo.client.model;

import java.io.Serializable;

/**
 * A message of the message centre, also read from push payloads.
 */
public class MessageBean implements Serializable {

	public String id;
	public String description;
	public String ticker;
	public String title;
	public String text;
	public String type;
	public String createTime;
	public String isRead;
	public String bussinessId;
	public String sendTime;
	public String url;
	public String msgType;
}
