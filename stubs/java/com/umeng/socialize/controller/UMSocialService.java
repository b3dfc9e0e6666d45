// Stand-in for Umeng share's UMSocialService: no platform is there, so openShare reports
// that nothing was shared (a non-200 code).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
	}

	public void setShareImage(UMImage image) {
	}

	public void setShareMedia(BaseShareContent content) {
	}

	public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
		listener.onComplete(null, -1, null);
	}
}
