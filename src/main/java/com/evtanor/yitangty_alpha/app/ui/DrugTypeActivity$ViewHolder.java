package com.evtanor.yitangty_alpha.app.ui;

import android.widget.TextView;

class ViewHolder {
    TextView cText;
}
