/*
 * A popup dismiss listener that keeps an adapter reference but does nothing when the popup is
 * dismissed.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.PopupWindow;

class NoticeMixAdapter$3 implements PopupWindow.OnDismissListener {
    final NoticeMixAdapter adapter;

    NoticeMixAdapter$3(NoticeMixAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDismiss() {
    }
}
