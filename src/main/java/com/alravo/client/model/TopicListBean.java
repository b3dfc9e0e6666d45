/*
 * Holds one page of a topic list: pinned topics, ordinary topics and a CircleListBean. All three
 * start as empty objects, so each getter returns a non-null value unless a setter is given null.
 */
package com.alravo.client.model;

import java.util.ArrayList;
import java.util.List;

public class TopicListBean{
	
    /**
     * Kept in a separate list from topic, so the two are filled and read independently.
     */
    private List<TopicListItemBean> topic_top = new ArrayList<TopicListItemBean>();
    private List<TopicListItemBean> topic = new ArrayList<TopicListItemBean>();
    private CircleListBean circlebbs = new CircleListBean();
	public List<TopicListItemBean> getTopic() {
		return topic;
	}
	public void setTopic(List<TopicListItemBean> topic) {
		this.topic = topic;
	}
	public CircleListBean getCirclebbs() {
		return circlebbs;
	}
	public void setCirclebbs(CircleListBean circlebbs) {
		this.circlebbs = circlebbs;
	}

    public List<TopicListItemBean> getTopic_top() {
        return topic_top;
    }

    public void setTopic_top(List<TopicListItemBean> topic_top) {
        this.topic_top = topic_top;
    }
}
