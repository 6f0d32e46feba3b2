package com.evtanor.yitangty_alpha.app.ui;

import android.widget.ExpandableListView;

class DrugTypeActivity$3 implements ExpandableListView.OnGroupExpandListener {
    final DrugTypeActivity this$0;

    DrugTypeActivity$3(DrugTypeActivity activity) {
        this.this$0 = activity;
    }

    public void onGroupExpand(int groupPosition) {
    }
}
