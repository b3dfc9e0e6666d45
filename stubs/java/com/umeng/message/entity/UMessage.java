// Stand-in for Umeng push's UMessage: one pushed message or notification.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
	public String title;
	public String text;
	public String ticker;
	public String custom;
	public int builder_id;
	public Map<String, String> extra = new HashMap<String, String>();

	@Override
	public String toString() {
		return "UMessage{title=" + title + ", text=" + text + ", custom=" + custom + ", builder_id=" + builder_id + ", extra=" + extra + "}";
	}
}
