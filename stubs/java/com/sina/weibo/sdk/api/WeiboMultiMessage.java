// Stand-in for the Weibo SDK's WeiboMultiMessage: a Weibo share with a web page and an image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public BaseMediaObject mediaObject;
	public ImageObject imageObject;
}
