// 友盟社会化 SDK 的替身：微信授权和取资料，结果来自 UMWXHandler.account（测试设置），没有帐号时用户取消
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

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

	/**
	 * Answers at once, on the calling thread, with a random token; the Umeng SDK opens the WeChat
	 * client for the user to approve and reports later.
	 */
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

	// 分享：要分享的内容，和列出已加入平台的分享面板
	private WeiXinShareContent shareMedia;

	public void setShareMedia(WeiXinShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	// 选中的平台（微信客户端）发出内容后报告结果
	public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
		final SHARE_MEDIA[] media = platforms.toArray(new SHARE_MEDIA[0]);
		String[] names = new String[media.length];
		for (int i = 0; i < media.length; i++) {
			names[i] = media[i] == SHARE_MEDIA.WEIXIN ? "微信" : media[i].name();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onStart();
				UMWXHandler.shared.add(shareMedia);
				listener.onComplete(media[which], 200, new SocializeEntity());
			}
		}).setNegativeButton("取消", null).show();
	}
}
