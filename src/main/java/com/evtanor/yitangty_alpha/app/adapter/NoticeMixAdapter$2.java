/*
 * A click listener that captures one row's Result and InviteMessage. On click it hands them, with
 * the clicked view, to the adapter's OpenMoreWindow.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;

import com.evtanor.yitangty_alpha.model.InviteMessage;
import com.evtanor.yitangty_alpha.model.Result;

class NoticeMixAdapter$2 implements View.OnClickListener {
    final NoticeMixAdapter adapter;
    final InviteMessage inviteMessage;
    final Result member;

    /**
     * The Result argument comes first, ahead of the InviteMessage, unlike the field order.
     */
    NoticeMixAdapter$2(NoticeMixAdapter adapter, Result result, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.member = result;
        this.inviteMessage = inviteMessage;
    }

    @Override
    public void onClick(View view) {
        this.adapter.OpenMoreWindow(view, this.member, this.inviteMessage);
    }
}
