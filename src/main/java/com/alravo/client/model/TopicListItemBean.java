/*
 * Represents one article in a topic list: its ID, title, top flag, photo, summary, body, time
 * text, and view and comment counts, plus two TopicLandlordBean objects in user and topic_last.
 * Every string starts as "" and both bean fields start as new instances, so no getter returns null
 * unless a setter was passed null. The getters and setters are plain and do no validation.
 */
package com.alravo.client.model;

/**
 * 文章列表中的每一篇文章
 */
public class TopicListItemBean {
	
    /**
     * A field that is never set reads as "" rather than null.
     */
    private String topicId = "";
    private String topicTitle = ""; // (语句)
    /**
     * Compared as text; only "1" and "0" are documented, and the bean does not check the value.
     */
    private String topicTop = ""; // 是否是top文章 (1为是,0非,对应不同语句颜色)
    private String topicPhoto = "";
    private String topicCream = "";
    private String topicInfo = "";
    private String topicTimeStr = "";
    /**
     * Counts are strings, so "" rather than 0 marks one that was never set.
     */
    private String topicLook = "";
    private String topicComment = "";
    /**
     * A fresh instance per item, so two items never share a default user object.
     */
    private TopicLandlordBean user = new TopicLandlordBean();
    private TopicLandlordBean topic_last = new TopicLandlordBean();
    public String getTopicId() {
        return topicId;
    }
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    public String getTopicTitle() {
        return topicTitle;
    }
    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
    public String getTopicTop() {
        return topicTop;
    }
    public void setTopicTop(String topicTop) {
        this.topicTop = topicTop;
    }
    public String getTopicPhoto() {
        return topicPhoto;
    }
    public void setTopicPhoto(String topicPhoto) {
        this.topicPhoto = topicPhoto;
    }
    public String getTopicCream() {
        return topicCream;
    }
    public void setTopicCream(String topicCream) {
        this.topicCream = topicCream;
    }
    public String getTopicInfo() {
        return topicInfo;
    }
    public void setTopicInfo(String topicInfo) {
        this.topicInfo = topicInfo;
    }
    public String getTopicTimeStr() {
        return topicTimeStr;
    }
    public void setTopicTimeStr(String topicTimeStr) {
        this.topicTimeStr = topicTimeStr;
    }
    public String getTopicLook() {
        return topicLook;
    }
    public void setTopicLook(String topicLook) {
        this.topicLook = topicLook;
    }
    public String getTopicComment() {
        return topicComment;
    }
    public void setTopicComment(String topicComment) {
        this.topicComment = topicComment;
    }
    public TopicLandlordBean getUser() {
        return user;
    }
    public void setUser(TopicLandlordBean user) {
        this.user = user;
    }
    public TopicLandlordBean getTopic_last() {
        return topic_last;
    }
    public void setTopic_last(TopicLandlordBean topic_last) {
        this.topic_last = topic_last;
    }
    
}
