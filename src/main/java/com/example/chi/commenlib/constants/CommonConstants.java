/*
 * Holds one compile-time debug flag, fixed to true.
 */
package com.example.chi.commenlib.constants;

public class CommonConstants {

	public final static boolean DEBUG = true;

}
