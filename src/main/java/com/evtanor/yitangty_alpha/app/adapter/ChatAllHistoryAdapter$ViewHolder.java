/*
 * A plain holder with package-visible fields for one row's avatar, layout, name, message, time,
 * unread label and state views.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    ImageView avatar;
    LinearLayout list_item_layout;
    TextView message;
    View msgState;
    TextView name;
    TextView time;
    TextView unreadLabel;

    ViewHolder() {
    }
}
