// Stand-in for Umeng share's SocializeEntity: the shared item reported back after a share.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
