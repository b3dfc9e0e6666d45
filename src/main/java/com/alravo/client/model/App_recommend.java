/*
 * Bean for one recommended app, with four private String fields for the download address, name,
 * icon and description. Each field has a plain getter and setter, and none is checked or
 * defaulted, so unset fields are null. The getters are declared in a different order from the
 * fields.
 */
package com.alravo.client.model;

/**
 * purpose:推荐app实体类
 */
public class App_recommend {

    /**
     * app下载地址
     */
    private String app_recommend_android_url;
    /**
     * app名称
     */
    private String app_recommend_name;
    /**
     * app图标
     */
    private String app_recommend_ico;
    /**
     * app描述
     */
    private String app_recommend_memo;


    public String getApp_recommend_name() {
        return app_recommend_name;
    }

    public void setApp_recommend_name(String app_recommend_name) {
        this.app_recommend_name = app_recommend_name;
    }

    public String getApp_recommend_ico() {
        return app_recommend_ico;
    }

    public void setApp_recommend_ico(String app_recommend_ico) {
        this.app_recommend_ico = app_recommend_ico;
    }

    /**
     * The download address is returned exactly as stored, with no URL check.
     */
    public String getApp_recommend_android_url() {
        return app_recommend_android_url;
    }

    public void setApp_recommend_android_url(String app_recommend_android_url) {
        this.app_recommend_android_url = app_recommend_android_url;
    }

    public String getApp_recommend_memo() {
        return app_recommend_memo;
    }

    public void setApp_recommend_memo(String app_recommend_memo) {
        this.app_recommend_memo = app_recommend_memo;
    }
}
