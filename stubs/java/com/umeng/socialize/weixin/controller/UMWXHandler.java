// 友盟社会化 SDK 的替身：微信平台，微信客户端也由它代替
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMWXHandler {
	// 本机微信里登录的帐号（测试设置，如 unionid、openid）；为 null 时用户在微信里取消授权
	public static Map<String, Object> account;

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
		UMSocialService.platforms.add(SHARE_MEDIA.WEIXIN);
	}

	public void setRefreshTokenAvailable(boolean available) {
	}

	/**
	 * Always true here; the Umeng SDK checks whether WeChat is installed.
	 */
	public boolean isClientInstalled() {
		return true;
	}

	// 在微信里发出去的分享
	public static final List<WeiXinShareContent> shared = new ArrayList<WeiXinShareContent>();
}
