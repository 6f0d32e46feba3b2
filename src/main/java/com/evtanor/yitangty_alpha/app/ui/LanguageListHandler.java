/*
 * Loads the common phrase list into the activity's list and refreshes its adapter when the server
 * reports success.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.LanguageModel;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class LanguageListHandler extends CustomAsyncResponehandler {
    final OftenLanguageActivity activity;

    LanguageListHandler(OftenLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel.isStatus()) {
            // Clearing first makes each successful reply replace the list rather than add to it. A
            // failed status or a network error leaves the old list showing.
            activity.mlist.clear();
            List<LanguageModel> list = (List<LanguageModel>) baseModel.getResultObj();
            activity.mlist.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
