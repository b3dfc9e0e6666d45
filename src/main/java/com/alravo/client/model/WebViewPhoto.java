package com.alravo.client.model;

/**
 * WebView图片预览实体类
 * */
public class WebViewPhoto {
	
	/** url */
	public String url;
	
}
