/*
 * Click handler that flips its check box and then calls TypeRadioAdapter.toggleChecked with its
 * fixed adapter and position.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;
import android.widget.CheckBox;

class TypeRadioAdapterToggleListener implements View.OnClickListener
{
    final TypeRadioAdapter adapter;
    final CheckBox checkBox;
    final int position;
    TypeRadioAdapterToggleListener(TypeRadioAdapter adapter,CheckBox checkBox, int position)
    {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Flipping first means the box passed to toggleChecked already shows its new state.
        checkBox.setChecked(!checkBox.isChecked());
        TypeRadioAdapter.toggleChecked(adapter,position, checkBox);
    }
}
