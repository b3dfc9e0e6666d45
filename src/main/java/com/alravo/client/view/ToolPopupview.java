/*
 * An empty class with no members.
 */
package com.alravo.client.view;

public class ToolPopupview {
}
