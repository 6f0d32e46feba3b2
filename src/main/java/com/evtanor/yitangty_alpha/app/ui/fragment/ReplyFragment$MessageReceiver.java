/*
 * Broadcast receiver bound to one ReplyFragment that calls its getRefresh on every broadcast it
 * receives, whatever the intent's action or extras.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReplyFragment$MessageReceiver extends BroadcastReceiver {
	final ReplyFragment fragment;

	public ReplyFragment$MessageReceiver(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.getRefresh();
	}

}
