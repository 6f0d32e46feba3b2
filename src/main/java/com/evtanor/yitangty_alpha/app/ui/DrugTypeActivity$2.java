package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.PullToRefreshBase;

class DrugTypeActivity$2
        implements PullToRefreshBase.OnRefreshListener {
    final DrugTypeActivity this$0;

    DrugTypeActivity$2(DrugTypeActivity activity) {
        this.this$0 = activity;
    }

    public void onRefresh() {
    }
}
