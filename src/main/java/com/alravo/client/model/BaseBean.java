/*
 * Public-field wrapper holding a SunScoreBean and a QueryBean.
 */
package com.alravo.client.model;

public class BaseBean {
    public SunScoreBean integral_sys;
    public QueryBean query;
}
