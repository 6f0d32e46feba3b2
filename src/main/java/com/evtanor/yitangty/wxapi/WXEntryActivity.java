/*
 * Inherits all behaviour from WXCallbackActivity in the Umeng social library and adds no members.
 */
package com.evtanor.yitangty.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
   
}
