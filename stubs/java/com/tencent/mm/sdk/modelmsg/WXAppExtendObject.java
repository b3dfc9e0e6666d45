// Stand-in for the WeChat SDK's WXAppExtendObject: app data carried in a WeChat message.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
	public String filePath;
}
