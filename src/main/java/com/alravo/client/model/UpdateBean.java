package com.alravo.client.model;

/**
 * 更新
 */
public class UpdateBean {
     /**
      * All fields are strings and start null, the force-update flags included.
      */
     public String updateUrl;//下载地址
     public String version;//更新版本
     public String isUpdate;//是否强制更新
     public String alertInfo; //android是否强制更新
     public String isforce; //ios是否强制更新
     public String updateDesc; //更新内容
}
