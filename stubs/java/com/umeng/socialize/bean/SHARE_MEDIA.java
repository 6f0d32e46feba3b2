// 友盟社会化 SDK 的替身：平台
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN
}
