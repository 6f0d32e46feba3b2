/*
 * A click listener that closes the adapter's popupWindow, then calls refuseInvitation with the
 * captured InviteMessage. It holds no Result, unlike the accept listener.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;

import com.evtanor.yitangty_alpha.model.InviteMessage;

class NoticeMixAdapter$5 implements View.OnClickListener {
    final NoticeMixAdapter adapter;
    final InviteMessage inviteMessage;

    NoticeMixAdapter$5(NoticeMixAdapter adapter, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.inviteMessage = inviteMessage;
    }

    @Override
    public void onClick(View view) {
        this.adapter.popupWindow.dismiss();
        this.adapter.refuseInvitation(this.inviteMessage);
    }
}
