/*
 * A check-change listener tied to one row position. Each toggle passes that position and the new
 * checked state to the adapter's checkChangeLinstener.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.CompoundButton;

class LanguageAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    final LanguageAdapter adapter;
    final int position;

    LanguageAdapter$1(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.checkChangeLinstener.getItemMsg(this.position, isChecked);
    }
}
