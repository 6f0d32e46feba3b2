package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanor.yitangty_alpha.model.DrugType;
import com.evtanor.yitangty_alpha.net.HttpRequest;

class DrugTypeActivity$4 implements ExpandableListView.OnChildClickListener {
    final DrugTypeActivity this$0;

    DrugTypeActivity$4(DrugTypeActivity activity) {
        this.this$0 = activity;
    }

    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        HttpRequest.getInstance(this.this$0).getDrug("", ((DrugType) ((DrugType) DrugTypeActivity._access$100(this.this$0).get(groupPosition)).getChild().get(childPosition)).getId(), new DrugTypeActivity$4$1(this));
        return false;
    }
}
