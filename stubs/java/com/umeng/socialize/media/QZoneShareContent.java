// Stand-in for Umeng share's QZoneShareContent: share content for that platform.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
