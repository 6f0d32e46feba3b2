/*
 * Receives custom push messages, turns their JSON extra into a JPushMessge and stores each one at
 * most once. The DAO is asked whether a message with the same type and opinion id exists; only a
 * result of 0 leads to saving it and to broadcasting MESSAGE_RECEIVED_UPDATE_MSGNUM so that unread
 * counts refresh.
 */
package com.evtanor.yitangty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtanor.yitangty.db.JPushMessgeDao;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.model.JPushMessge;
import com.evtanor.yitangty.utils.JsonUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息（妙招有新评论、点赞，评论有新回复）：同一条只存一次，存后通知回帖消息刷新
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// convertJsonToObject returns null on bad JSON, and such messages are dropped by the
			// check below.
			JPushMessge jPushMessge = JsonUtil.convertJsonToObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JPushMessge.class);
			JPushMessgeDao jPushMessgeDao = new JPushMessgeDao(context);
			if (jPushMessge != null && jPushMessgeDao.getIsSaveOnly(jPushMessge.getType(), jPushMessge.getWonderfulOpinionId()) == 0) {
				jPushMessgeDao.saveMessage(jPushMessge);
				context.sendBroadcast(new Intent(GlobleConstant.MESSAGE_RECEIVED_UPDATE_MSGNUM));
			}
		}
	}
}
