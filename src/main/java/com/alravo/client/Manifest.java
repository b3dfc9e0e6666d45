/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.alravo.client;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.alravo.client.permission.JPUSH_MESSAGE";
    }
}
