/*
 * A Filter for the conversation list that keeps conversations whose display name starts with the
 * typed prefix. performFiltering goes through the adapter's conversations, reached through a
 * static accessor, and works out a name for each one. publishResults then writes the filtered list
 * back into the adapter through a second accessor and refreshes the list, or invalidates it when
 * the list is empty.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.Filter;

import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.chat.User;

import java.util.ArrayList;
import java.util.List;

class ChatAllHistoryAdapter$1 extends Filter {
    final ChatAllHistoryAdapter adapter;

    ChatAllHistoryAdapter$1(ChatAllHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults filterResults = new FilterResults();
        List<EMConversation> filterList = new ArrayList<>();
        for (EMConversation conversation : ChatAllHistoryAdapter._access$100(this.adapter)) {
            // Stays empty when no group or contact is found, so such a conversation matches only
            // an empty prefix.
            String mname = "";
            // A group uses its nick, or its user name when the nick is null. A single chat uses
            // the contact's username from the application's contact map.
            if (conversation.isGroup()) {
                EMContact group = EMGroupManager.getInstance().getGroup(conversation.getUserName());
                if (group != null) {
                    if (group.getNick() != null) {
                        mname = group.getNick();
                    } else {
                        mname = conversation.getUserName();
                    }
                }
            } else {
                User mnick = (User) AppContext.getApplication().getContactList().get(conversation.getUserName());
                if (mnick != null) {
                    mname = mnick.getUsername();
                }
            }
            String prStr = prefix.toString();
            // For example, prefix "ab" with name "abc" compares "ab" to substring(0, 2) and
            // matches. A prefix longer than the name fails the length test before substring can
            // throw.
            if (prStr.length() <= mname.length() && prStr.equals(mname.substring(0, prStr.length()))) {
                filterList.add(conversation);
            }
        }
        filterResults.values = filterList;
        filterResults.count = filterList.size();
        return filterResults;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        ChatAllHistoryAdapter._access$202(this.adapter, (List) results.values);
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
