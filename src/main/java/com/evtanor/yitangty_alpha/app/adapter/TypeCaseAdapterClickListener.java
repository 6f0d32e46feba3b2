/*
 * Click handler that passes its fixed adapter, position and check box to
 * TypeCaseAdapter.toggleChecked; unlike TypeCaseAdapterToggleListener, it does not flip the box
 * first.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;
import android.widget.CheckBox;

class TypeCaseAdapterClickListener implements View.OnClickListener
{
    final TypeCaseAdapter adapter;
    final int position;
    final CheckBox checkBox;
    TypeCaseAdapterClickListener(TypeCaseAdapter adapter, int position, CheckBox checkBox)
    {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }
    @Override
    public void onClick(View v) {
        TypeCaseAdapter.toggleChecked(adapter,position, checkBox);
    }
}
