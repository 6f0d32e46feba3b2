/*
 * Click handler that passes its fixed adapter, position and check box to
 * TypeRadioAdapter.toggleChecked; unlike TypeRadioAdapterToggleListener, it does not flip the box
 * first.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;
import android.widget.CheckBox;

class TypeRadioAdapterClickListener implements View.OnClickListener
{
    final TypeRadioAdapter adapter;
    final int position;
    final CheckBox checkBox;
    TypeRadioAdapterClickListener(TypeRadioAdapter adapter, int position, CheckBox checkBox)
    {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }
    @Override
    public void onClick(View v) {
        TypeRadioAdapter.toggleChecked(adapter,position, checkBox);
    }
}
