// 友盟社会化 SDK 的替身：分享到微信的内容
package com.umeng.socialize.weixin.media;

public class WeiXinShareContent {
	private String title, shareContent, targetUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public String toString() {
		return title + "\n" + shareContent + "\n" + targetUrl;
	}
}
