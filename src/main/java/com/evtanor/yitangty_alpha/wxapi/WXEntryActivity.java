package com.evtanor.yitangty_alpha.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 事 件：微信分享
 */
public class WXEntryActivity extends WXCallbackActivity
{
}
