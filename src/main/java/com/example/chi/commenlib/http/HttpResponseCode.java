package com.example.chi.commenlib.http;

/**
 * Integer result codes; CommonHandler treats SUCCESS as success and sends any other code to
 * onFailure.
 */
public class HttpResponseCode {
	
	public static final int FAILURE = -100;
	public static final int SUCCESS = 1;

	public static final int LOGIN_CODE = 11;

	public static final int BIND_PHONE = 12;

}
