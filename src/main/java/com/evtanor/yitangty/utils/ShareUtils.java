/*
 * Opens the Umeng share panel with a WeChat share built from title, text and link, and toasts the
 * result.
 */
package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享：友盟分享面板，把标题、文字和链接分享到微信
 */
public class ShareUtils {

	public ShareUtils(final Activity activity, String title, String text, String url) {
		// Gets the Umeng social service for the "com.umeng.share" descriptor.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		new UMWXHandler(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET").addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(text);
		weixinContent.setTargetUrl(url);
		// The content must be set before openShare so the panel uses it.
		mController.setShareMedia(weixinContent);
		mController.openShare(activity, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only eCode 200 counts as success; every other code shows the failure toast.
				Toast.makeText(activity, eCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
