// Stand-in for Umeng share's content base: title, text, link and image for one platform.
package com.umeng.socialize.media;

public class BaseShareContent {
	public void setShareContent(String content) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String url) {
	}

	public void setShareImage(UMImage image) {
	}
}
