// Stand-in for the okhttputils library's PostFormBuilder: url, tag, id and form fields of one POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostFormBuilder {
	private String url;
	private Object tag;
	private int id;
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public PostFormBuilder url(String url) {
		this.url = url;
		return this;
	}

	public PostFormBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public PostFormBuilder id(int id) {
		this.id = id;
		return this;
	}

	/**
	 * Merges into fields already set and skips null; the library's builder replaces its map with
	 * the one given.
	 */
	public PostFormBuilder params(Map<String, String> params) {
		if (params != null) this.params.putAll(params);
		return this;
	}

	public RequestCall build() {
		return new RequestCall(url, tag, id, params);
	}
}
