/*
 * Public-field holder of five Strings and one int, runNum.
 */
package com.alravo.client.model;

public class BaseObj {
    public String expNum;
    public String goldNum;
    public String levelRunNum;
    public String levelRunInfo;
    public int runNum;
    public String runMess;
}
