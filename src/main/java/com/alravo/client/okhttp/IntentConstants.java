/*
 * Shared key and values for an Intent extra named "from".
 */
package com.alravo.client.okhttp;

public class IntentConstants {
    public static final String KEY_FROM="from";
    public static final String VALUE_EXIT_APP="exit_app";
    public static final String VALUE_EDIT_CASE_HISTORY="edit_case_history";
}
