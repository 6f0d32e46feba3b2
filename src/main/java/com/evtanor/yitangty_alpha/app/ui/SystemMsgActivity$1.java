/*
 * Click listener for the system message list. It opens SystemMsgDetailActivity with the clicked
 * SystemMsg under "data". It then loads the cached list from shared preferences, marks the entry
 * at the same position as read, and saves the list back.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

import com.evtanor.yitangty_alpha.model.SystemMsg;
import com.evtanor.yitangty_alpha.utils.SharedPreferencesUtil;
import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

import java.util.List;

class SystemMsgActivity$1 implements ZrcListView.OnItemClickListener {
    final SystemMsgActivity activity;

    SystemMsgActivity$1(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.activity.systemMsgList.get(position));
        this.activity.jump2Activity(bundle, SystemMsgDetailActivity.class);
        List<SystemMsg> sysMsgList_shared = (List) SharedPreferencesUtil.getObjectFromShare(this.activity, "sysMsgListName", "getSysMsgListKEY");
        // The entry is changed only if the cached list is non-empty and that entry is still unread
        // (0); the save below runs in every case.
        if(sysMsgList_shared != null && sysMsgList_shared.size() > 0 && sysMsgList_shared.get(position).getIsRead() == 0) {
            sysMsgList_shared.get(position).setIsRead(1);
        }

        SharedPreferencesUtil.saveObjectToShare(this.activity, "sysMsgListName", "getSysMsgListKEY", sysMsgList_shared);
    }
}
