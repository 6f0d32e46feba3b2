/*
 * A click listener that holds a Result and an InviteMessage. It closes the adapter's popupWindow,
 * then calls agressAction with both.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;

import com.evtanor.yitangty_alpha.model.InviteMessage;
import com.evtanor.yitangty_alpha.model.Result;

class NoticeMixAdapter$4 implements View.OnClickListener {
    final NoticeMixAdapter adapter;
    final InviteMessage inviteMessage;
    final Result member;

    NoticeMixAdapter$4(NoticeMixAdapter adapter, Result result, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.member = result;
        this.inviteMessage = inviteMessage;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first, so it is already closed even if agressAction throws.
        this.adapter.popupWindow.dismiss();
        this.adapter.agressAction(this.member, this.inviteMessage);
    }
}
