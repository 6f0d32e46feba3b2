/*
 * A click listener that captures one row's Result and InviteMessage when created. On click it
 * passes them, with the clicked view, to the adapter's OpenMoreWindow.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;

import com.evtanor.yitangty_alpha.model.InviteMessage;
import com.evtanor.yitangty_alpha.model.Result;

class NoticeMixAdapter$1 implements View.OnClickListener {
    final NoticeMixAdapter adapter;
    final InviteMessage inviteMessage;
    final Result member;

    /**
     * The parameter order differs from the field order: the Result comes before the InviteMessage.
     */
    NoticeMixAdapter$1(NoticeMixAdapter adapter, Result result, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.member = result;
        this.inviteMessage = inviteMessage;
    }

    @Override
    public void onClick(View view) {
        this.adapter.OpenMoreWindow(view, this.member, this.inviteMessage);
    }
}
