/*
 * Holds the QQ app id QQHelper passes to Tencent.createInstance.
 */
package com.alravo.client.user.qq;

/**
 * @description QQ常量类
 */
public class QqConstants {

    public static final String APP_ID = "YOUR_QQ_APP_ID";

}
