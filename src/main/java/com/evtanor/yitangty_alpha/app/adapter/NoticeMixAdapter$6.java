/*
 * A response handler that acts only when the response is non-null and its status is true. It then
 * starts a new thread that accepts the captured InviteMessage's request through the chat SDK. A
 * false status, a null response or a failure does nothing.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import com.evtanor.yitangty_alpha.model.InviteMessage;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class NoticeMixAdapter$6 extends CustomAsyncResponehandler {
    final NoticeMixAdapter adapter;
    final InviteMessage msg;

    NoticeMixAdapter$6(NoticeMixAdapter adapter, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.msg = inviteMessage;
    }

    public void onSuccess(ResponeModel responeModel) {
        if (responeModel != null && responeModel.isStatus()) {
            new Thread(new NoticeMixAdapter$6$1(this)).start();
        }
    }

    public void onFailure(Throwable error, String content) {
    }
}
