/*
 * Builds full request URLs by prefixing an API path with ApiContants.HOST_URL.
 */
package com.alravo.client.okhttp;

public class PigUrlFormater {

    public static String getUrl(String apiName) {
        return ApiContants.HOST_URL + apiName;
    }
}
