package com.example.chi.commenlib.http;

/**
 * Runnable request task with a timeout constant of 300000 ms (five minutes), a GET or POST type,
 * and a hook for the response text.
 */
public interface IHttpTask extends Runnable {
	int TIME_OUT = 5 * 60 * 1000;

	enum REQUEST_TYPE {GET, POST}

	void handleResponseData(String response);
}
