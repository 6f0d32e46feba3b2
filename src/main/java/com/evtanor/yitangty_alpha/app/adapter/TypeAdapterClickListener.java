/*
 * Click handler that passes its fixed adapter, position and check box to
 * TypeAdapter.toggleChecked; unlike TypeAdapterToggleListener, it does not flip the box first.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;
import android.widget.CheckBox;

class TypeAdapterClickListener implements View.OnClickListener
{
    final TypeAdapter adapter;
    final int position;
    final CheckBox checkBox;
    TypeAdapterClickListener(TypeAdapter adapter, int position, CheckBox checkBox)
    {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }
    @Override
    public void onClick(View v) {
        TypeAdapter.toggleChecked(adapter,position, checkBox);
    }
}
