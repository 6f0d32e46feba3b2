// 友盟社会化 SDK 的替身：微信授权和取资料，结果来自 UMWXHandler.account（测试设置），没有帐号时用户取消
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMSocialService {
	// addToSocialSDK 加入的平台
	public static final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);

	UMSocialService() {
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		if (!platforms.contains(platform)) {
			listener.onError(new SocializeException(platform + " 未加入"), platform);
		} else if (UMWXHandler.account == null) {
			listener.onCancel(platform);
		} else {
			Bundle value = new Bundle();
			value.putString("access_token", UUID.randomUUID().toString());
			listener.onComplete(value, platform);
		}
	}

	// 没有授权的帐号时状态为 -1
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> account = UMWXHandler.account;
		if (account == null) {
			listener.onComplete(-1, null);
		} else {
			listener.onComplete(200, new HashMap<String, Object>(account));
		}
	}
}
