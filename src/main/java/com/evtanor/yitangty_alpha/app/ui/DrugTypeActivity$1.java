package com.evtanor.yitangty_alpha.app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evtanor.yitangty_alpha.net.HttpRequest;

class DrugTypeActivity$1 implements TextView.OnEditorActionListener {
    final DrugTypeActivity this$0;

    DrugTypeActivity$1(DrugTypeActivity activity) {
        this.this$0 = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String searchKey = DrugTypeActivity._access$000(this.this$0).getText().toString();
        // 3 is the IME "search" action
        if (actionId == 3) {
            HttpRequest.getInstance(this.this$0).getDrug(searchKey, "", new DrugTypeActivity$1$1(this));
            return true;
        }
        return false;
    }
}
